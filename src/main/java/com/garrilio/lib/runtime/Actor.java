package com.garrilio.lib.runtime;

import aurelienribon.tweenengine.Tween;

/**
 * Transform base of every node: position, size, scale, rotation, alpha and tint, plus the fields
 * a map object reads from scene data (MapDataReader.readActorInfo).
 */
public class Actor {
	static {
		// This runs once, when Actor is first used, so the accessor is registered before any node
		// is tweened.
		Tween.registerAccessor(Actor.class, new ActorTweenAccessor());
	}

	public float x, y;
	public int width, height;
	public float scaleX = 1, scaleY = 1, rotation;
	public float originX, originY;
	/** ARGB colour the node's element is drawn with. */
	public int tint = 0xFFFFFFFF;
	/**
	 * Node.draw multiplies this into the opacity its children are drawn with.
	 */
	private float alpha = 1;
	public Node parent;
	public String message;

	public String animName, className, extraName;
	public short layer, offsetX, offsetY, animationSet, animationId, flagC, animIndex;
	/**
	 * bounds starts as four zeros, and params stays null until scene data sets it.
	 */
	public short[] params, bounds = new short[4];

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float a) {
		alpha = a;
	}

	/** Tween type 0 reads and writes through these, so a node can tween something else. */
	public float getTweenX() {
		return getX();
	}

	public float getTweenY() {
		return getY();
	}

	public void setTweenXY(float x, float y) {
		setPosition(x, y);
	}
}
