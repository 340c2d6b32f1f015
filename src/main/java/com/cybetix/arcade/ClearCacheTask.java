package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Empties ArcadeScreen.lightningEffects on execute; the bubble field is never read.
 */
final class ClearCacheTask implements Listener {
	final Bubble bubble;

	ClearCacheTask(Bubble pBubble) {
		bubble = pBubble;
	}

	@Override
	public final boolean execute() {
		ArcadeScreen.lightningEffects.clear();
		return true;
	}

}
