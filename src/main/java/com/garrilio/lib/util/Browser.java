package com.garrilio.lib.util;

import android.content.Intent;
import android.net.Uri;

import com.garrilio.lib.HlgeActivity;

/**
 * Opens a link in the device's browser or store.
 */
public final class Browser {
	public static void open(String url) {
		// A link no app can open throws ActivityNotFoundException, a RuntimeException. It is only
		// logged, so the caller carries on.
		try {
			HlgeActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (RuntimeException e) {
			Debug.log("cannot open " + url);
		}
	}
}
