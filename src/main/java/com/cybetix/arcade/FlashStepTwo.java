package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Config;
import com.garrilio.lib.Game;

final class FlashStepTwo implements k {
	final FlashStepOne parent;

	FlashStepTwo(FlashStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// The banner moves to (-width/2, height/2) in 1 s, then the failed form is shown.
		g.a(GameForm.failBanner, 0,
				1.0f)
				.a(-Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_HEIGHT / 2)
				.a(Game.tweens).a(
						new FailedFormAction(this));
	}
}
