/*
 * Tween callback ending a ball swap: it clears the swap-in ball, marks the swap done, exchanges
 * the bubble types, repaints both balls and unlocks touch.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class SwapBubblesAction implements TweenCallback {
	@Override
	public final void onEvent() {
		GameForm.clearSwapInBall();
		BallSelector.swapFinished = true;
		// For example, current 3 and next 5 become current 5 and next 3; the temporary keeps the
		// old next type.
		int nextBubbleAppearance = GameForm.nextBubbleType;
		GameForm.nextBubbleType = GameForm.currentBubbleType;
		GameForm.currentBubbleType = nextBubbleAppearance;
		GameForm.launcher.setColor(GameForm.currentBubbleType);
		GameForm.nextBubble.setType(GameForm.nextBubbleType);
		GameForm.touchLocked = false;
	}
}
