package com.zalrovex.CTBubbleCrush;

/**
 * Shared gameplay limits and starting values, all mutable statics.
 */
public final class GameConstants {

	public static int maxSeconds = 60;
	
	public static int startLives = 15;
	
	public static int startLevel = 1;
	
	public static int maxScore = 100;
	
	/**
	 * Written as 8+1, which equals 9.
	 */
	public static int comboThreshold = 8+1;
	
}
