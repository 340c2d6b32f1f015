package com.garrilio.lib.util;

/** The game's save store under the name some game files use (see storage.Storage). */
public final class Storage extends com.garrilio.lib.storage.Storage {
}
