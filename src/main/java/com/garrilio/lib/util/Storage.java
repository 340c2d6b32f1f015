package com.garrilio.lib.util;

/** The game's save store (store.Storage) under the name and member names some game files use. */
public final class Storage extends com.garrilio.lib.store.Storage {
	public static void flush() {
		save();
	}
}
