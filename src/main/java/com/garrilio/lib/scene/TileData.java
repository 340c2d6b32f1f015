/*
 * Tile definitions and per-tile attribute pairs read from "<name>.mitem" by MapDataReader,
 * followed by texture loading. Unlike BlockSet, each load reads the file again.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.mapio.MapDataReader;
import com.garrilio.lib.resource.TextureSet;
import com.garrilio.lib.util.BinaryReader;
import com.garrilio.lib.util.Utils;

import java.io.InputStream;

public final class TileData extends TextureSet {
	public TileEntry[] tiles;
	public short tileCount;
	public byte[] attributes;

	public static final TileData load(String fn) {
		return new TileData(fn);
	}

	private TileData(String fn) {
		InputStream input = Utils.openFile(fn + ".mitem",
				(byte) 3).getStream();
		try {
			BinaryReader reader = new BinaryReader(input);
			MapDataReader.readLayers(this, reader);
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a read error, with whatever fields were filled.
		loadTextures();
	}

	// two attribute bytes per entry, selected by j
	public final byte getAttribute(int i, byte j) {
		// For i 5 and j 1 this reads index 11. TileMap uses j 0 to find the tile in tiles.
		return attributes[i * 2 + j];
	}
}
