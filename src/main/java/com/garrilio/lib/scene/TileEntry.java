/*
 * Source rectangle of one tile; kind selects its texture key.
 */
package com.garrilio.lib.scene;

public final class TileEntry {
	public byte kind;
	public short srcX;
	public short srcY;
	public short width;
	public short height;
}
