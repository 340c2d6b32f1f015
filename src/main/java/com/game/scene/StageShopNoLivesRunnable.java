/*
 * Runnable that calls AppActivity.showInsufficientHpToast when run, keeping the StageShopCallback
 * it was built with.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class StageShopNoLivesRunnable implements Runnable {
	final StageShopCallback callback;

	StageShopNoLivesRunnable(final StageShopCallback cb)	{
		callback = cb;
	}

	@Override
	public final void run()	{
		AppActivity.showInsufficientHpToast();
	}
}
