/*
 * Shows a horizontally paged carousel that buildItems fills by grouping the node's children into
 * pages of three. A touch goes first to the current page, but a drag of more than 20 units cancels
 * that child's press so the carousel takes over the gesture. On release, a drag past a third of
 * the width moves one page, and a tween eases scrollX toward -index * width. Each new tween kills
 * the previous one, and the ResetTweenCallback attached to it clears dragging when it ends, so
 * draw stops showing the neighbouring pages.
 */
package com.game.stage;

import aurelienribon.tweenengine.equations.Quart;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Node;

public final class CarouselView extends Node {

	/**
	 * Page scroll offset: at rest it is -currentIndex * width, and the tween engine writes it
	 * through setTweenXY.
	 */
	float scrollX;

	short currentIndex;

	/**
	 * Drag distance scaled by 1.3 and truncated to short; it is added to scrollX on release.
	 */
	short dragDelta;

	byte step;

	byte groupSize;

	CarouselItem[] items;

	short offsetX;

	short offsetY;

	float lastTouchX;

	float lastTouchY;

	boolean dragging = false;

	Tween activeTween;

	OnIndexChangedListener listener;

	public CarouselView() {
		super(null);
		setTouchable(true);
	}

	// values: target x, target y, duration
	private void startTween(float[] values) {
		if (this.activeTween != null) {
			this.activeTween.kill();
			this.activeTween = null;
		}

		this.activeTween = Tween.to(this, 0, values[2]).target(
				values[0], values[1]).ease(Quart.OUT).start(Engine.tweenManager)
				.setCallback(new ResetTweenCallback(this));
	}

	private void notifyIndexChanged() {
		if (listener != null)
			listener.onIndexChanged(currentIndex);
	}

	@Override
	public final void draw(SpriteBatch batch, float x, float y) {
		// Page n sits n * width from scrollX, so at rest the current page lands at x: with width
		// 480 and index 2, scrollX -960 plus 960 gives x + dragDelta.
		Engine.beginClip(batch, x, y, width, height);
		if (dragging && currentIndex > 0) {
			items[currentIndex - 1].draw(batch, scrollX + x + dragDelta
					+ (currentIndex - 1) * width, offsetY + y);
		}

		items[currentIndex].draw(batch, scrollX + x + dragDelta
				+ currentIndex * width, offsetY + y);

		if (dragging && currentIndex < items.length - 1) {
			items[currentIndex + 1].draw(batch, scrollX + x + dragDelta
					+ (currentIndex + 1) * width, offsetY + y);
		}
		Engine.endClip(batch);
	}

	public final void setIndex(short index) {
		int newIndex = index;
		if (newIndex < 0)
			newIndex = 0;
		else if (newIndex >= items.length)
			newIndex = items.length - 1;

		currentIndex = (short) newIndex;
		notifyIndexChanged();
		// The jump has no tween, so scrollX is set at once.
		float targetX = -currentIndex * width;
		scrollX = targetX;
	}

	@Override
	public final boolean touchUp(float x, float y) {
		if (touchTarget == null || touchTarget == this) {
			// Dragging right by more than a third of the width (160 when width is 480) goes back a
			// page, and dragging left goes forward; the listener is called only when the index
			// really moves.
			if (dragDelta > width / 3) {
				currentIndex--;

				if (currentIndex < 0)
					currentIndex = 0;
				else
					notifyIndexChanged();
			} else if (dragDelta < -(width / 3)) {
				currentIndex++;

				if (currentIndex >= items.length)
					currentIndex = (short) (items.length - 1);
				else
					notifyIndexChanged();
			}
			// Adding the drag to scrollX before zeroing it keeps the page where the finger left
			// it, so the tween starts from there.
			scrollX += dragDelta;
			dragDelta = 0;
			float targetX = -currentIndex * width;
			// Duration is twice the pages still to travel: going from -800 to -960 at width 480
			// takes 160 / 480 * 2, about 0.67 s. A short drag tweens back to the same page.
			startTween(new float[] { targetX,
					this.y,
					Math.abs(targetX - scrollX) / width * 2.0F });
		} else {
			// A child kept the touch, so the release is passed to it and the carousel does not
			// move.
			dragDelta = 0;
			dragging = false;
			touchTarget.touchUp(x, y);
			touchTarget = null;
		}
		return true;
	}

	@Override
	public final Node touchDown(float x, float y) {
		// Coordinates are shifted by the first child's position before the page sees them;
		// returning this routes the drag and release to the carousel.
		touchTarget = items[currentIndex].touchDown(x - offsetX, y - offsetY);
		lastTouchX = x;
		lastTouchY = y;
		return this;
	}

	public final void animateToIndex(short index) {
		int newIndex = index;
		// Ignored while a drag or tween runs; setting dragging keeps the neighbours drawn during
		// the one-second slide.
		if (!dragging) {
			dragging = true;
			if (newIndex < 0)
				newIndex = 0;
			else if (newIndex >= items.length)
				newIndex = items.length - 1;
			currentIndex = (short) newIndex;
			notifyIndexChanged();
			startTween(new float[] { -currentIndex * width, y, 1.0F });
		}
	}

	// Moves the children into pages of three.
	public final void buildItems() {
		groupSize = 3;
		step = 1;
		// currentIndex briefly holds the page count: 7 children give ceil(7 / 3) = 3 pages,
		// holding children 0-2, 3-5 and 6. first() needs at least one child.
		currentIndex = (short) Math
				.ceil(children.size / 3.0F);
		offsetX = (short) children.first()
				.x;
		offsetY = (short) children.first()
				.y;
		items = new CarouselItem[currentIndex];
		for (short i = 0; i < currentIndex; i++) {
			items[i] = new CarouselItem(this);
			items[i].parent = this;
			items[i].columns = 3;

			short startIndex = (short) (groupSize * i * step);
			int endIndex = (short) ((i + 1) * groupSize * step);
			if (endIndex > children.size) {
				endIndex = children.size;
			}

			for (short j = startIndex; j < (short) endIndex; j++) {
				items[i].addChild(children.get(j));
			}
		}
		scrollX = 0.0F;
		currentIndex = 0;
		notifyIndexChanged();
	}

	@Override
	public final boolean touchDragged(float x, float y) {
		dragging = true;
		dragDelta = (short) (dragDelta + (x - lastTouchX)
				* 1.3F);
		lastTouchX = x;

		if (Math.abs(dragDelta) > 20 && touchTarget != null) {
			touchTarget.setPressed(false);
			touchTarget = null;
		}

		return true;
	}

	@Override
	public final float getTweenX() {
		return scrollX;
	}

	@Override
	public final void setTweenXY(float x, float y) {
		scrollX = x;
	}
}
