package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that hides the bomb and reports handled.
 */
final class HideBombTask implements Listener {
	@Override
	public final boolean execute() {
		// Hiding goes through a static GameForm method, so no form instance is held.
		GameForm.hideBomb();
		return true;
	}

}
