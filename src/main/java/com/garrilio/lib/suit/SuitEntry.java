/*
 * One record of a suit's entries or portals: a kind byte plus seven shorts.
 */
package com.garrilio.lib.suit;

public final class SuitEntry {
	public byte kind;
	public short x, y, width, height, offsetX, offsetY, flags;
}
