package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that clears the displayed number and reports handled.
 */
final class ClearScoreTask implements Listener {
	@Override
	public final boolean execute() {
		GameForm.hideBomb();
		return true;
	}

}
