package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class SwapBubblesAction implements k {
	@Override
	public final void a() {
		// The animation ends before the types swap, so the sprites are redrawn with the swapped
		// values.
		GameForm.endSwapAnimation();
		BallSelector.effectsEnabled = true;
		// Swaps through a temporary so neither type is lost.
		int nextBubbleAppearance = GameForm.nextBubbleType;
		GameForm.nextBubbleType = GameForm.currentBubbleType;
		GameForm.currentBubbleType = nextBubbleAppearance;
		GameForm.launcher.setBubbleType(GameForm.currentBubbleType);
		GameForm.nextBubble.setBubbleType(GameForm.nextBubbleType);
		// Touch unlocks only after both sprites show their new types.
		GameForm.touchLocked = false;
	}
}
