/*
 * Parses map binary streams through a DataReader into scene, tile, block and suit objects, and
 * parses script streams into byte-code arrays and texts. Each method reads fields in a fixed
 * order, so it must consume exactly the bytes the format lays out; a missed or extra read shifts
 * every later field. Counts come first and size the arrays that follow. They are read as signed
 * bytes or shorts, so a negative count makes array creation throw. readScripts gets each script
 * through the static currentConditions/currentConducts pair: readSubScripts fills them, and the
 * caller copies and clears them before the next script.
 */
package com.garrilio.lib.mapio;

import com.garrilio.lib.suit.SuitData;
import com.garrilio.lib.suit.SuitEntry;
import com.garrilio.lib.suit.SuitTile;
import com.garrilio.lib.runtime.ScriptSet;
import com.garrilio.lib.runtime.Actor;
import com.garrilio.lib.scene.BlockSet;
import com.garrilio.lib.scene.Cell;
import com.garrilio.lib.scene.ItemAttributes;
import com.garrilio.lib.scene.TileMap;
import com.garrilio.lib.scene.TileData;
import com.garrilio.lib.scene.TileEntry;
import com.garrilio.lib.scene.SpriteGroup;
import com.garrilio.lib.scene.Sprite;
import com.garrilio.lib.scene.Scene;
import com.garrilio.lib.scene.SceneManager;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.util.DataReader;
import com.garrilio.lib.util.Debug;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <p>地圖與劇本讀取器</p>
 * <p>從二進制數據中解析地圖、圖塊和劇本</p>
 *
 */
public final class MapDataReader {
	/** 當前劇本的條件腳本*/
	static byte[][] currentConditions;
	/** 當前劇本的行為腳本*/
	static byte[][] currentConducts;

	/**
	 * 讀取地圖場景數據，包括物件列表
	 */
	public static Scene readMap(DataReader reader)
			throws IOException {
		Scene scene = new Scene();

		scene.mapName = reader.readUTF();
		scene.levelId = reader.readInt();
		scene.title = reader.readUTF();
		scene.music = reader.readUTF();

		//讀取在這個地圖上對應的tilemap的名字
		scene.tileMapName = reader.readUTF();

		System.out.println("   mapItemName : "+scene.title+"   buildItemName : "+scene.music+"   mapName : "+scene.tileMapName);

		short tileSetCount = reader.readShort();

		// Each tile set entry is a short width, a height byte, a kind byte and then a UTF label.
		scene.tileSets = new ItemAttributes[tileSetCount];
		String suffix;

		for (int i = 0; i < tileSetCount; i++) {
			scene.tileSets[i] = new ItemAttributes();
			scene.tileSets[i].width = reader.readShort();
			scene.tileSets[i].height = reader.readByte();
			scene.tileSets[i].kind = reader.readByte();
			scene.tileSets[i].label = reader.readUTF();

			System.out.println("   scene.anims[i].actorClassName : "+scene.tileSets[i].label);
			// 去掉語言後綴
			if (scene.tileSets[i].label.length() > 3) {
				// The last three characters are compared, so "DOOR_EN" becomes "DOOR". A label of
				// three characters or fewer, such as "_EN" itself, is kept whole.
				suffix = scene
						.tileSets[i].label.substring(scene.tileSets[i].label.length() - 3,
						scene.tileSets[i].label.length());
				if (suffix.equals("_EN") || suffix.equals("_ZH")) {
					scene.tileSets[i].label = scene
							.tileSets[i].label.substring(0, scene.tileSets[i].label.length() - 3);
				}
			}
		}

		//物體
		short objectCount = reader.readShort();

		// The capacity is only a hint; objects for which the factory returns null are dropped, so
		// the list can be shorter than objectCount.
		scene.objects = new ArrayList(objectCount);
		SceneObject object;

		for (int i = 0; i < objectCount; i++) {
			object = new SceneObject();
			// Each object is filled from the stream and has its animation loaded before the
			// factory sees it, so create() receives an object with animName and animIndex already
			// applied. Its result then replaces the object.
			readActorInfo(reader, object);
			object.loadAnimation(object.animName, object.animIndex);
			object = SceneManager.factory.create(object);
			if (object != null) {
				scene.objects.add(object);
			}
		}

		/** 實體作成時候會用到的數據*/
		short cellCount = reader.readShort();
		
		scene.cells = new Cell[cellCount];

		for (int i = 0; i < cellCount; i++) {

			scene.cells[i] = new Cell();

			scene.cells[i].x = reader.readShort();
			scene.cells[i].y = reader.readShort();
			// The second short read for a cell also sets how many frame shorts follow: x=5, y=3
			// reads three more shorts into frames.
			scene.cells[i].frames = new short[scene.cells[i].y];
			short frame;
			for (frame = 0; frame < scene.cells[i].y; frame++) {
				scene.cells[i].frames[frame] = reader.readShort();
			}
		}
		return scene;
	}

