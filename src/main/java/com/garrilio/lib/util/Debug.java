package com.garrilio.lib.util;

import android.util.Log;

/**
 * The engine's log.
 */
public final class Debug {
	/** Verbose output of the map reader. */
	public static boolean enabled;

	/**
	 * Logs at info level under the tag hlge, whether or not enabled is set.
	 */
	public static void log(String msg) {
		Log.i("hlge", msg);
	}
}
