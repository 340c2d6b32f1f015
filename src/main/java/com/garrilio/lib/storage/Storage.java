package com.garrilio.lib.storage;

/**
 * The game's save store (store.Storage) under the name and the member names some game files use;
 * the other names of the store extend this one.
 */
public class Storage extends com.garrilio.lib.store.Storage {
	public static void commit() {
		save();
	}

	public static boolean contains(String key) {
		return has(key);
	}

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

	public static void flush() {
		save();
	}

	public static Object get(String key) {
		return getObject(key);
	}

	public static boolean hasBoolean(String key) {
		return has(key);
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

	public static int loadInt(String key) {
		return getInt(key);
	}

	public static Object loadObject(String key) {
		return getObject(key);
	}

	public static void putInt(String key, int value) {
		put(key, value);
	}

	public static void putLong(String key, long value) {
		put(key, value);
	}

	public static void putObject(String key, Object value) {
		put(key, value);
	}

	public static void save(String key, Object value) {
		put(key, value);
	}
}
