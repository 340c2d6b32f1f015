package com.zalrovex.CTBubbleCrush;

/**
 * Shared gameplay values (compressor position, drop step, rank list length and limits), all mutable statics.
 */
public final class GameConstants {

	public static int maxSeconds = 60;
	
	public static int compressorX = 15;
	
	public static int dropStep = 1;
	
	public static int maxScore = 100;
	
	/**
	 * Written as 8+1, which equals 9.
	 */
	public static int rankListLength = 8+1;
	
}
