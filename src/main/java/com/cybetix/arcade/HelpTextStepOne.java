package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class HelpTextStepOne implements TweenCallback {
	final GameForm owner;

	HelpTextStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		// The ball help text tweens to (1, 1) over 0.2 s before touch unlocks.
		Tween.to(GameForm.helpTextB, 1, 0.2f).target(1.0f, 1.0f)
				.start(Engine.tweenManager).setCallback(
						new HelpTextStepTwo(this));
	}
}
