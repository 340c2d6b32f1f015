package com.garrilio.lib.platform;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class Storage extends com.garrilio.lib.store.Storage {
	public static void commit() {
		save();
	}

	public static boolean hasInt(String key) {
		return has(key);
	}

	public static boolean hasLong(String key) {
		return has(key);
	}

	public static boolean hasObject(String key) {
		return has(key);
	}

	public static void putInt(String key, int value) {
		put(key, value);
	}

	public static void putLong(String key, long value) {
		put(key, value);
	}
}
