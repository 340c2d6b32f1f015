package com.garrilio.lib.util;

/**
 * Big-endian binary input, as the map reader reads scene data.
 */
public interface DataReader extends java.io.DataInput {
	/**
	 * Same contract as InputStream.read: it returns the count of bytes read, or -1 at the end of
	 * the stream.
	 */
	int read(byte[] b) throws java.io.IOException;
}
