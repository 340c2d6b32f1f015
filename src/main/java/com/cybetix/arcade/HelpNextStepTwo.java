package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class HelpNextStepTwo implements TweenCallback {
	final HelpNextStepOne parent;

	HelpNextStepTwo(HelpNextStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// Touch unlocks before the owner is told the help was shown.
		GameForm.touchLocked = false;
		GameForm.dismissHelp();
	}
}
