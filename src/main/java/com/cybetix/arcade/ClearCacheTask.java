package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Empties ResourceCache on execute; the bubble field is never read.
 */
final class ClearCacheTask implements Listener {
	final Bubble bubble;

	ClearCacheTask(Bubble pBubble) {
		bubble = pBubble;
	}

	/* 清空资源缓存 */
	@Override
	public final boolean execute() {
		ArcadeScreen.lightningEffects.clear();
		return true;
	}

}
