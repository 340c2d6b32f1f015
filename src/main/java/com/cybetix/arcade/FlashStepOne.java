package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Game;

/**
 * Fail banner tween of type 3 for 1 s with a 1 s delay, then the slide off.
 */
final class FlashStepOne implements k {
	@Override
	public final void a() {
		g.a(GameForm.failBanner, 3, 1.0f)
				.c(1.0f).a(Game.tweens)
				.a(new FlashStepTwo(this));
	}
}