	/**
	 * Reads a script count, then each script's condition and conduct arrays through
	 * readSubScripts, then the text table. The arrays are assigned to data only after all scripts
	 * are read.
	 */
	public static void readScripts(ScriptSet data, DataReader reader)
			throws IOException {

		/** 劇本數量*/
		short scriptCount = reader.readShort();

		byte[][][] conditions = new byte[scriptCount][][];
		byte[][][] conducts = new byte[scriptCount][][];



		if (Debug.enabled) {
			System.out.println("DEBUG >>　\n"
					+ "read script AScript count is " + scriptCount);
		}
		for (int i = 0; i < scriptCount; i++) {
			// readSubScripts returns nothing and leaves this script's arrays in the static fields.
			// They are copied here and reset to null so the next script starts clear.
			readSubScripts(reader);

			conditions[i] = currentConditions;
			conducts[i] = currentConducts;
			currentConditions = null;
			currentConducts = null;
		}
		data.conditions = conditions;
		data.conducts = conducts;

		// The texts follow directly after the last script's conducts in the stream.
		readTexts(data, reader);
	}


	/**
	 * Reads a block set: per-layer row indices, image names, tile source rectangles, then sprite
	 * groups that link back to this set.
	 */
	public static void readBlocks(BlockSet data, DataReader reader)
			throws IOException {

		// layerCount comes from one signed byte, so at most 127 layers are read; a negative value
		// skips the loop.
		data.layerCount = reader.readByte();

		for (int k = 0; k < data.layerCount; k++) {

			data.rowCount = reader.readByte();
			data.tileIndices = new byte[data.rowCount];

			for (int i = 0; i < data.rowCount; i++) {
				data.tileIndices[i] = reader.readByte();
			}
		}
		byte imageCount = reader.readByte();
		data.imageNames = new String[imageCount];

		for (int i = 0; i < imageCount; i++) {
			data.imageNames[i] = reader.readUTF();
		}

		short tileCount = reader.readShort();
		data.tileCount = tileCount;
		data.tileDefs = new TileEntry[tileCount];



		for (int i = 0; i < tileCount; i++) {
			data.tileDefs[i] = new TileEntry();
			data.tileDefs[i].kind = reader.readByte();
			data.tileDefs[i].srcX = reader.readShort();
			data.tileDefs[i].srcY = reader.readShort();
			data.tileDefs[i].width = reader.readShort();
			data.tileDefs[i].height = reader.readShort();
		}

		// items

		reader.readByte();

		// The single byte before this count is consumed and not stored, but it must still be read
		// to keep the stream aligned.
		short itemCount = reader.readShort();
		data.itemDefs = new SpriteGroup[itemCount];
		int i;
		for (i = 0; i < itemCount; i++) {
			data.itemDefs[i] = new SpriteGroup();
			// Each group keeps a reference to its owning block set.
			data.itemDefs[i].blockSet = data;
			byte spriteCount = reader.readByte();
			data.itemDefs[i].sprites = new Sprite[spriteCount];
			for (int j = 0; j < spriteCount; j++) {
				// Each sprite takes six bytes: a tile index byte, x and y offset shorts, and a
				// flip byte.
				Sprite sprite = new Sprite();
				sprite.tileIndex = reader.readByte();
				sprite.offsetX = reader.readShort();
				sprite.offsetY = reader.readShort();
				sprite.flip = reader.readByte();
				data.itemDefs[i].sprites[j] = sprite;
			}
		}
	}

