package com.garrilio.lib.runtime;

/**
 * A node with the extras map objects and effects use: a script name and an active flag.
 */
public class Entity extends Node {
	public String script;
	public boolean active;
	public short[] touchArea;

	public Entity(Node parent) {
		super(parent);
	}

	/** Called once the object has been read from a scene. */
	public void onLoad() {
	}

	/**
	 * The point is in parent coordinates, and the right and bottom edges lie outside, so a
	 * zero-size entity contains nothing.
	 */
	public boolean containsPoint(float px, float py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public Node hitTest(float px, float py) {
		return containsPoint(px, py) ? this : null;
	}
}
