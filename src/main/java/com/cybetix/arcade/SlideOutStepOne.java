package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Config;
import com.garrilio.lib.Game;

/**
 * First slide-out step, with the same left-banner tween as SlideInStepOne but ending in
 * SlideOutStepTwo.
 */
final class SlideOutStepOne implements k {
	final GameForm owner;

	SlideOutStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void a() {
		g.a(GameForm.bannerLeft, 0,
				0.5f)
				.a(-Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_HEIGHT / 2)
				.a(Game.tweens).a(
						new SlideOutStepTwo(this));
	}
}
