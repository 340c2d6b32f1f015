/*
 * First slide-in step: it moves bannerLeft over 0.5 s to (-width/2, height/2) of the configured
 * screen. SlideInStepTwo then moves bannerTop, and SlideInDone starts the descent and help.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;

/*
 * 滑动入场动作的第一步。
 * */
final class SlideInStepOne implements TweenCallback {
	final GameForm owner;

	SlideInStepOne(GameForm pOwner) {
		owner = pOwner;
	}


	@Override
	public final void onEvent() {
		Tween.to(GameForm.bannerLeft, 0, 0.5f)
				.target(-Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2)
				.start(Engine.tweenManager).setCallback(new SlideInStepTwo(this));
	}
}
