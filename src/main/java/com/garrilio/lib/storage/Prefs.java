package com.garrilio.lib.storage;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class Prefs extends com.garrilio.lib.store.Storage {
	public static void flush() {
		save();
	}

	public static boolean hasInt(String key) {
		return has(key);
	}

	public static boolean hasObject(String key) {
		return has(key);
	}

	public static void putInt(String key, int value) {
		put(key, value);
	}

	public static void putObject(String key, Object value) {
		put(key, value);
	}
}
