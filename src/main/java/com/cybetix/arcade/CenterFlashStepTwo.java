/*
 * Flag-2 listener queued by CenterFlashStepOne; it moves the bottom star from flashingStars to
 * flashedStars and returns true.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

final class CenterFlashStepTwo implements Listener {
	final CenterFlashStepOne owner;

	CenterFlashStepTwo(CenterFlashStepOne pOwner) {
		owner = pOwner;
	}

	@Override
	public final boolean execute() {
		GameForm.flashingStars.remove(GameForm.bottomStar);
		GameForm.flashedStars.add(GameForm.bottomStar);
		return true;
	}
}
