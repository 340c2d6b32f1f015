package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Game;

final class ZoomStepOne implements k {
	final GameForm owner;

	ZoomStepOne(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void a() {
		// The drag marker moves back to the launcher in 0.2 s before it is hidden.
		g.a(GameForm.dragMarker, 0, 0.2f)
				.a(GameForm.launcher.x, GameForm.launcher.y)
				.a(Game.tweens)
				.a(new ZoomStepTwo(this));
	}
}
