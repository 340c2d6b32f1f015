package com.garrilio.lib.runtime;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.garrilio.lib.form.FormManager;

/**
 * The engine's display node: a position relative to its parent, one drawable element (an
 * animation or a text label), child nodes drawn after it, an optional event code that a tap sends
 * to the command handler, and listeners by flag.
 */
public class Node extends Actor implements ListenerHost {
	public Element component;
	public String name;
	/** Id of the form the node was loaded in. */
	public int formId;
	public Array<Node> children = new Array<Node>();
	public Node touchTarget;
	/** Per-node data a copy takes over from its template. */
	public Object userData;
	/** Bits of the flags that have listeners. */
	public int flags;
	public boolean visible = true, touchable = true, pressed;
	/** Event code sent when the node is tapped, -1 for none, and its arguments. */
	public byte code = -1;
	public String[] args = new String[0];

	public Node(Node parent) {
		this.parent = parent;
	}

	/** Called once the node and its children have been built. */
	protected void onInit() {
	}

	/** Runs onInit on the children, then on the node. */
	public void initAll() {
		// Children go first, so a node's onInit can rely on its children being initialised.
		for (int i = 0; i < children.size; i++) {
			children.get(i).initAll();
		}
		onInit();
	}

	/** A direct child by its name, or null. */
	public Node findChild(String childName) {
		for (int i = 0; i < children.size; i++) {
			// Only direct children are searched, and the first of several with the name wins.
			// childName must not be null.
			if (childName.equals(children.get(i).name)) {
				return children.get(i);
			}
		}
		return null;
	}

	public void addChild(Node child) {
		// Only the parent link changes, so the child stays in any previous parent's list.
		child.parent = this;
		children.add(child);
	}

	public void removeChild(Node child) {
		children.removeValue(child);
	}

	public void setComponent(Element e) {
		component = e;
		if (e != null) {
			e.setParent(this);
		}
	}

	/** Takes over another node's attributes, with a copy of its element; children stay. */
	public void copyAttributes(Node src) {
		name = src.name;
		setPosition(src.x, src.y);
		setSize(src.width, src.height);
		setScale(src.scaleX, src.scaleY);
		setRotation(src.rotation);
		setOrigin(src.originX, src.originY);
		setAlpha(src.getAlpha());
		tint = src.tint;
		visible = src.visible;
		touchable = src.touchable;
		code = src.code;
		// The array is shared with src, not copied.
		args = src.args;
		message = src.message;
		formId = src.formId;
		// The element is copied, so the two nodes do not share animation state. Listener flags and
		// pressed are not taken over.
		setComponent(src.component == null ? null : src.component.copy());
	}

