package com.garrilio.lib.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Assets;
import com.garrilio.lib.mapio.MapDataReader;
import com.garrilio.lib.util.BinaryReader;
import com.garrilio.lib.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;

public final class TileMap {
	public String sceneName;
	public String blockSetName;
	public short width;
	public short height;
	public byte tileWidth;
	public byte tileHeight;
	public byte[] flags;
	public byte[][] tileLayer;// tiles
	public byte[][] itemLayer;// items
	public byte[][] layer2;

	private TileData tileData;
	private BlockSet blockSet;

	private MapCamera camera;

	/**
	 * Reads the tile map from the named map file.
	 */
	private TileMap(String tileMapName) {
		InputStream mapFile = Utils.openFile(tileMapName + ".map",
				(byte) 3).getStream();
		try {
			BinaryReader reader = new BinaryReader(mapFile);
			MapDataReader.readTiles(this, reader);
			reader.close();
			tileData = TileData.load(sceneName);
			blockSet = BlockSet.load(blockSetName);
			camera = MapCamera.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final TileMap open(String fn) {
		return new TileMap(fn);
	}

	/**
	 * Builds one tiled sprite for each itemLayer cell that is not -1. Rows are i up to height and
	 * columns are j up to width.
	 */
	public final ArrayList collectSprites() {
		int i, j;

		ArrayList objects = new ArrayList();

		Scene scene = SceneManager.getCurrentScene();

		for (i = 0; i < height; i++) {
			for (j = 0; j < width; j++) {
				if (itemLayer[i][j] != -1) {
					TiledSprite sprite = new TiledSprite();
					sprite.items = blockSet.itemDefs[itemLayer[i][j]];
					// Tile 3 across with tileWidth 16 gives x 48; products beyond the short
					// range wrap.
					sprite.setPosition((short) (tileWidth * j),
							(short) (tileHeight * i));
					sprite.attachScene(scene);
					objects.add(sprite);
				}
			}
		}

		return objects;
	}

	public final void drawTiles(SpriteBatch g) {
		// range of tiles covered by the camera
		short jstart = (short) (camera.y / tileHeight);
		short istart = (short) (camera.x / tileWidth);
		short jend = (short) Math
				.ceil((double) (camera.y + camera.height) / tileHeight);
		short iend = (short) Math.ceil((double) (camera.x + camera.width)
				/ tileWidth);

		// The start is shifted up by the part of a tile scrolled past: camera.y 40 gives -8. Columns
		// reset the same way for each row.
		short x, y = (short) (-camera.y % tileHeight);

		for (int j = jstart; j < jend; j++) {
			x = (short) (-camera.x % tileWidth);

			for (int i = istart; i < iend; i++) {
				// Negative cells are empty and are skipped, but x still advances so the columns
				// stay aligned.
				if (tileLayer[j][i] >= 0) {
					// Attribute byte 0 of a cell selects the tile entry, and byte 1 is passed as
					// the flip value.
					TileEntry tile = tileData.tiles[tileData
							.getAttribute(tileLayer[j][i], (byte) 0)];
					TileData
							.drawRegion(
									g,
									(Texture) Assets.manager.get(tileData.textureKeys[tile.kind]),
									x,
									Utils.flipY(y,
											tile.height),
									0,
									0,
									tile.srcX,
									tile.srcY,
									tile.width,
									tile.height,
									tileData.getAttribute(tileLayer[j][i],
											(byte) 1), 1.0F, 1.0F, 0);
				}
				x += tileWidth;
			}
			y += tileHeight;
		}
	}
}