	/** 用于讀取有關tile的情報  */
	public static final void readTiles(TileMap tileMap, DataReader reader)
			throws IOException {

		// Reads the names, the map size and the tile size, then a flag list, then three layers of
		// width times height bytes each.
		tileMap.sceneName = reader.readUTF();
		tileMap.blockSetName = reader.readUTF();

		tileMap.width = reader.readShort();
		tileMap.height = reader.readShort();

		tileMap.tileWidth = reader.readByte();
		tileMap.tileHeight = reader.readByte();

		// flag
		byte flagCount = reader.readByte();
		tileMap.flags = new byte[flagCount];

		for (int i = 0; i < flagCount; i++) {
			tileMap.flags[i] = reader.readByte();
		}
		// map
		tileMap.tileLayer = new byte[tileMap.height][];
		// Rows are read in order, each holding width bytes, so a 4x3 map takes 12 bytes per layer
		// and 36 bytes for all three layers.
		for (int i = 0; i < tileMap.height; i++) {
			tileMap.tileLayer[i] = new byte[tileMap.width];
			for (int j = 0; j < tileMap.width; j++) {
				tileMap.tileLayer[i][j] = reader.readByte();
			}
		}
		tileMap.itemLayer = new byte[tileMap.height][];
		for (int i = 0; i < tileMap.height; i++) {
			tileMap.itemLayer[i] = new byte[tileMap.width];
			for (int j = 0; j < tileMap.width; j++) {
				tileMap.itemLayer[i][j] = reader.readByte();
			}
		}
		tileMap.layer2 = new byte[tileMap.height][];
		for (int i = 0; i < tileMap.height; i++) {
			tileMap.layer2[i] = new byte[tileMap.width];
			for (int j = 0; j < tileMap.width; j++) {
				tileMap.layer2[i][j] = reader.readByte();
			}
		}
	}

	/** 讀取層級數據  */
	public static void readLayers(TileData data, DataReader reader)
			throws IOException {

		// Reads the image names and tile rectangles of a tile set, then a second count that sizes
		// an attribute table of two bytes per tile.
		int i;
		byte imageCount = reader.readByte();

		data.imageNames = new String[imageCount];
		for (i = 0; i < imageCount; i++) {
			data.imageNames[i] = reader.readUTF();
		}

		short tileCount = reader.readShort();
		data.tiles = new TileEntry[tileCount];
		for (i = 0; i < tileCount; i++) {
			data.tiles[i] = new TileEntry();
			data.tiles[i].kind = reader.readByte();
			data.tiles[i].srcX = reader.readShort();
			data.tiles[i].srcY = reader.readShort();
			data.tiles[i].width = reader.readShort();
			data.tiles[i].height = reader.readShort();
		}

		// This count is read separately from the rectangle count above and is stored in tileCount;
		// the two need not match.
		data.tileCount = reader.readShort();
		// There are two attribute bytes per tile: tileCount 5 gives len 10, read as byte pairs at
		// indices 0-1, 2-3 and so on.
		final int len = (data.tileCount) << 1;
		data.attributes = new byte[len];

		for (i = 0; i < len; i += 2) {
			data.attributes[i] = reader.readByte();
			data.attributes[i + 1] = reader.readByte();
		}

	}

