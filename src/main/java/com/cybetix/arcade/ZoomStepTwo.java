package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class ZoomStepTwo implements k {
	final ZoomStepOne parent;

	ZoomStepTwo(ZoomStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// Music is re-enabled only after the drag cue is hidden.
		GameForm.clearDragMarker();
		BallSelector.musicEnabled = true;
	}
}
