package com.garrilio.lib.runtime;

public abstract class Element implements com.badlogic.gdx.utils.Disposable {
	public Actor parent;

	public abstract void attachChild(Element e);

	public static TextLabel createLabel(String str, int style) {
		return new TextLabel(str, style);
	}

	public static TextLabel createText(String str) {
		return new TextLabel(str);
	}

	/** An animation of the named resource playing the given action. */
	public static Animation create(String name, int action) {
		return new Animation(name, action);
	}

	/** Draws the element with its top-left corner at (x, y), in its holder's tint, alpha, scale and rotation. */
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x, float y) {
		float opacity = batch.opacity;
		boolean transformed = false;
		if (parent != null) {
			batch.opacity *= parent.getAlpha();
			transformed = Node.push(batch, parent, x, y);
		}
		drawTinted(batch, x, y);
		paint(batch, x, y);
		if (transformed) {
			batch.canvas.restore();
		}
		batch.opacity = opacity;
	}

	/** Paints the element itself at (x, y). */
	protected abstract void paint(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x, float y);

	/** A new element showing the same thing, for a node copied from a template. */
	public abstract Element copy();

	public abstract void handle(byte type, Object... params);

	public void drawTinted(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x,
						   float y) {
		if (parent != null) {
			// The parent tint is packed as ARGB; for example 0x80FF0000 gives r 1.0, g 0, b 0, a
			// about 0.5.
			int color = parent.tint;
			// The unsigned shift keeps alpha positive when its top bit is set.
			batch.setColor(((color & 0xFF0000) >> 16) / 255f,
					((color & 0xFF00) >> 8) / 255f, (color & 0xFF) / 255f,
					((color & 0xFF000000) >>> 24) / 255f);
		} else {
			// With no parent the batch colour is left unchanged.
			System.out.println("this.parent  is  null!");
		}
	}

	public void setParent(Actor parent) {
		this.parent = parent;

	}
}
