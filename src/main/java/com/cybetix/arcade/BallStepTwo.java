package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class BallStepTwo implements k {
	final BallStepOne parent;

	BallStepTwo(BallStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// Touch unlocks before the owner is told the help was shown.
		GameForm.touchLocked = false;
		GameForm.dismissHelp();
	}
}
