/*
 * Holds block tile definitions and item sprite groups, read from "<name>.bitem" by MapDataReader,
 * and then loads their textures. load caches one instance and builds a new one only when a
 * different name is asked for, so switching names discards the previous set.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.mapio.MapDataReader;
import com.garrilio.lib.resource.TextureSet;
import com.garrilio.lib.util.BinaryReader;
import com.garrilio.lib.util.Utils;

import java.io.InputStream;

public final class BlockSet extends TextureSet {
	private static BlockSet instance;
	
	String name;

	public byte rowCount;
	public byte layerCount;
	public byte[] tileIndices;
	public short tileCount;
	public TileEntry[] tileDefs;
	public SpriteGroup[] itemDefs;

	public static BlockSet load(String blockSetName) {
		if (instance == null || !blockSetName.equals(instance.name)) {
			instance = new BlockSet(blockSetName);
		}
		return instance;
	}

	private BlockSet(String blockSetName) {
		InputStream data = Utils.openFile(blockSetName + ".bitem",
				(byte) 3).getStream();
		// Read errors are only printed; textures still load with whatever fields were filled.
		try {
			BinaryReader reader = new BinaryReader(data);
			MapDataReader.readBlocks(this, reader);
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadTextures();
	}

	@Override
	public final void release() {
		// itemDefs is kept, and a later load with the same name returns this same instance.
		tileIndices = null;
		tileDefs = null;
	}
}
