package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

/**
 * Tween callback that only releases the touch lock.
 */
final class BallStopAction implements k {
	final GameForm owner;

	BallStopAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void a() {
		GameForm.touchLocked = false;
	}
}
