/*
 * Last step of the fail-banner chain: after FlashStepTwo's slide ends, it shows "FailedForm" with
 * the argument "failed".
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.form.FormManager;


final class FailedFormAction implements TweenCallback {
	final FlashStepTwo parent;

	FailedFormAction(FlashStepTwo pParent) {
		parent = pParent;
	}

	@Override
	public final void onEvent() {
		FormManager.show("FailedForm", "failed");
	}
}
