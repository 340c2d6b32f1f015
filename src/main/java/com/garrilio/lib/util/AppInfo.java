/*
 * Gives the app's package name through HlgeActivity.instance, which must be set before the call.
 */
package com.garrilio.lib.util;

import com.garrilio.lib.HlgeActivity;

public final class AppInfo {
	public static String getPackageName() {
		return HlgeActivity.instance.getPackageName();
	}
}
