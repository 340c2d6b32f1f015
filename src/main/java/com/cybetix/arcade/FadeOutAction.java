/*
 * Flag listener registered by BallBgForm.chainFade; it hides the secondary hint by setting its
 * alpha to 0.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

final class FadeOutAction implements Listener {
	final BallBgForm owner, secondaryHint;

	FadeOutAction(BallBgForm pOwner, BallBgForm pSecondaryHint) {
		owner = pOwner;
		secondaryHint = pSecondaryHint;
	}

	@Override
	public final boolean execute() {
		secondaryHint.setAlpha(0.0f);
		return true;
	}

}
