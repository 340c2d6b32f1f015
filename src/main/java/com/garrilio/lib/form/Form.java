package com.garrilio.lib.form;

import com.garrilio.lib.runtime.Node;

/**
 * A screen or dialog loaded from the data file. Touches arrive in screen coordinates; the node
 * pressed on touch down gets the drag and the release.
 */
public class Form extends Node {
	private Node pressedNode;
	private boolean locked;

	public Form(Node parent) {
		super(parent);
	}

	/** A locked form ignores touches. */
	public void setLocked(boolean l) {
		locked = l;
	}

	public boolean onTouchDown(int px, int py, int pointer, int button) {
		// The point becomes form-relative. A locked form records no pressed node, so the drag and
		// release that follow are ignored too.
		pressedNode = locked ? null : touchDown(px - x, py - y);
		return pressedNode != null;
	}

	public boolean onTouchDragged(int px, int py, int pointer) {
		// The drag goes to the pressed node in its own coordinates, even when the finger has left
		// its bounds.
		return pressedNode != null && pressedNode.touchDragged(px - pressedNode.absX(), py - pressedNode.absY());
	}

	public boolean onTouchUp(int px, int py, int pointer, int button) {
		Node n = pressedNode;
		// Cleared before touchUp, so a press that starts inside the release handler is not wiped
		// afterwards.
		pressedNode = null;
		return n != null && n.touchUp(px - n.absX(), py - n.absY());
	}

	/** The app has paused. */
	public void onPause() {
	}

	/** The back key; false lets the form manager close the form. */
	public boolean onBack() {
		return false;
	}
}
