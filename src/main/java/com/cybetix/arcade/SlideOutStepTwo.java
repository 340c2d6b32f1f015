package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Config;
import com.garrilio.lib.Game;

final class SlideOutStepTwo implements k {
	final SlideOutStepOne parent;

	SlideOutStepTwo(SlideOutStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// 1.5 s eased move of the top banner off screen, then SlideOutDone runs.
		g.a(GameForm.bannerTop, 0,
				1.5f)
				.a(aurelienribon.tweenengine.a.a.c)
				.a(Config.CONF_SCREEN_WIDTH / 2,
						-Config.CONF_SCREEN_HEIGHT)
				.a(Game.tweens).a(
						new SlideOutDone(this));
	}
}
