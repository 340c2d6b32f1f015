package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class BallStepOne implements TweenCallback {
	final GameForm owner;

	BallStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		// The next button tweens back to (1, 1) over 0.2 s before touch unlocks.
		Tween.to(GameForm.helpNextButton, 1, 0.2f).target(1.0f, 1.0f)
				.start(Engine.tweenManager).setCallback(
						new BallStepTwo(this));
	}
}
