package com.garrilio.lib.util;

/**
 * Rectangles given as {left, top, right, bottom}.
 */
public final class Geometry {
	/**
	 * Right and bottom are exclusive, so rectangles that only share an edge don't intersect.
	 */
	public static boolean intersects(int[] a, int[] b) {
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}
}
