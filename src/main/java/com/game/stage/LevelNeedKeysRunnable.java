/*
 * Runnable that shows AppActivity's need-keys toast. It keeps the LevelButton it was given.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class LevelNeedKeysRunnable implements Runnable {

	final LevelButton button;

	LevelNeedKeysRunnable(LevelButton btn) {
		this.button = btn;
	}

	@Override
	public final void run() {

		AppActivity.showNeedKeysToast();
	}
}
