/*
 * First slide-out step: it moves bannerLeft over 0.5 s to (-width/2, height/2) of the configured
 * screen. SlideOutStepTwo then moves bannerTop, and SlideOutDone starts the descent.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;

final class SlideOutStepOne implements TweenCallback {
	final GameForm owner;

	SlideOutStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		Tween.to(GameForm.bannerLeft, 0,
				0.5f)
				.target(-Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_HEIGHT / 2)
				.start(Engine.tweenManager).setCallback(
						new SlideOutStepTwo(this));
	}
}
