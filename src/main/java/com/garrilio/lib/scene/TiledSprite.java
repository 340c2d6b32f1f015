package com.garrilio.lib.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Assets;
import com.garrilio.lib.util.Utils;

public final class TiledSprite extends SceneObject {
	SpriteGroup items;

	@Override
	public final void attachScene(Scene s) {
		// Unlike the base class, this only marks the sprite visible and never builds an animation.
		visible = true;
	}

	@Override
	public final void draw(SpriteBatch g, float x, float y) {
		// Each sprite's tileIndex indexes tileDefs, and the tile's kind goes through tileIndices to
		// choose the texture key.
		for (Sprite item : items.sprites) {
			TileEntry tile = items.blockSet.tileDefs[item.tileIndex];
			BlockSet.drawRegion(g, (Texture) Assets.manager
							.get(items.blockSet.textureKeys[items.blockSet.tileIndices[tile.kind]]),
					x + item.offsetX,
					Utils.flipY(y + item.offsetY, tile.height), 0, 0, tile.srcX,
					tile.srcY, tile.width, tile.height, item.flip, 1.0F, 1.0F,
					0);
		}
	}
}
