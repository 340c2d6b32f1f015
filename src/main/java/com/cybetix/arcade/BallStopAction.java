package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that only releases the touch lock.
 */
final class BallStopAction implements TweenCallback {
	final GameForm owner;

	BallStopAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		GameForm.touchLocked = false;
	}
}
