/*
 * Tween callback that tells its CarouselView dragging has ended and clears the view's reference to
 * the finished tween.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;

final class ResetTweenCallback
		implements
			TweenCallback {
	final CarouselView owner;

	ResetTweenCallback(CarouselView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent() {
		owner.dragging = false;
		owner.activeTween = null;
	}
}
