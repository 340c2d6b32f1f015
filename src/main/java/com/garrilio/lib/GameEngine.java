package com.garrilio.lib;

/** The engine state under the name GameScene uses. */
public final class GameEngine extends Engine {
	public static boolean isFeatureEnabled(int flag) {
		return hasFlag(flag);
	}
}
