/*
 * Shows a short toast with a coin count; AppActivity.onResult creates it and posts it to the UI
 * thread.
 */
package com.zalrovex.CTBubbleCrush;

import android.widget.Toast;

final class CountToastRunnable implements Runnable {
	final AppActivity activity;
	final int count;
	
	CountToastRunnable(AppActivity owner, int amount) {
		activity = owner;
		count = amount;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity, "haha... " + count, Toast.LENGTH_SHORT).show();
	}

}
