/*
 * Callback for BallStepOne's 0.2 s button tween; it unlocks touch first and only then dismisses
 * the help.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class BallStepTwo implements TweenCallback {
	final BallStepOne parent;

	BallStepTwo(BallStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		GameForm.touchLocked = false;
		GameForm.dismissHelp();
	}
}
