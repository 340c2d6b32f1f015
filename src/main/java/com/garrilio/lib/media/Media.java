package com.garrilio.lib.media;

/** Sound and music (util.Audio) under the name the script commands use: a file, in a folder or not, looping or not. */
public final class Media extends com.garrilio.lib.util.Audio {
	public static void play(String file) {
		play(null, file, false);
	}

	public static void play(String dir, String file) {
		play(dir, file, false);
	}
}
