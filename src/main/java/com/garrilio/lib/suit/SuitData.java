package com.garrilio.lib.suit;

/**
 * A suit as MapDataReader.readSuitData reads it.
 */
public final class SuitData {
	/**
	 * Each field stays null or zero until the reader fills its section.
	 */
	public String[] imageNames;
	public SuitTile[] tiles;
	public short pathCount, entryCount, cellCount, portalCount, edgeCount, triCount;
	public short lineCountA, lineCountB, boxCount, pointCount;
	public byte[] pathBytes, cellData, cellFlags, edgeA, edgeB, boxData;
	public short[] pathIndices, cellOffsets, edgeOffsets, linesA, linesB, pointIds;
	public SuitEntry[] entries, portals;
	public int[] triData, pointValues;
	public float[] pointX, pointY;

	/** Called once every section has been read. */
	public void finish() {
	}
}
