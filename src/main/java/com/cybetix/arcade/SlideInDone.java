package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class SlideInDone implements TweenCallback {
	final SlideInStepTwo parent;

	SlideInDone(SlideInStepTwo pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// Set before revealHelp so the help sees the descent flag already on.
		GameForm.bubblesDescending = true;
		GameForm.revealHelp(parent.parent.owner);
		GameForm.countDropBubbles();
		// The overlay is shown only when bonusMode is 0.
		if (GameForm.bonusMode == 0) {
			GameForm.bucketsVisible = true;
		} else {
			GameForm.bucketsVisible = false;
		}
	}
}
