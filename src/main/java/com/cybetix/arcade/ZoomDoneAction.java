package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears the fade circle and makes the next ball ready.
 */
final class ZoomDoneAction implements TweenCallback {
	final GameForm owner;

	ZoomDoneAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
    	GameForm.clearFadeCircle();
		BallSelector.nextBallReady = true;
	}
}
