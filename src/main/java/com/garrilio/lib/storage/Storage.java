package com.garrilio.lib.storage;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class Storage extends com.garrilio.lib.store.Storage {
	public static void flush() {
		save();
	}

	public static Object get(String key) {
		return getObject(key);
	}

	public static boolean hasInt(String key) {
		return has(key);
	}

	public static boolean hasObject(String key) {
		return has(key);
	}

	public static int loadInt(String key) {
		return getInt(key);
	}

	public static Object loadObject(String key) {
		return getObject(key);
	}

	public static void save(String key, Object value) {
		put(key, value);
	}
}
