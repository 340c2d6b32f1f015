package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

/**
 * Shows the need-keys toast on the Android UI thread; the button is stored but unused.
 */
final class LevelStartRunnable implements Runnable {

	final LevelButton button;

	LevelStartRunnable(LevelButton btn) {
		this.button = btn;
	}

	@Override
	public final void run() {

		HlgeActivity activity = HlgeActivity.instance;

		AppActivity.showNeedKeysToast();
	}
}
