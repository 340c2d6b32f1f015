package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class HelpTextStepTwo implements TweenCallback {
	final HelpTextStepOne parent;

	HelpTextStepTwo(HelpTextStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// Touch unlocks before the owner is told the help was shown.
		GameForm.touchLocked = false;
		GameForm.dismissHelp();
	}
}
