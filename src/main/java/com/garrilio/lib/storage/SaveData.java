package com.garrilio.lib.storage;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class SaveData extends com.garrilio.lib.store.Storage {
	public static void commit() {
		save();
	}

	public static boolean hasInt(String key) {
		return has(key);
	}

	public static boolean hasObject(String key) {
		return has(key);
	}
}
