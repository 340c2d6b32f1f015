/*
 * Third link of the chain: after the bounce scale, shifts the target button 5 units to lower y
 * with 0.2f, then chains MoveDownCallback.
 */
package com.game.stage;

import com.garrilio.lib.effect.MoveTween;

final class MoveUpCallback implements aurelienribon.tweenengine.TweenCallback {
	final BounceCallback bounce;

	MoveUpCallback(BounceCallback bounce) {
		this.bounce = bounce;
	}

	@Override
	public final void onEvent() {
		MoveTween.to(this.bounce.target, this.bounce.target.x,
				this.bounce.target.y - 5, 0.2f)
				.setCallback(new MoveDownCallback(this));
	}
}
