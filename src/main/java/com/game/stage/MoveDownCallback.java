/*
 * Fourth link of the chain: moves the target back up 5 units in y with 0.2f, undoing
 * MoveUpCallback's shift, then starts FadeInCallback.
 */
package com.game.stage;

import com.garrilio.lib.effect.MoveTween;

final class MoveDownCallback implements aurelienribon.tweenengine.TweenCallback {
	final MoveUpCallback moveUp;

	MoveDownCallback(MoveUpCallback moveUp) {
		this.moveUp = moveUp;
	}

	@Override
	public final void onEvent() {
		MoveTween.to(this.moveUp.bounce.target, this.moveUp.bounce.target.x,
				this.moveUp.bounce.target.y + 5, 0.2f).setCallback(
				new FadeInCallback(this));
	}
}
