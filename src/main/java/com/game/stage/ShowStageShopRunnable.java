package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

/**
 * Shows the insufficient-lives toast on the Android UI thread.
 */
final class ShowStageShopRunnable implements Runnable {

	final UnlockCallback unlock;
	
	ShowStageShopRunnable(UnlockCallback unlock) {
		this.unlock = unlock;
	}

	@Override
	public final void run() {
		HlgeActivity activity = HlgeActivity.instance;
		AppActivity.showInsufficientHpToast();
	}
}
