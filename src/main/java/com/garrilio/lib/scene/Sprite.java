package com.garrilio.lib.scene;

/**
 * Layer indexes the block set's tileDefs.
 */
public final class Sprite {
	public byte layer;
	public short offsetX;
	public short offsetY;
	public byte flip;
}
