package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class ZoomStepTwo implements TweenCallback {
	final ZoomStepOne parent;

	ZoomStepTwo(ZoomStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// The launcher is ready again only after the drag cue is hidden.
		GameForm.clearDragMarker();
		BallSelector.launcherReady = true;
	}
}
