package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Config;
import com.garrilio.lib.Game;

/*
 * 滑动入场动作的第一步。
 * */
final class SlideInStepOne implements k {
	final GameForm owner;

	SlideInStepOne(GameForm pOwner) {
		owner = pOwner;
	}


	@Override
	public final void a() {
		// The left banner moves to (-width/2, height/2) over 0.5 s, then step two starts.
		g.a(GameForm.bannerLeft, 0, 0.5f)
				.a(-Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2)
				.a(Game.tweens).a(new SlideInStepTwo(this));
	}
}
