package com.cybetix.game.data;

/**
 * Arcade-mode data shared by the level list and the arcade game: per level (90) the unlock state
 * ("arcadeUnlockLevelArr": 0 locked, 1 open, 2 next to unlock), the last score, the best score and
 * the stars, the level buttons of the list, and the current arcade level ("arcadeLevel", 1-based).
 */
public final class ArcadeStage {
	/**
	 * Each of the four arrays has 90 entries, indexed 0 to 89.
	 */
	public static int[] arcadeUnlockLevels = new int[90], arcadeScores = new int[90], arcadeBestScores = new int[90], arcadeStars = new int[90];
	/**
	 * This is a raw Vector: its elements are untyped, so readers must cast them.
	 */
	public static java.util.Vector levelButtons = new java.util.Vector();
	public static int stageId;
}
