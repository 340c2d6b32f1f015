package com.garrilio.lib.storage;

/** The game's save store under the name some game files use (see storage.Storage). */
public final class Prefs extends com.garrilio.lib.storage.Storage {
}