	/** 	用於讀取與地圖相關的群組*/
	public static final void readSuitData(DataReader reader, SuitData data)
			throws IOException {

		byte imageCount = reader.readByte();
		// The texture count is a signed byte widened to short, so values above 127 arrive
		// negative.
		final short textureCount = reader.readByte();

		// textures
		data.imageNames = new String[textureCount];
		String str;
		for (short i = 0; i < textureCount; i++) {
			data.imageNames[i] = reader.readUTF();

			// The next byte is taken unsigned and 1 is added, and the loop starts at 1, so it
			// reads exactly that byte's value of extra names: 2 reads two, 0xFF reads 255. These
			// names are printed and not kept.
			short nameCount = (short) ((reader.readByte() & 0xFF) + 1);
			for (int j = 1; j < nameCount; j++) {
				str = reader.readUTF();
				System.out.println("suit map image "+str);
			}
		}

		/** 讀取tile*/
		short tileCount = reader.readShort();

		data.tiles = new SuitTile[tileCount];

		for (short i = 0; i < data.tiles.length; i++) {
			data.tiles[i] = new SuitTile();
			// Masking with 0xFF stores kind as 0 to 255 rather than as a signed byte.
			data.tiles[i].kind = reader.readByte() & 0xFF;
			data.tiles[i].srcX = reader.readShort();
			data.tiles[i].srcY = reader.readShort();
			data.tiles[i].width = reader.readShort();
			data.tiles[i].height = reader.readShort();
		}

		/** 路徑*/
		data.pathCount = reader.readShort();
		// With pathCount 0 or less, no path bytes are read and pathBytes is left unset.
		// pathIndices below still reads pathCount + 1 shorts, so one short is read even when the
		// count is 0.
		if (data.pathCount > 0) {
			data.pathBytes = new byte[data.pathCount];
			reader.readFully(data.pathBytes);
		}

		data.pathIndices = new short[data.pathCount + 1];
		for (short i = 0; i < data.pathIndices.length; i++) {
			data.pathIndices[i] = reader.readShort();
		}

		data.entryCount = reader.readShort();
		// Entries hold only kind, x, y and width, which is four values in 7 bytes. With a count of
		// 0 or less, entries stays unset.
		if (data.entryCount > 0) {
			data.entries = new SuitEntry[data.entryCount];
			for (short i = 0; i < data.entries.length; i++) {
				data.entries[i] = new SuitEntry();
				data.entries[i].kind = reader.readByte();
				data.entries[i].x = reader.readShort();
				data.entries[i].y = reader.readShort();
				data.entries[i].width = reader.readShort();
			}
		}

		// cells.data
		data.cellCount = reader.readShort();

		// Cell data takes two bytes per cell and the flags one byte per cell, and cellCount + 1
		// offset shorts follow. For example, 10 cells read 20 bytes, 10 bytes and 11 shorts.
		data.cellData = new byte[data.cellCount << 1];
		reader.readFully(data.cellData);

		data.cellFlags = new byte[data.cellCount];
		reader.readFully(data.cellFlags);

		data.cellOffsets = new short[data.cellCount + 1];
		for (short i = 0; i < data.cellOffsets.length; i++) {
			data.cellOffsets[i] = reader.readShort();
		}

		/** --------讀取地圖上的portal------------ */
		
		data.portalCount = reader.readShort();
		// Each portal carries eight values, a kind byte and seven shorts, for 15 bytes per portal.
		data.portals = new SuitEntry[data.portalCount]; 
		
		for (short i = 0; i < data.portalCount; i++) {
			data.portals[i] = new SuitEntry();
			data.portals[i].kind = reader.readByte(); 
			data.portals[i].x = reader.readShort();
			data.portals[i].y = reader.readShort();
			data.portals[i].width = reader.readShort();
			data.portals[i].height = reader.readShort();
			data.portals[i].offsetX = reader.readShort();
			data.portals[i].offsetY = reader.readShort();
			data.portals[i].flags = reader.readShort();
		}
		
		/**  (連接線的)換軸 */
		data.edgeCount = reader.readShort();
		
		// Two parallel byte arrays of edgeCount bytes each are read, then edgeCount + 1 offset
		// shorts.
		data.edgeA = new byte[data.edgeCount];
		reader.readFully(data.edgeA);
		data.edgeB= new byte[data.edgeCount];
		reader.readFully(data.edgeB);

		data.edgeOffsets = new short[data.edgeCount + 1];
		for (short i = 0; i < data.edgeOffsets.length; i++) {
			data.edgeOffsets[i] = reader.readShort();
		}
		/** 每項6個值 */
		data.triCount = reader.readShort();
		// Each item fills six ints from five shorts and one byte (the fifth value), so it takes 11
		// bytes: triCount 2 gives 12 ints from 22 bytes.
		data.triData = new int[data.triCount * 6];
		for (short i = 0; i < data.triData.length; i += 6) {
			data.triData[i + 0] = reader.readShort();
			data.triData[i + 1] = reader.readShort();
			data.triData[i + 2] = reader.readShort();
			data.triData[i + 3] = reader.readShort();
			data.triData[i + 4] = reader.readByte();
			data.triData[i + 5] = reader.readShort();
		}

		/**  lines.*/
		data.lineCountA = reader.readShort();
		data.lineCountB = reader.readShort();

		// Each line takes four shorts, so lineCountA 3 gives 12 shorts. Both counts are read
		// before either line table.
		data.linesA = new short[data.lineCountA << 2];
		data.linesB = new short[data.lineCountB << 2];

		for (short i = 0; i < data.linesA.length; i++) {
			data.linesA[i] = reader.readShort();
		}
		for (short i = 0; i < data.linesB.length; i++) {
			data.linesB[i] = reader.readShort();
		}

		/** boxes.*/
		
		data.boxCount = reader.readShort();
		// Each box takes five bytes, and all boxes are read in one block.
		data.boxData = new byte[data.boxCount * 5];
		reader.readFully(data.boxData);

		
		/** points.*/
		data.pointCount = reader.readShort();
		data.pointIds = new short[data.pointCount];
		data.pointX = new float[data.pointCount];
		data.pointY = new float[data.pointCount];
		data.pointValues = new int[data.pointCount];
		
		for (short i = 0; i < data.pointCount; i++) {
			data.pointIds[i]    = reader.readShort();
			// Coordinates are stored as hundredths: an int of 1234 becomes 12.34f.
			data.pointX[i]      = reader.readInt() / 100f;
			data.pointY[i]      = reader.readInt() / 100f;
			data.pointValues[i] = reader.readInt();
		}

		// finish is called only after every section has been read, so it sees all arrays filled.
		data.finish();

	}

