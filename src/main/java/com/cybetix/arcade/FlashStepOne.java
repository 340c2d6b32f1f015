/*
 * Starts the fail-banner chain by tweening failBanner with type 3 toward 1.0 over 1 s, then hands
 * off to FlashStepTwo.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class FlashStepOne implements TweenCallback {
	@Override
	public final void onEvent() {
		Tween.to(GameForm.failBanner, 3, 1.0f)
				.target(1.0f).start(Engine.tweenManager)
				.setCallback(new FlashStepTwo(this));
	}
}
