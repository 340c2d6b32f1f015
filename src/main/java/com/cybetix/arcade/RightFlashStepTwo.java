/*
 * Flag-2 listener queued by RightFlashStepOne; it moves the right star from flashingStars to
 * flashedStars and returns true.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

final class RightFlashStepTwo implements Listener {
	final RightFlashStepOne parent;

	RightFlashStepTwo(RightFlashStepOne pParent) {
		parent = pParent;
	}

	@Override
	public final boolean execute() {
		GameForm.flashingStars.remove(GameForm.rightStar);
		GameForm.flashedStars.add(GameForm.rightStar);
		return true;
	}
}