	/** 讀取當前地圖的OBJECT	  */
	private static void readActorInfo(DataReader reader, Actor sceneObject)
			throws IOException {

		// Reads one object record into sceneObject in this order: three names, two skipped shorts,
		// layer and offsets, the param count, the animation fields, the position, the bounds,
		// flagC and finally the params.
		sceneObject.animName = reader.readUTF();
		sceneObject.className = reader.readUTF();
		sceneObject.extraName = reader.readUTF();
		// These two shorts are consumed and discarded.
		reader.readShort(); 
		reader.readShort(); 
		sceneObject.layer = reader.readShort();
		sceneObject.offsetX = reader.readShort();
		sceneObject.offsetY = reader.readShort();

		short paramCount = reader.readShort();
		if (paramCount > 0) {
			// params is sized here but filled only at the end of the record, after flagC.
			sceneObject.params = new short[paramCount];
		}

		sceneObject.animationSet = reader.readShort();
		sceneObject.animationId = reader.readShort();
		
		sceneObject.animIndex = reader.readShort();
		
		sceneObject.x = reader.readShort();
		sceneObject.y = reader.readShort();
		 
		sceneObject.bounds = new short[] { 0, 0, 0, 0 };

		for (byte i = 0; i < 4; i++) {
			sceneObject.bounds[i] = reader.readShort();
		}

		// The position read above is replaced by the first bounds corner. Width and height use
		// absolute spans, so either corner order gives the same size: bounds {10, 20, 4, 30} give
		// x 10, y 20, width 6 and height 10.
		sceneObject.x		   = sceneObject.bounds[0];
		sceneObject.y		   = sceneObject.bounds[1];
		sceneObject.width		= Math.abs(sceneObject.bounds[2] - sceneObject.bounds[0]);
		sceneObject.height	   = Math.abs(sceneObject.bounds[3] - sceneObject.bounds[1]);

		sceneObject.flagC = reader.readShort();

		// The params are read last, after flagC; when paramCount is 0 or less nothing is read and
		// params is left unset.
		for (int j = 0; j < paramCount; j++) {
			sceneObject.params[j] = reader.readShort();
		}

	}

