package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

/**
 * Runs on the UI thread because the toast is shown from there; the callback is kept but never
 * read.
 */
final class StageShopPlayRunnable implements Runnable {
	final StageShopCallback callback;

	StageShopPlayRunnable(final StageShopCallback cb)	{
		callback = cb;
	}

	@Override
	public final void run()	{
		AppActivity.showInsufficientHpToast();
	}
}
