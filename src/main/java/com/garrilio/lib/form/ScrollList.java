package com.garrilio.lib.form;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Node;

/**
 * A vertical list of rows that scrolls with a drag; a short press on a row taps it.
 */
public class ScrollList extends Node {
	private int gap;
	private float scroll, lastY, dragged;

	public ScrollList(Node parent, int capacity) {
		super(parent);
	}

	/** Stacks the rows from the top, gap pixels apart. */
	public void arrange(int rowGap) {
		gap = rowGap;
		// Rows start scroll pixels above the list top, so rows scrolled off the top get a negative
		// y.
		float top = -scroll;
		for (int i = 0; i < children.size; i++) {
			Node row = children.get(i);
			row.setPosition(row.x, top);
			top += row.height + gap;
		}
	}

	/** Number of rows whose top is inside the list. */
	public int getScrollIndex() {
		// Rows scrolled above the top have a negative y, so they are counted as well.
		int n = 0;
		for (int i = 0; i < children.size; i++) {
			if (children.get(i).y < height) {
				n++;
			}
		}
		return n;
	}

	/** Scrolls so that the list shows from pixel px of its rows on. */
	public void scrollTo(int px) {
		// This starts at -gap so n rows add only n-1 gaps: three 100-pixel rows with gap 10 give
		// 320.
		float content = -gap;
		for (int i = 0; i < children.size; i++) {
			content += children.get(i).height + gap;
		}
		// Clamped to 0..content-height, so 320 pixels of rows in a 200-pixel list allow 0..120.
		// Content shorter than the list pins the scroll to 0.
		scroll = Math.max(0, Math.min(px, content - height));
		arrange(gap);
	}

	@Override
	public void draw(SpriteBatch batch, float px, float py) {
		Engine.beginClip(batch, px, py, width, height);
		super.draw(batch, px, py);
		Engine.endClip(batch);
	}

	@Override
	public Node touchDown(float px, float py) {
		// The hit row stays pressed in touchTarget while the list itself takes the drag and the
		// release.
		touchTarget = super.touchDown(px, py);
		lastY = py;
		dragged = 0;
		return this;
	}

	@Override
	public boolean touchDragged(float px, float py) {
		// Movement is counted in both directions, so dragging back and forth still cancels the
		// tap.
		dragged += Math.abs(py - lastY);
		// Dragging down makes py grow, which lowers scroll and shows earlier rows.
		scrollTo((int) (scroll - (py - lastY)));
		lastY = py;
		// Past 20 pixels the press on a row is cancelled, so a drag does not count as a tap.
		if (dragged > 20 && touchTarget != null) {
			touchTarget.setPressed(false);
			touchTarget = null;
		}
		return true;
	}

	@Override
	public boolean touchUp(float px, float py) {
		if (touchTarget != null && touchTarget != this) {
			touchTarget.touchUp(px, py);
		}
		touchTarget = null;
		return true;
	}
}
