package com.garrilio.lib.scene;

/**
 * tileIndex indexes the block set's tileDefs.
 */
public final class Sprite {
	public byte tileIndex;
	public short offsetX;
	public short offsetY;
	public byte flip;
}
