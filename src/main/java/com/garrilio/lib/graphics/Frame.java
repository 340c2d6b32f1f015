package com.garrilio.lib.graphics;

/**
 * One frame of an animation: the image it is cut from, its rectangle in that image, how long it
 * shows while playing, and its boxes relative to the frame centre.
 */
public final class Frame {
	/**
	 * image indexes AnimationLoader.textureKeys.
	 */
	public int image, srcX, srcY, width, height, ms;
	/**
	 * Each box holds left, top, right and bottom. This is null when the frame has no boxes.
	 */
	public short[][] boxes;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
