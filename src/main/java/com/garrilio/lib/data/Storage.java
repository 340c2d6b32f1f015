package com.garrilio.lib.data;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class Storage extends com.garrilio.lib.store.Storage {
	public static boolean contains(String key) {
		return has(key);
	}

	public static void flush() {
		save();
	}
}
