package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that clears the swap-out ball when the tween completes.
 */
final class ClearBoardAction implements TweenCallback {
	@Override
	public final void onEvent() {
		GameForm.clearSwapOutBall();
	}
}
