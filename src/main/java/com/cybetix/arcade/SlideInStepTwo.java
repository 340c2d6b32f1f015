package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;

/**
 * Second slide-in step: the top banner eases over 1.5 s to (width/2, -height).
 */
final class SlideInStepTwo implements TweenCallback {
	final SlideInStepOne parent;

	SlideInStepTwo(SlideInStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// SlideInDone runs only after this tween ends, so revealHelp waits for both banners.
		Tween.to(GameForm.bannerTop, 0, 1.5f)
				.ease(aurelienribon.tweenengine.equations.Back.INOUT)
				.target(Config.CONF_SCREEN_WIDTH / 2,
						-Config.CONF_SCREEN_HEIGHT).start(Engine.tweenManager)
				.setCallback(new SlideInDone(this));
	}
}
