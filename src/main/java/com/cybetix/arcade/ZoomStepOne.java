package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class ZoomStepOne implements TweenCallback {
	final GameForm owner;

	ZoomStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		// The shot ball moves on to the launcher in 0.2 s before it is cleared.
		Tween.to(GameForm.shotBall, 0, 0.2f)
				.target(GameForm.launcher.x, GameForm.launcher.y)
				.start(Engine.tweenManager)
				.setCallback(new ZoomStepTwo(this));
	}
}
