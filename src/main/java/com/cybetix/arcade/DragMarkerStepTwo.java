package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class DragMarkerStepTwo implements TweenCallback {
	final DragMarkerStepOne parent;

	DragMarkerStepTwo(DragMarkerStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		// The launcher is ready again only after the drag cue is hidden.
		GameForm.clearDragMarker();
		BallSelector.launcherReady = true;
	}
}
