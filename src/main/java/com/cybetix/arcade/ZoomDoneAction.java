package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears the queued ball and makes the next ball ready.
 */
final class ZoomDoneAction implements TweenCallback {
	final GameForm owner;

	ZoomDoneAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
    	GameForm.clearQueuedBall();
		BallSelector.nextBallReady = true;
	}
}