	/**讀取劇本的台詞*/
	private static void readTexts(ScriptSet data, DataReader reader)
			throws IOException {
		
		// Each text record is a count of index shorts, then those shorts, then one UTF string.
		// textCount is set only after all records are read.
		short textCount = reader.readShort();

		data.texts = new String[textCount];
		data.textIndices = new short[textCount][];

		for (int index = 0; index < textCount; index++) {
			short indicesCount = reader.readShort();

			data.textIndices[index] = new short[indicesCount];

			for (int i = 0; i < indicesCount; i++) {
				data.textIndices[index][i] = reader.readShort();
			}

			String text = reader.readUTF();
			data.texts[index] = text;

			if (Debug.enabled) {
				System.out.println("DEBUG >>　read text "
						+ index + ": " + text);
			}
		}
		data.textCount = textCount;
	}

	/** 讀取一個劇本的條件腳本和行為腳本 */
	private static void readSubScripts(DataReader reader)
			throws IOException {
		// All of this script's condition scripts come first in the stream, then all of its conduct
		// scripts, each run subScriptCount long, so the j-th condition pairs with the j-th conduct
		// by index.
		short subScriptCount = reader.readShort();
		currentConditions = new byte[subScriptCount][];
		currentConducts = new byte[subScriptCount][];


		if (Debug.enabled) {
			System.out.println("DEBUG >>　"
					+ "\ta script: sub script count is " + subScriptCount);
		}
		for (int j = 0; j < subScriptCount; j++) {
			currentConditions[j] = readCondition(reader);
		}

		for (int j = 0; j < subScriptCount; j++) {
			currentConducts[j] = readConduct(reader);
		}
	}

	/**
	 * 單個B腳本（行為）
	 */
	private static byte[] readConduct(DataReader reader)
			throws IOException {
		
		int conductLength = reader.readInt();
		// The stored length leaves out one leading byte, which the debug output treats as a count,
		// so a length of 4 reads 5 bytes; the hex dump below starts after that byte.
		byte[] conduct = new byte[conductLength + 1];
		// readFully fills the whole buffer, where read may stop short.
		reader.readFully(conduct);

		if (Debug.enabled) {
			byte count = conduct[0];
			System.out.println("DEBUG >>　"
					+ "\t\tConduct: " + " count: "
					+ count);
			String conductTemp = "";
			System.out.println("DEBUG >>　"
					+ "\t\t\tunits: ");
			for (int i = 0; i < conductLength + 1; i++) {
				if (i > 0) {
					conductTemp += Integer.toHexString(conduct[i]) + " ";
				}
			}
			System.out.println("\t\t\t\t" + conductTemp);
		}
		
		return conduct;
	}

	/** 單個A腳本（條件） */
	private static byte[] readCondition(DataReader reader)
			throws IOException {
		/** 腳本長度*/
		int conditionLength = reader.readInt();
		// Two header bytes come before the body and are printed below as script type and count, so
		// a stored length of 3 reads 5 bytes.
		byte[] condition = new byte[conditionLength + 2];
		reader.readFully(condition);

		if (Debug.enabled) {
			byte scriptType = condition[0];
			byte count = condition[1];
			System.out.println("\t\tConditon: " + " scriptType: " + scriptType
					+ " count: " + count);
			String conditionTemp = "";
			System.out.println("\t\t\tunits: ");
			for (int i = 0; i < conditionLength + 2; i++) {
				if (i > 1) {
					conditionTemp += Integer.toHexString(condition[i]) + " ";
				}
			}
			System.out.println("\t\t\t\t" + conditionTemp);
		}
		return condition;
	}

}
