package com.cybetix.arcade;

import aurelienribon.tweenengine.k;
import com.garrilio.lib.form.FormManager;

import com.garrilio.lib.form.FormManager;

final class FailedFormAction implements k {
	final FlashStepTwo parent;

	FailedFormAction(FlashStepTwo pParent) {
		parent = pParent;
	}

	@Override
	public final void a() {
		// Opens the "FailedForm" form with the "failed" key once both banner tweens finish.
		FormManager.show("FailedForm", "failed");
	}
}
