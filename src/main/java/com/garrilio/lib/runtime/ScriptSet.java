package com.garrilio.lib.runtime;

/**
 * The scripts of a map as MapDataReader.readScripts reads them: per script its condition and
 * conduct byte lists, then the dialogue texts.
 */
public final class ScriptSet {
	/**
	 * Both are indexed first by script, then by list.
	 */
	public byte[][][] conditions, conducts;
	public String[] texts;
	public short[][] textIndices;
	public short textCount;
}
