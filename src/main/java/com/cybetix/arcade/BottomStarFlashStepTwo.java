package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

final class BottomStarFlashStepTwo implements Listener {
	final BottomStarFlashStepOne owner;

	BottomStarFlashStepTwo(BottomStarFlashStepOne pOwner) {
		owner = pOwner;
	}

	@Override
	public final boolean execute() {
		// The sprite moves from the active hints to the finished ones.
		GameForm.flashingStars.remove(GameForm.bottomStar);
		GameForm.flashedStars.add(GameForm.bottomStar);
		return true;
	}
}
