/*
 * Second link of the tween chain: when the first scale tween ends, scales the target button to 1f
 * with 0.2f, then starts the MoveUpCallback step.
 */
package com.game.stage;

import com.garrilio.lib.effect.ScaleTween;

final class BounceCallback implements aurelienribon.tweenengine.TweenCallback {
	final LevelButton owner;

	final LevelButton target;

	final int index;

	BounceCallback(LevelButton owner, LevelButton item, int index) {
		this.owner = owner;
		this.target = item;
		this.index = index;
	}

	@Override
	public final void onEvent() {

		ScaleTween.to(this.target, 1f, 0.2f).setCallback(new MoveUpCallback(this));

	}
}
