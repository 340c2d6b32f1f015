/*
 * Per-tile-set record; its label names an animation set.
 */
package com.garrilio.lib.scene;

public final class ItemAttributes {
	public Short width;
	public Byte kind;
	public Byte height;
	public String label;
}
