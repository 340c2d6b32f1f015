package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears the fade circle and makes the next ball ready.
 */
final class FadeCircleDoneAction implements TweenCallback {
	final GameForm owner;

	FadeCircleDoneAction(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
    	GameForm.clearFadeCircle();
		BallSelector.nextBallReady = true;
	}
}
