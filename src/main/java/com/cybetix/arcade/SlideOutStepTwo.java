/*
 * Second slide-out step: it eases bannerTop with Back.INOUT over 1.5 s to (width/2, -height),
 * which is (400, -480) for an 800 by 480 screen. SlideOutDone runs only after this second tween
 * ends.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;

final class SlideOutStepTwo implements TweenCallback {
	final SlideOutStepOne parent;

	SlideOutStepTwo(SlideOutStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		Tween.to(GameForm.bannerTop, 0,
				1.5f)
				.ease(aurelienribon.tweenengine.equations.Back.INOUT)
				.target(Config.CONF_SCREEN_WIDTH / 2,
						-Config.CONF_SCREEN_HEIGHT)
				.start(Engine.tweenManager).setCallback(
						new SlideOutDone(this));
	}
}
