/*
 * Second fail-banner step. Over 1 s it slides failBanner to (-width/2, height/2) of the configured
 * screen, then FailedFormAction runs. For an 800 by 480 screen the target is (-400, 240).
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;

final class FlashStepTwo implements TweenCallback {
	final FlashStepOne parent;

	FlashStepTwo(FlashStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		Tween.to(GameForm.failBanner, 0,
				1.0f)
				.target(-Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_HEIGHT / 2)
				.start(Engine.tweenManager).setCallback(
						new FailedFormAction(this));
	}
}