	/** Takes the position and size of a placeholder node. */
	public void placeAt(Node placeholder) {
		setPosition(placeholder.x, placeholder.y);
		setSize(placeholder.width, placeholder.height);
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void setRect(float px, float py, int w, int h) {
		setPosition(px, py);
		setSize(w, h);
	}

	public void setOrigin(float ox, float oy) {
		originX = ox;
		originY = oy;
	}

	/** Scales around the point (ox, oy) of the node. */
	public void setScale(float ox, float oy, float sx, float sy) {
		setOrigin(ox, oy);
		setScale(sx, sy);
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setPressed(boolean p) {
		pressed = p;
	}

	public void setTouchable(boolean t) {
		touchable = t;
	}

	public float absX() {
		// x is summed up the parent chain: a child at 5 inside a parent at 10 is at 15.
		return parent == null ? x : parent.absX() + x;
	}

	public float absY() {
		return parent == null ? y : parent.absY() + y;
	}

	/** Draws the node, if visible, at its place on screen. */
	public void draw(SpriteBatch batch) {
		if (visible) {
			draw(batch, absX(), absY());
		}
	}

	/**
	 * Draws the element at (px, py), then the visible children at their places from there, scaled
	 * and rotated around this node's origin and faded by its alpha.
	 */
	public void draw(SpriteBatch batch, float px, float py) {
		if (component != null) {
			// The element is drawn before the transform and opacity below, so this node's scale,
			// rotation and alpha apply only to its children.
			component.draw(batch, px, py);
		}
		if (children.size == 0) {
			return;
		}
		float opacity = batch.opacity;
		// Alpha compounds down the tree, so 0.5 inside 0.5 draws at 0.25. The old opacity is
		// restored afterwards so siblings are unaffected.
		batch.opacity *= getAlpha();
		boolean transformed = push(batch, this, px, py);
		for (int i = 0; i < children.size; i++) {
			Node c = children.get(i);
			if (c.visible) {
				c.draw(batch, px + c.x, py + c.y);
			}
		}
		if (transformed) {
			batch.canvas.restore();
		}
		batch.opacity = opacity;
	}

	/** Applies the actor's scale and rotation around its origin at (px, py); true if the canvas was saved. */
	static boolean push(SpriteBatch batch, Actor a, float px, float py) {
		// Without a canvas, or with no scale or rotation, nothing is saved, and the caller must
		// not restore.
		if (batch.canvas == null || (a.scaleX == 1 && a.scaleY == 1 && a.rotation == 0)) {
			return false;
		}
		batch.canvas.save();
		// The origin is moved to 0,0, rotated and scaled there, then moved back, and these steps
		// must stay in this order. Rotation is in degrees.
		batch.canvas.translate(px + a.originX, py + a.originY);
		batch.canvas.rotate(a.rotation);
		batch.canvas.scale(a.scaleX, a.scaleY);
		batch.canvas.translate(-px - a.originX, -py - a.originY);
		return true;
	}

	/** The topmost visible child containing the point, in this node's coordinates. */
	public Node findChildAt(float px, float py) {
		// Children are checked last to first, since later children are drawn on top.
		for (int i = children.size - 1; i >= 0; i--) {
			Node c = children.get(i);
			if (c.visible && c.touchable && px >= c.x && py >= c.y && px < c.x + c.width && py < c.y + c.height) {
				return c;
			}
		}
		return null;
	}

	/** Presses the node hit at (px, py), in this node's coordinates, and returns it. */
	public Node touchDown(float px, float py) {
		Node child = findChildAt(px, py);
		// The point is passed in the child's own coordinates, so the deepest touchable node hit
		// wins.
		Node hit = child != null ? child.touchDown(px - child.x, py - child.y) : null;
		// An untouchable node with no hit child returns null, so its parent takes the press.
		if (hit == null && touchable) {
			hit = this;
			setPressed(true);
		}
		return hit;
	}

	/** Ends a press: a node still pressed counts as tapped. */
	public boolean touchUp(float px, float py) {
		// A press whose pressed flag was cleared, as ScrollList does on a drag, ends without a
		// tap.
		if (pressed) {
			setPressed(false);
			onTouch(px, py);
		}
		return true;
	}

	public boolean touchDragged(float px, float py) {
		return false;
	}

	/** A tap: the event code of this node or of its nearest parent that has one goes to the handler. */
	public boolean onTouch(float px, float py) {
		for (Node n = this; n != null; n = n.parent) {
			// Code 0 counts as an event code, and only negative codes pass the tap up.
			if (n.code >= 0) {
				return FormManager.handler.dispatchCommand(n, n.code, n.args);
			}
		}
		return false;
	}

	@Override
	public void setFlagListener(int flag, Listener l) {
		// A null listener clears the flag and drops the registration; otherwise both are set.
		if (l == null) {
			flags &= ~flag;
			ListenerRegistry.unregister(flag, this);
		} else {
			flags |= flag;
			ListenerRegistry.register(flag, this, l);
		}
	}

	/** Runs, once, the listeners registered for the flag. */
	public void fire(int flag) {
		// The registry is asked only for flags whose bit is set.
		if ((flags & flag) != 0) {
			ListenerRegistry.dispatch(this, flag);
		}
	}
}
