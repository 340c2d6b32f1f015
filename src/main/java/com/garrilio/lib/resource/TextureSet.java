package com.garrilio.lib.resource;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Assets;
import com.garrilio.lib.util.Utils;

/**
 * A set of images named by their asset paths, loaded once into Assets.manager.
 */
public class TextureSet {
	public String[] imageNames = new String[0];
	public String[] textureKeys = new String[0];

	public void loadTextures() {
		textureKeys = new String[imageNames.length];
		for (int i = 0; i < imageNames.length; i++) {
			// The key is the asset path, so every set naming the same image shares one texture.
			textureKeys[i] = imageNames[i];
			// An image already in the manager is not loaded again.
			if (!Assets.manager.containsKey(imageNames[i])) {
				android.graphics.Bitmap bitmap = Assets.loadBitmap(imageNames[i]);
				// A bitmap that fails to load leaves its key with no texture, and drawing code
				// must allow for that.
				if (bitmap != null) {
					Assets.manager.put(imageNames[i], new Texture(bitmap));
				}
			}
		}
	}

	public void release() {
	}

	/**
	 * Draws the region (srcX, srcY, w, h) of a texture at x and at y counted upward from the
	 * bottom of the screen (see Utils.flipY), scaled by (sx, sy). Flip and rotation are not drawn.
	 */
	public static void drawRegion(SpriteBatch batch, Texture t, float x, float y, int anchorX, int anchorY,
			int srcX, int srcY, int w, int h, int flip, float sx, float sy, int rot) {
		// A null texture draws nothing.
		if (t != null) {
			batch.draw(t.bitmap, srcX, srcY, w, h, x, Utils.flipY(y, h), w * sx, h * sy);
		}
	}
}
