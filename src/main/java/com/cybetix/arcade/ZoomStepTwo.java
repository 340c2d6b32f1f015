package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class ZoomStepTwo implements TweenCallback {
	final ZoomStepOne parent;

	ZoomStepTwo(ZoomStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// The launcher is ready again only after the shot ball is cleared.
		GameForm.clearShotBall();
		BallSelector.launcherReady = true;
	}
}
