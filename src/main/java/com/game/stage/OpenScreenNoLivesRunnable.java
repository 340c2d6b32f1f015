/*
 * Runnable that shows AppActivity's insufficient-lives toast. It holds the OpenScreenCallback
 * passed to it.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class OpenScreenNoLivesRunnable implements Runnable {

	final OpenScreenCallback openScreen;
	
	OpenScreenNoLivesRunnable(OpenScreenCallback openScreen) {
		this.openScreen = openScreen;
	}

	@Override
	public final void run() {
		AppActivity.showInsufficientHpToast();
	}
}
