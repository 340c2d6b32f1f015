package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class SlideInDone implements k {
	final SlideInStepTwo parent;

	SlideInDone(SlideInStepTwo pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// Set before enterLevel so level entry sees the descent flag already on.
		GameForm.bubblesDescending = true;
		parent.parent.owner.enterLevel();
		GameForm.afterBannerSlide();
		// The overlay is shown only when bonusMode is 0.
		if (GameForm.bonusMode == 0) {
			GameForm.overlayVisible = true;
		} else {
			GameForm.overlayVisible = false;
		}
	}
}
