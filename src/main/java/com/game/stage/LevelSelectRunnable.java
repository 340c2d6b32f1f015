package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

/**
 * Same toast as LevelStartRunnable, used when no unlock array has been stored yet.
 */
final class LevelSelectRunnable implements java.lang.Runnable {

	final LevelButton button;

	LevelSelectRunnable(LevelButton btn) {
		this.button = btn;
	}

	@Override
	public final void run() {

		HlgeActivity activity = HlgeActivity.instance;

		AppActivity.showNeedKeysToast();
	}
}
