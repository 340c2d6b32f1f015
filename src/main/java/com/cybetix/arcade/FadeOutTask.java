package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Does the same as FadeOutAction: sets the hint's alpha to 0 on execute.
 */
final class FadeOutTask implements Listener {
	final BallBgForm owner, secondaryHint;

	FadeOutTask(BallBgForm pOwner, BallBgForm pSecondaryHint) {
		owner = pOwner;
		secondaryHint = pSecondaryHint;
	}

	@Override
	public final boolean execute() {
		secondaryHint.setAlpha(0.0f);
		return true;
	}
}
