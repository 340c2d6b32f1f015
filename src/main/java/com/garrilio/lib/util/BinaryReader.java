/*
 * A DataInputStream that also serves as the engine's DataReader; its inherited read(byte[]) covers
 * that interface.
 */
package com.garrilio.lib.util;

import java.io.DataInputStream;
import java.io.InputStream;

public final class BinaryReader extends DataInputStream implements DataReader {
	public BinaryReader(InputStream in) {
		super(in);
	}
}
