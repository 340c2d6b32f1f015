package com.garrilio.lib.util;

import android.widget.Toast;

import com.garrilio.lib.HlgeActivity;

/**
 * A short toast, shown from the UI thread.
 */
public final class Toaster {
	public static void show(final String text) {
		// The toast is posted to the UI thread, so callers on any thread may use this. It shows
		// later, not before the return.
		HlgeActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(HlgeActivity.instance, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
