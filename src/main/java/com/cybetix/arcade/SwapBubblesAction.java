package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class SwapBubblesAction implements k {
	@Override
	public final void a() {
		// The animation ends before the types swap, so the sprites are redrawn with the swapped
		// values.
		GameForm.clearTargetMarker();
		BallSelector.effectsEnabled = true;
		// Swaps through a temporary so neither type is lost.
		int nextBubbleAppearance = GameForm.nextBubbleType;
		GameForm.nextBubbleType = GameForm.currentBubbleType;
		GameForm.currentBubbleType = nextBubbleAppearance;
		GameForm.launcher.setColor(GameForm.currentBubbleType);
		GameForm.nextBubble.setType(GameForm.nextBubbleType);
		// Touch unlocks only after both sprites show their new types.
		GameForm.touchLocked = false;
	}
}
