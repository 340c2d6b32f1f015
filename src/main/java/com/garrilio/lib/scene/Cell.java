/*
 * Holds a cell's x, y position and its frame values.
 */
package com.garrilio.lib.scene;

public final class Cell {
	public short x;
	public short y;
	public short[] frames;
}
