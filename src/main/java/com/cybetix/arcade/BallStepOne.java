package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Game;

final class BallStepOne implements k {
	final GameForm owner;

	BallStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void a() {
		// The ball help text tweens to (1, 1) over 0.2 s before touch unlocks.
		g.a(GameForm.helpTextB, 1, 0.2f).a(1.0f, 1.0f)
				.a(Game.tweens).a(
						new BallStepTwo(this));
	}
}
