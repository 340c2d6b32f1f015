package com.garrilio.lib;

/**
 * The script command that calls the platform (code 4); this build has nothing to call.
 */
public final class SystemBridge {
	/**
	 * Empty, so a code 4 command returns at once with no effect.
	 */
	public static void execute() {
	}
}
