/*
 * Sprites drawn together, with the BlockSet their tiles come from.
 */
package com.garrilio.lib.scene;

public final class SpriteGroup {
	public Sprite[] sprites;
	public BlockSet blockSet;
}
