package com.garrilio.lib.data;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class SaveData extends com.garrilio.lib.store.Storage {
	public static boolean containsBoolean(String key) {
		return has(key);
	}

	public static boolean containsInt(String key) {
		return has(key);
	}

	public static boolean containsObject(String key) {
		return has(key);
	}

	public static boolean containsString(String key) {
		return has(key);
	}
}
