/*
 * Flag-2 listener queued by LeftFlashStepOne; it moves the left star from flashingStars to
 * flashedStars.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

final class LeftFlashStepTwo implements Listener {
	final LeftFlashStepOne owner;

	LeftFlashStepTwo(LeftFlashStepOne pOwner) {
		owner = pOwner;
	}

	@Override
	public final boolean execute() {
		GameForm.flashingStars.remove(GameForm.leftStar);
		GameForm.flashedStars.add(GameForm.leftStar);
		return true;
	}
}
