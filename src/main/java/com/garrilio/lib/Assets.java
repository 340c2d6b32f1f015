package com.garrilio.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's data files (src/main/assets) and the textures loaded from them.
 */
public final class Assets {
	/** Loaded textures by asset path. */
	public static Map<String, Object> manager = new HashMap<String, Object>();

	/** The asset, or null when there is none. */
	public static InputStream open(String path) {
		try {
			// Needs HlgeActivity.instance, which initGame sets before anything reads an asset.
			return HlgeActivity.instance.getAssets().open(path);
		} catch (IOException e) {
			return null;
		}
	}

	/** The whole asset as UTF-8 text, or null when there is none. */
	public static String readText(String path) {
		InputStream in = open(path);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at the end, and a 0 also stops the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			// Each chunk is copied whole first, so multi-byte characters split across reads still
			// decode correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap loadBitmap(String path) {
		InputStream in = open(path);
		// BitmapFactory also gives null for data it cannot decode.
		return in == null ? null : BitmapFactory.decodeStream(in);
	}
}
