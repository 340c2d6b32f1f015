package com.garrilio.lib.util;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class DataStore extends com.garrilio.lib.store.Storage {
	public static boolean hasInt(String key) {
		return has(key);
	}

	public static boolean hasObject(String key) {
		return has(key);
	}

	public static boolean hasBoolean(String key) {
		return has(key);
	}

	public static void commit() {
		save();
	}
}
