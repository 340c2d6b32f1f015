package com.garrilio.lib.util;

import com.garrilio.lib.Assets;
import com.garrilio.lib.Config;

import java.io.InputStream;

/**
 * Small helpers of the map code.
 */
public final class Utils {
	/** A data file of the app; kind tells what it holds (3 map items, 4 scenes), all in the asset root. */
	public static AssetFile openFile(String name, byte kind) {
		return new AssetFile(name);
	}

	public static final class AssetFile {
		private final String name;

		AssetFile(String name) {
			this.name = name;
		}

		/** The file's bytes, or null when it is missing. */
		public InputStream getStream() {
			return Assets.open(name);
		}
	}

	/** Turns a y growing downward into the drawing y growing upward from the screen bottom. */
	public static float flipY(float y, float h) {
		// Example: with a screen height of 800, y 100 and h 50 give 650, the bottom edge in
		// drawing coordinates.
		return Config.CONF_SCREEN_HEIGHT - y - h;
	}

	/** Whether (x, y) is inside the area {left, top, right, bottom}. */
	public static boolean inRect(int x, int y, short[] area) {
		// A null area contains nothing. Right and bottom are exclusive, so x equal to area[2] is
		// outside.
		return area != null && x >= area[0] && y >= area[1] && x < area[2] && y < area[3];
	}
}
