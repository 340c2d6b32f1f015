package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Config;
import com.garrilio.lib.Game;

/**
 * Second slide-in step: the top banner eases over 1.5 s to (width/2, -height).
 */
final class SlideInStepTwo implements k {
	final SlideInStepOne parent;

	SlideInStepTwo(SlideInStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// SlideInDone runs only after this tween ends, so enterLevel waits for both banners.
		g.a(GameForm.bannerTop, 0, 1.5f)
				.a(aurelienribon.tweenengine.a.a.c)
				.a(Config.CONF_SCREEN_WIDTH / 2,
						-Config.CONF_SCREEN_HEIGHT).a(Game.tweens)
				.a(new SlideInDone(this));
	}
}
