/*
 * A suit tile: an int kind plus a source x, y, width and height.
 */
package com.garrilio.lib.suit;

public final class SuitTile {
	public int kind;
	public short srcX, srcY, width, height;
}
