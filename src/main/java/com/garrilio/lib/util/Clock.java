/*
 * Current wall-clock time in milliseconds since the Unix epoch.
 */
package com.garrilio.lib.util;

/**
 * Wall-clock time.
 */
public final class Clock {
	public static long now() {
		return System.currentTimeMillis();
	}
}
