/*
 * Runs the play screen of a bubble-shooting puzzle. onInit loads a level from the
 * "level_world_data" text into an 11-column grid of PuzzleBubble, indexed [column][row] with odd
 * rows shifted by half a bubble. draw, called every frame, both advances the game and paints it.
 * The touch handlers only record an aim point and set aimPending; draw turns that into a fired
 * bubble, steps its flight, scores bursts, checks the level goals and moves the grid and
 * compressor up or down. TimerManager callbacks arrive in onTimesUp, which ends the level, saves
 * stars and best scores, and may start a bonus stage through startStage. Almost all state is
 * static and shared with helper classes, so resetState must run before any level or bonus stage
 * builds a new grid.
 */
package com.cybetix.arcade;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.game.core.GameProgress;
import com.game.core.SoundEffects;
import com.game.stage.LotteryToken;
import com.game.stage.FloatingNumber;
import com.game.stage.StageScene;
import com.pay.sdk.core.api.Facade;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;
import com.garrilio.lib.Assets;
import com.garrilio.lib.Config;
import com.garrilio.lib.Engine;
import com.garrilio.lib.effect.MoveTween;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;
import com.zalrovex.CTBubbleCrush.GameConstants;
import com.game.scene.GameScene;

import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

public final class GameForm extends Form implements
		ITimerCallback {
	/**
	 * Total vertical shift applied to the grid since the level was built. Descents add to it,
	 * lifts and raises subtract from it, and resetState sets it back to zero.
	 */
	public static double gridOffsetY;
	public static int currentBubbleType;
	/**
	 * The bubble currently shot from the launcher. draw creates it when a tap is pending and no
	 * other shot exists, then steps its flight. Once it stops, draw hands it to bubblesToRemove
	 * and clears this field, so at most one player shot is live at a time.
	 */
	public static PuzzleBubble firedBubble;
	public static RectF aimBounds;
	public static Node helpStage3;
	public static PuzzleBubble bossBubble;
	public static Node overlay;
	public static Node bannerTop;
	public static Node bannerLeft;
	public static Node failBanner;
	public static Node helpHand;
	public static Node helpArrow;
	public static Node helpLabel;
	public static Node helpTip;
	public static Node helpDog;
	public static Node helpText;
	public static Node helpNextButton;
	public static Node helpStage1;
	public static Node helpStage2;
	public static Node helpStage4;
	/**
	 * Sprite that flies the new current bubble from the next-bubble slot to the launcher. draw
	 * paints it while it is non-null.
	 */
	static BallSprite shotBall;
	private static BallSelector ballSelector;
	private static LevelData levelData;
	private static BannerSprite topBoundary;
	private static BannerSprite bottomBoundary;
	private static Vector comboEffects;
	private static Vector scoreEffects;
	private static int comboCount;
	static int nextBubbleType;
	private static BallSprite aimCircle;
	static BallSprite queuedBall;
	static BallSprite swapOutBall;
	static BallSprite swapInBall;
	private static Random random;
	static BallSprite nextBubble;
	private static Node bombSprite;
	static StarForm bottomStar;
	static StarForm rightStar;
	static StarForm leftStar;
	private static Node cursorSprite;
	private static int insertCount;
	private static int removeCount;
	/**
	 * Playfield cells indexed [column][row]; empty cells stay null. onInit allocates 11 columns
	 * and 100 rows more than the level defines, while startStage allocates 5 more.
	 */
	public static PuzzleBubble[][] grid;
	public static AimPath launcher;
	/**
	 * Bar drawn above the grid, with its y kept in compressorY. Several end paths set it to null,
	 * so every mover except pushRowsDown checks it first.
	 */
	public static CompressorForm compressor;
	public static int comboStreak = 0;
	/**
	 * While true, draw computes the aim angle and fires pending shots, and the BOSS goal is
	 * checked every frame. Within this class only measureLift sets it, and the end paths clear it
	 * to freeze play.
	 */
	public static boolean bubblesDescending = false;
	/**
	 * While false, the touch handlers ignore all input. revealHelp sets it for levels without
	 * help, and it is cleared when the remedy form opens.
	 */
	public static boolean inputEnabled = false;
	public static boolean pendingStop = false;
	public static int frameCounter = 0;
	public static Vector poppingBubbles = new Vector();
	public static Vector poppedBubbles = new Vector();
	public static Vector fallingEffects = new Vector();
	public static Vector hitNeighbors = new Vector();
	public static Vector hitOuterBubbles = new Vector();
	public static Vector bounceBubbles = new Vector();
	public static Vector idleWobbleNeighbors = null;
	public static PuzzleBubble hitBubble = null;
	public static PuzzleBubble idleWobbleBubble = null;
	public static Vector sparkList = new Vector();
	public static Vector sparkPool = new Vector();
	public static Vector coinPanels = new Vector();
	public static Vector tempWinList = new Vector();
	public static Vector tempLoseList = new Vector();
	public static Vector activeBubbles = new Vector();

	/**
	 * Ids of timers registered with TimerManager. Each slot starts at its own negative sentinel.
	 * The registration sites only register while the id still equals that sentinel, and the
	 * handlers write the sentinel back when their work ends.
	 */
	public static short idleTimerId = -1;
	public static short fadeTimerId = -2;
	public static short hintTimerId = -3;
	public static short finishTimerId = -4;
	public static short shakeTimerId = -5;
	public static short lockTimerId = -6;
	public static short wobbleTimerId = -7;
	public static short reserveTimerId = -8;
	public static short helpTimerId = -22;

	public static int elapsedTicks = 0;
	private static float compressorY = 30.0F;
	/**
	 * Number of bubbles placed when the grid was built; clearPercent compares getPickedTotal()
	 * against it.
	 */
	private static int totalBubbles = 0;
	private static int clearedBubbles = 0;
	private static int droppedBubbles = 0;
	public static boolean levelFinished = false;

	/**
	 * Queue of bubbles waiting for their burst in draw, filled by addToRecovery and drained one
	 * entry per frame.
	 */
	private static Vector landingBubbles = new Vector();
	private static Vector dropQueue = new Vector();
	private static Vector recycledBubbles = new Vector();
	/**
	 * Bubbles that are falling or landing. draw updates them each frame, and the idle timer waits
	 * for this list to be empty before ending the level.
	 */
	private static Vector lockedBubbles = new Vector();
	private static Vector settledBubbles = new Vector();

	public static Vector bossBubbles = new Vector();
	public static Vector boostBubbles = new Vector();
	public static Vector scoreFlyers = new Vector();
	private static Vector finishedParticles = new Vector();
	private static Vector shotParticles = new Vector();
	private static Vector spentParticles = new Vector();
	private static Vector extraList = new Vector();

	static Vector flashingStars = new Vector();
	static Vector flashedStars = new Vector();
	public static Vector flyingCoins = new Vector();
	public static Vector spentCoins = new Vector();
	public static Vector starRewards = new Vector();
	public static Vector helperSprites = new Vector();
	public static Vector lightningEffects = new Vector();
	public static Vector slidingSprings = new Vector();
	public static Vector fallingSprings = new Vector();
	/**
	 * Seven [column, row] cells placed relative to the first boss bubble, filled in by
	 * collectBossBubbles. The zero pairs stay in place until a grid containing a boss is loaded.
	 */
	public static int[][] bossFacingCells = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 0, 0 }, { 0, 0 }, { 0, 0 } };
	public static boolean canShoot = true;
	public static boolean canFire = true;
	private static int dropCounter = 0;
	private static int shotCounter = 0;
	public static double aimAngle = 0;
	public static double aimAngleAlt = 0;

	public static boolean gridVisible = true;

	/**
	 * Per-frame x offsets for bubbles next to a newly hit bubble, applied one entry per frame by
	 * updateBubbles. The first nine are negative and the last nine mirror them, so they sum to
	 * zero (-7.25 + 7.25) and each bubble ends where it started.
	 */
	private final static double hitWobbleX[] = { -0.5, -0.5, -1.0, -1.5, -1.5,
			-1.0, -0.5, -0.5, -0.25, 0.5, 0.5, 1.0, 1.5, 1.5, 1.0, 0.5, 0.5,
			0.25 };

	/**
	 * Matching y offsets. The nine negative entries total -9.75 and the nine positive ones 9.75,
	 * so the vertical motion also cancels out.
	 */
	private final static double hitWobbleY[] = { -1.5, -1.5, -1.5, -1.0, -1.0,
			-1.5, -1.0, -0.5, -0.25, 1.5, 1.5, 1.5, 1.0, 1.0, 1.5, 1.0, 0.5,
			0.25 };

	/**
	 * Same eighteen values as hitWobbleX, used for the ring one step further out. hitWobbleStep
	 * indexes both tables, and the outer loop is skipped once the step passes this table's end.
	 */
	private final static double outerWobbleX[] = { -0.5, -0.5, -1.0, -1.5, -1.5,
			-1.0, -0.5, -0.5, -0.25, 0.5, 0.5, 1.0, 1.5, 1.5, 1.0, 0.5, 0.5,
			0.25 };

	private final static double outerWobbleY[] = { -1.5, -1.5, -1.5, -1.0, -1.0,
			-1.5, -1.0, -0.5, -0.25, 1.5, 1.5, 1.5, 1.0, 1.0, 1.5, 1.0, 0.5,
			0.25 };

	/**
	 * Ten-step offsets for the idle wobble around a randomly picked bubble. They run -7 and then
	 * +7 in total, so the bubbles return to their start.
	 */
	private final static double idleWobbleX[] = { -1, -2, -2, -1, -1, 1, 2, 2,
			1, 1 };

	/**
	 * Same values for y, applied only to neighbours on other rows.
	 */
	private final static double idleWobbleY[] = { -1, -2, -2, -1, -1, 1, 2, 2,
			1, 1 };

	private static Vector recycledComboEffects = new Vector();
	private static Vector recycledScoreEffects = new Vector();
	private static Vector bubblesToRemove = new Vector();
	public static Vector bonusPopups = new Vector();
	public static Vector dropPopups = new Vector();
	public static Vector bossNeighbors = new Vector();
	private static int comboPoints = 0;
	public static int comboCounter = 0;
	public static int dropComboCounter = 0;
	public static int comboStep = 7;
	/**
	 * Star-bar pixels per point: 190 divided by the three-star threshold, so reaching that
	 * threshold fills the 190-pixel bar exactly.
	 */
	private static float pixelsPerScore = 0.0F;
	private static int dropsThisStage = 0;
	/**
	 * Bubble diameter in pixels. It is taken from the first tile's width once the pool is filled,
	 * and it is never below 40.
	 */
	public static int bubbleSize = 40;
	static boolean bombVisible = false;
	public static String gameType = "";
	public static String levelMode = "";
	public static int backgroundIndex = 1;
	public static int startBubbleType = 0;
	public static String isElasticObj = "";
	public static String isGuide = "";
	/**
	 * Per-slot target counts. onTimesUp compares their sum with collected drops in DROPS mode or
	 * broken lids in LIDS mode.
	 */
	public static int[] targetCounts = { 0, 0, 0, 0, 0 };
	public static int[] shotPropCounts = { 0, 0, 0, 0, 0 };
	public static int[] collectedCounts = { 0, 0, 0, 0, 0 };
	public static int[] roundCounts = { 0, 0, 0, 0, 0 };
	public static int[] roundTargets = { 0, 0, 0, 0, 0 };
	public static int[] defaultBonusCounts = { 0, 0, 0, 0, 0 };
	public static int[] buckets = { 0, 0, 0, 0, 0 };
	public static int[] lids = { 0, 0, 0, 0, 0 };
	public static int[] initialLids = { 0, 0, 0, 0, 0 };
	public static int[] lidStates = { 0, 0, 0, 0, 0 };
	public static int[] starThresholds = { 0, 0, 0 };
	/**
	 * Bubble types fed to the launcher in order, indexed by usedPropCount; a negative entry means
	 * pick at random. onInit takes the first two, and draw takes the rest while usedPropCount is
	 * below 5.
	 */
	public static int[] presetBubbles = { 0, 0, 0, 0, 0, 0 };
	public static int shotsLeft = 0;
	public static int initialShots = 0;
	public static int[] selectedProps = new int[3];
	public static int comboTotal = 0;
	public static int dropTotal = 0;
	public static int bossTotal = 0;
	public static int bossTurnAngle = 0;
	public static int gridTopY = 0;
	public static int propUsedA = 0;
	public static int propUsedB = 0;
	public static boolean rowSpawned = false;
	public static boolean showGuide = true;
	private static int goalBubbleCount = 0;
	private static String starPhase = "s3";
	public static boolean helpShown = false;
	public static boolean guideShown = false;
	public static boolean newRecord = false;
	public static boolean isNewBest = false;
	public static int bonusShotCount = 0;
	public static Vector sideBubbles = new Vector();
	public static boolean launcherBusy = false;
	public static boolean shotLanded = false;
	public static boolean liftingRows = false;
	public static boolean descentRunning = false;
	private static int descentTick = 0;
	private static int descentDelay = 0;
	/**
	 * 0 in a normal level, 1 in the bonus stage started by startStage. Scoring, the next type and
	 * the end of play all branch on it.
	 */
	public static int bonusMode = 0;
	/**
	 * Set to 1 when a landing starts the cycle, 2 after a lift has moved bubbles, and 0 once a
	 * descent runs. accelerateDescent and checkRowsReachedLine show the banners only from phase 1.
	 */
	public static int descentPhase = 0;
	public static Vector pendingDrops = new Vector();
	public static Vector pendingLids = new Vector();
	public static float aimX = 0.0F;
	public static float aimY = 0.0F;
	public static Vector lidNodes = new Vector();
	public static Vector bucketBounds = new Vector();
	public static Vector frameBounds = new Vector();
	public static int[] displayCounts = { 0, 0, 0, 0, 0 };
	/**
	 * Set by onTouchUp when a swap, coin or help-button tap starts. While it stays set, further
	 * taps of those kinds are ignored; this method never clears it.
	 */
	public static boolean touchLocked = false;
	public static boolean propUsed = false;
	public static boolean guideLocked = false;
	public static boolean hintLocked = false;
	/**
	 * Set by onTouchUp to request a shot at (aimX, aimY). draw clears it on the next frame in
	 * which play is active, whether or not a shot could be fired.
	 */
	public static boolean aimPending = false;
	/**
	 * Set by the lock timer to request one automatic shot, which draw fires as previewBubble.
	 */
	public static boolean nextAimPending = false;
	public static boolean touchEnabled = true;
	/**
	 * Number of bubbles queued through addToRecovery since the last lift. At three or more, draw
	 * starts the finish timer, whose ticks set it back to zero.
	 */
	private static int rollingCount = 0;
	public static int score = 0;
	private static int lastScore = 0;
	/**
	 * Points gained by the last stopped shot, set in draw. The score-roll timer only runs while
	 * this exceeds 50.
	 */
	private static int scoreDelta = 0;
	private static int scoreAccum = 0;
	private static int scoreStep = 1;
	private static int delayTicks = 0;
	public static int[] bonusCounts = { 0, 0, 0, 0, 0 };
	public static int stage1Step = 0;
	public static int stage2Step = 0;
	public static int stage4Step = 0;
	public static int stage3Step = 0;
	public static float dragX = 0.0F;
	public static float dragY = 0.0F;
	public static boolean firstShot = true;
	/**
	 * Frames since the last fired shot. A new shot needs more than 20, which keeps quick repeated
	 * taps from firing twice.
	 */
	public static int framesSinceShot = 0;
	public static int starLevel = 0;
	public static int tapCount = 0;
	public static boolean extraShotGranted = false;
	public static boolean continuePurchased = false;
	public static int usedPropCount = 0;
	public static boolean helpDismissing = false;
	public static int helpTicks = 0;
	public static boolean propHintPlaced = false;
	public static int propHintSlot = 0;
	public static int selectedPropIndex = 0;
	public static boolean bucketsVisible = false;
	/**
	 * Bubble fired automatically at a fixed point while the lock timer runs. draw drops it once it
	 * reports reachedTop.
	 */
	public PuzzleBubble previewBubble;
	public int initialOffset = 45;
	public int leftMargin = 10;
	public boolean inPlay = true;
	/**
	 * Index into the hit wobble tables. It is reset to 0 when the sequence ends or when no inner
	 * neighbour moved.
	 */
	private int hitWobbleStep = 0;
	private int idleWobbleStep = 0;
	private int wobbleTicks = 0;
	private float starBarFill = 0.0F;
	private PuzzleBubble tempBubble = null;
	public boolean locked = false;
	public int lockTicks = 0;
	private double liftLeft = 0.0;

	/**
	 * Passes a null argument to Form and configures Engine with an empty argument list. All level
	 * setup waits for onInit.
	 */
	public GameForm() {
		super(null);
		Engine.configure(new String[0]);
	}

	/**
	 * Hides every help node that onInit builds for the current level and sets that level's step to
	 * -1, which onTouchUp treats as finished. Each branch hides exactly the nodes created for that
	 * level, such as helpLabel only on level 4. For any level other than 1 to 4 it touches nothing
	 * and returns false.
	 */
	static boolean dismissHelp() {
		boolean hidden = true;
		if (GameScene.levelId == 1) {
			stage1Step = -1;
			helpStage1.setVisible(false);
			helpHand.setVisible(false);
			helpArrow.setVisible(false);
			helpTip.setVisible(false);
			helpText.setVisible(false);
			helpDog.setVisible(false);
			helpNextButton.setVisible(false);
		} else if (GameScene.levelId == 2) {
			stage2Step = -1;
			helpStage2.setVisible(false);
			helpHand.setVisible(false);
			helpTip.setVisible(false);
			helpText.setVisible(false);
			helpDog.setVisible(false);
			helpNextButton.setVisible(false);
		} else if (GameScene.levelId == 3) {
			stage3Step = -1;
			helpStage3.setVisible(false);
			helpHand.setVisible(false);
			helpArrow.setVisible(false);
			helpTip.setVisible(false);
			helpText.setVisible(false);
			helpDog.setVisible(false);
			helpNextButton.setVisible(false);
		} else if (GameScene.levelId == 4) {
			stage4Step = -1;
			helpStage4.setVisible(false);
			helpHand.setVisible(false);
			helpArrow.setVisible(false);
			helpTip.setVisible(false);
			helpLabel.setVisible(false);
			helpText.setVisible(false);
			helpDog.setVisible(false);
			helpNextButton.setVisible(false);
		} else {
			hidden = false;
		}
		return hidden;
	}

	/**
	 * Returns the shared static state to its start values. Grid cells are emptied but the array
	 * itself is kept, active and effect lists are cleared, BallSelector counters are zeroed and
	 * its ready flags set true, and help nodes are dropped. It must run before a new grid is
	 * built, because countBubbleKinds only adds to the BallSelector counters.
	 */
	private static void resetState() {
		levelData = null;
		if (grid != null) {
			for (PuzzleBubble[] row : grid) {
				for (int idx = 0; idx < row.length; idx++) {
					if (row[idx] != null) {
						removeActive(row[idx]);
						row[idx] = null;
					}
				}
			}
		}
		if (activeBubbles.size() > 0)
			activeBubbles.clear();
		if (firedBubble != null) {
			removeActive(firedBubble);
			firedBubble = null;
		}
		if (bubblesToRemove.size() > 0)
			bubblesToRemove.clear();
		if (nextBubble != null)
			nextBubble = null;
		levelFinished = false;
		elapsedTicks = 0;
		GameScene.clearPercent = 0;
		totalBubbles = 0;
		gridOffsetY = 0;
		clearedBubbles = 0;
		droppedBubbles = 0;
		if (lockedBubbles.size() > 0)
			lockedBubbles.clear();
		if (landingBubbles.size() > 0)
			landingBubbles.clear();
		if (comboEffects != null)
			comboEffects.clear();
		if (scoreEffects != null)
			scoreEffects.clear();
		if (recycledComboEffects.size() > 0)
			recycledComboEffects.clear();
		if (recycledScoreEffects.size() > 0)
			recycledScoreEffects.clear();
		if (spentParticles.size() > 0)
			spentParticles.clear();
		if (finishedParticles.size() > 0)
			finishedParticles.clear();
		if (settledBubbles.size() > 0)
			settledBubbles.clear();
		if (recycledBubbles.size() > 0)
			recycledBubbles.clear();
		if (lightningEffects.size() > 0)
			lightningEffects.clear();
		if (flyingCoins.size() > 0)
			flyingCoins.clear();
		if (spentCoins.size() > 0)
			spentCoins.clear();
		bonusPopups.clear();
		dropPopups.clear();
		bubblesDescending = false;
		canShoot = true;
		BallSelector.gemCount = 0;
		BallSelector.coinCount = 0;
		BallSelector.paintCount0 = 0;
		BallSelector.paintCount1 = 0;
		BallSelector.paintCount2 = 0;
		BallSelector.paintCount3 = 0;
		BallSelector.paintCount4 = 0;
		BallSelector.paintCount5 = 0;
		BallSelector.paintCount6 = 0;
		BallSelector.spreadCount0 = 0;
		BallSelector.spreadCount1 = 0;
		BallSelector.spreadCount2 = 0;
		BallSelector.spreadCount3 = 0;
		BallSelector.spreadCount4 = 0;
		BallSelector.spreadCount5 = 0;
		BallSelector.spreadCount6 = 0;
		BallSelector.starCount = 0;
		BallSelector.iceCount = 0;
		BallSelector.mimicCount = 0;
		BallSelector.colorBombCount = 0;
		BallSelector.impPropCount = 0;
		aimBounds = null;
		if (BallSelector.tilePool != null)
			BallSelector.tilePool.clear();
		// release() is called on the selector that is kept. onInit and startStage call reset() on
		// it again before it is used.
		if (ballSelector != null)
			ballSelector.release();
		BallSelector.launcherReady = true;
		BallSelector.nextBallReady = true;
		BallSelector.swapFinished = true;
		BallSelector.bonusChance7 = 0.0;
		BallSelector.bonusChance8 = 0.0;
		BallSelector.bonusChance9 = 0.0;
		BallSelector.bonusChance47 = 0.0;
		BallSelector.bonusCount7 = 0.0;
		BallSelector.bonusCount8 = 0.0;
		BallSelector.bonusCount9 = 0.0;
		BallSelector.bonusCount47 = 0.0;
		// Only the ids return to their sentinels here; TimerManager is not called. The
		// registration sites compare against exactly these values.
		idleTimerId = -1;
		fadeTimerId = -2;
		hintTimerId = -3;
		finishTimerId = -4;
		shakeTimerId = -5;
		lockTimerId = -6;
		wobbleTimerId = -7;
		cursorSprite = null;
		propUsedA = 0;
		starRewards.clear();
		propUsedB = 0;
		rowSpawned = false;
		goalBubbleCount = 0;
		starPhase = "s3";
		helpShown = false;
		guideShown = false;
		if (tempWinList.size() > 0)
			tempWinList.clear();
		if (tempLoseList.size() > 0)
			tempLoseList.clear();
		newRecord = false;
		shotParticles.clear();
		comboStreak = 0;
		flashingStars.clear();
		flashedStars.clear();
		sparkList.clear();
		sparkPool.clear();
		bonusShotCount = 0;
		launcherBusy = false;
		shotLanded = false;
		descentRunning = false;
		descentTick = 0;
		descentDelay = 0;
		liftingRows = false;
		descentPhase = 0;
		insertCount = 0;
		removeCount = 0;
		rollingCount = 0;
		scoreAccum = 0;
		scoreStep = 1;
		delayTicks = 0;
		scoreDelta = 0;
		lastScore = 0;
		// A fresh array, so bonusCounts no longer shares storage with shotPropCounts, as onInit
		// may have made it.
		bonusCounts = new int[] { 0, 0, 0, 0, 0 };
		touchEnabled = false;
		sideBubbles.clear();
		BallSelector.launcherShown = true;
		BallSelector.nextBallShown = true;
		BallSelector.bossCount = 0;
		firstShot = true;
		bossBubbles.clear();
		framesSinceShot = 0;
		starLevel = 0;
		tapCount = 0;
		extraShotGranted = false;
		usedPropCount = 0;
		helpHand = null;
		helpArrow = null;
		helpLabel = null;
		helpTip = null;
		helpDog = null;
		helpText = null;
		helpNextButton = null;
		helpStage1 = null;
		helpStage2 = null;
		helpStage4 = null;
		helpStage3 = null;
		stage1Step = 0;
		stage2Step = 0;
		stage4Step = 0;
		inputEnabled = false;
		BallSelector.dropsCollected = 0;
		pendingStop = false;
		helpTicks = 0;
		frameCounter = 0;
		propHintPlaced = false;
		propHintSlot = 0;
		boostBubbles.clear();
		fallingEffects.clear();
		bucketsVisible = false;
		BallSelector.brokenLidCount = 0;
		// displayCounts now refers to the same array as defaultBonusCounts, so a write through
		// either one changes both.
		displayCounts = defaultBonusCounts;
		aimX = 0.0F;
		aimY = 0.0F;
		aimPending = false;
	}

	// swaps the current and the next bubble with a short flight animation
	private static void startSwap() {
		// While swapFinished is false, draw hides nextBubble so that only the two flying sprites
		// are visible.
		BallSelector.swapFinished = false;
		// Centre of the next-bubble slot; with bubbleSize 40 it is (30, 683). bubbleSize / 2 is
		// integer division, done before the float addition.
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		swapOutBall = new BallSprite(0, 0, currentBubbleType);
		swapOutBall.setPosition(launcher.hitX, launcher.hitY);
		swapInBall = new BallSprite(0, 0, nextBubbleType);
		swapInBall.setPosition(startXEff, startYEff);
		// Both tweens last 0.3 s and run in opposite directions: the current type flies out to the
		// slot and the next type flies in to the launcher point.
		aurelienribon.tweenengine.Tween
				.to(swapOutBall, 0, 0.3F).target(startXEff, startYEff)
				.start(Engine.tweenManager).setCallback(new ClearBoardAction());
		aurelienribon.tweenengine.Tween
				.to(swapInBall, 0, 0.3F).target(launcher.hitX, launcher.hitY)
				.start(Engine.tweenManager).setCallback(new SwapBubblesAction());
	}

	/**
	 * Finds the largest bounds.top among grid bubbles and stores in liftLeft how far it lies past
	 * y 400. When it is at or past that line (a top of 460 gives liftLeft 60), liftRows starts.
	 * Otherwise liftLeft turns negative and the descent starts instead. An empty grid gives
	 * liftLeft -400 and also starts the descent.
	 */
	private void measureLift() {
		int columns = grid.length;
		int rows = grid[0].length;
		liftLeft = 0.0;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null && bubble.bounds.top >= liftLeft) {
					liftLeft = bubble.bounds.top;
				}
			}
		}
		if (liftLeft - 400.0 >= 0.0) {
			liftLeft -= 400.0;
			bubblesDescending = true;
			liftingRows = true;
			descentRunning = false;
		} else {
			liftLeft -= 400.0;
			liftingRows = false;
			descentRunning = true;
		}
	}

	/**
	 * STOP-mode descent step. Each call moves every grid bubble down with nudgeDownFast and moves
	 * the compressor 2 pixels until compressorY reaches 50; from 30 that takes ten calls. When any
	 * bubble top is at or past 400, or compressorY is 48 or more, the descent stops, and from
	 * phase 1 the banners are slid to the centre first.
	 */
	private void accelerateDescent() {
		// The compressor is already at its limit of 50, so nothing moves.
		if (compressorY >= 50.0F) {
			return;
		}
		int columns = grid.length;
		int rows = grid[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					if (bubble.bounds.top >= 400 || compressorY >= 48.0F) {
						// descentRunning is cleared in the same branch, so the banner tweens start
						// at most once per call even if several bubbles qualify.
						if (descentRunning && descentPhase == 1
								&& bannerTop != null) {
							if (bannerLeft != null) {
								aurelienribon.tweenengine.Tween
										.to(bannerLeft, 0, 1.0F)
										.target(Config.CONF_SCREEN_WIDTH / 6,
												Config.CONF_SCREEN_HEIGHT / 2)
										.start(Engine.tweenManager)
										.ease(aurelienribon.tweenengine.equations.Elastic.INOUT);
							}
							aurelienribon.tweenengine.Tween
									.to(bannerTop, 0, 2.0F)
									.target(Config.CONF_SCREEN_WIDTH / 2,
											Config.CONF_SCREEN_HEIGHT / 2)
									.start(Engine.tweenManager)
									.ease(aurelienribon.tweenengine.equations.Elastic.INOUT)
									.setCallback(new SlideInStepOne(this));
						}
						descentRunning = false;
						descentPhase = 0;
					}
					// Every bubble moves down, whether or not the stop test above matched it.
					bubble.nudgeDownFast();
				}
			}
		}
		// compressorY is still below 50 here, so this branch moves everything 2 pixels; the else
		// branch only clamps.
		if (compressorY < 50.0F) {
			gridOffsetY += 2.0;
			compressorY += 2.0F;
			if (compressor != null) {
				compressor.setPosition(GameConstants.compressorX, compressorY);
			}
		} else {
			compressorY = 50.0F;
		}
	}

	/**
	 * Raises the grid and compressor 5 pixels per frame while at least 5 pixels of liftLeft
	 * remain, so a remainder under 5 is never lifted. For example, liftLeft 62 gives twelve steps
	 * totalling 60 pixels, then stops with 2 left.
	 */
	private void liftRows() {
		if (liftLeft < 5.0) {
			liftingRows = false;
		} else {
			liftLeft -= 5.0;
			int columns = grid.length;
			int rows = grid[0].length;
			for (int c = 0; c < columns; c++) {
				for (int r = 0; r < rows; r++) {
					PuzzleBubble bubble = grid[c][r];
					if (bubble != null) {
						bubble.ascendSlightly();
						// Phase 2 records that a lift moved bubbles; descendRows sets it back to
						// 0.
						descentPhase = 2;
					}
				}
			}
			gridOffsetY -= 5.0;
			compressorY -= 5.0F;
			if (compressor != null) {
				compressor.setPosition(GameConstants.compressorX, compressorY);
			}
		}
	}

	/**
	 * Runs each frame while shotLanded is set, raising every grid bubble a little until one of
	 * them reaches gridTopY. The first bubble to get there consumes shotLanded. It then either
	 * starts the STOP-mode descent in phase 1 or, in other game types or the bonus stage, slides
	 * the banners in. Bubbles later in the same pass keep rising, but the banner path does not
	 * repeat.
	 */
	private void checkRowsReachedLine() {
		int columns = grid.length;
		int rows = grid[0].length;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					bubble.ascendSlightly();
					if (bubble.bounds.top <= gridTopY) {
						Log.e("tag", "\u4e0a\u5347\u4ee5\u540e\uff01\uff01\uff01\uff01");
						if (shotLanded) {
							// STOP mode outside the bonus stage hands over to the
							// accelerateDescent path in draw.
							if (gameType.equals("STOP") && bonusMode == 0) {
								descentRunning = true;
								descentPhase = 1;
							} else if (bannerTop != null) {
								if (bannerLeft != null) {
									aurelienribon.tweenengine.Tween
											.to(bannerLeft, 0, 1.0F)
											.target(Config.CONF_SCREEN_WIDTH / 6,
													Config.CONF_SCREEN_HEIGHT / 2)
											.start(Engine.tweenManager)
											.ease(aurelienribon.tweenengine.equations.Elastic.INOUT);
								}
								aurelienribon.tweenengine.Tween
										.to(bannerTop, 0, 2.0F)
										.target(Config.CONF_SCREEN_WIDTH / 2,
												Config.CONF_SCREEN_HEIGHT / 2)
										.start(Engine.tweenManager)
										.ease(aurelienribon.tweenengine.equations.Elastic.INOUT)
										.setCallback(new SlideOutStepOne(this));
							}
						}
						shotLanded = false;
					}
				}
			}
		}
	}

	/**
	 * Moves every grid bubble down one step and the grid offset and compressor down 1 pixel. While
	 * bubblesDescending is set, it also updates the boundary lines and decides whether play ends.
	 * Bubbles are visited row by row, so the last bubble visited decides the boundary line and the
	 * descent delay for the next frame.
	 */
	private static void descendRows() {
		int columns = grid.length;
		int rows = grid[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					bubble.nudgeDown();
					if (bubblesDescending) {
						descentPhase = 0;
						// Once a top is at or past 500, the bottom boundary line is shown instead
						// of the top one.
						if (bubble.bounds.top >= 500) {
							topBoundary.setVisible(false);
							bottomBoundary.setVisible(true);
						} else {
							topBoundary.setVisible(true);
							bottomBoundary.setVisible(false);
						}
						// A bubble within 20 pixels of the bottom line ends play: in the bonus
						// stage that counts as success, otherwise the remedy form opens. break
						// leaves only the column loop, so later rows are still visited.
						if (bubble.bounds.top >= BallSelector.bottomLineY - 20) {
							if (bonusMode == 1) {
								if (GameScene.bonusCountdown != null) {
									((Animation) GameScene.bonusCountdown.component)
											.sendCommand((byte) 4, new short[] { 7 });
								}
								aurelienribon.tweenengine.Tween
										.to(GameScene.bonusPanel, 0, 0.5F)
										.target(GameScene.bonusPanel.x + 500.0F,
												GameScene.bonusPanel.y)
										.start(Engine.tweenManager);
								aurelienribon.tweenengine.Tween
										.to(GameScene.bonusCountdown, 0, 1.0F)
										.target(GameScene.bonusCountdown.x,
												GameScene.bonusCountdown.y + 400.0F)
										.start(Engine.tweenManager);
								bubblesDescending = false;
								compressor = null;
								descentRunning = false;
								liftingRows = false;
								shotLanded = false;
								activeBubbles.clear();
								canShoot = true;
								showSuccess();
								break;
							}
							canShoot = false;
							showRemedyForm();
							TimerManager.pause(idleTimerId);
							break;
						}
						// A delay of -1 lets draw call this again every frame, since descentTick 1
						// > -1. A delay of 3 makes it wait until the fourth frame, which slows the
						// descent once bubbles are at or past 400.
						if (bubble.bounds.top < 400) {
							descentRunning = true;
							descentTick = 0;
							descentDelay = -1;
						}
						if (bubble.bounds.top >= 400) {
							descentRunning = true;
							descentTick = 0;
							descentDelay = 3;
						}
					}
				}
			}
		}
		gridOffsetY += 1.0;
		compressorY += 1.0F;
		if (compressor != null) {
			compressor.setPosition(GameConstants.compressorX, compressorY);
		}
	}

	/**
	 * Opens the form named "remedy". Callers pause the idle timer or stop input themselves.
	 */
	private static void showRemedyForm() {
		FormManager.show(null, "remedy");
	}

	/**
	 * Moves the bomb node to the given point and starts its animation; HideBombTask, attached to
	 * flag 2, later clears bombVisible. bombVisible is set even when the node does not exist, but
	 * updateBubbles only draws the bomb when both are present.
	 */
	public static void playBombAt(double targetX, double targetY) {
		bombVisible = true;
		if (bombSprite != null) {
			bombSprite.setPosition((float) targetX, (float) targetY);
			((Animation) bombSprite.component).sendCommand((byte) 4, new short[] { 0 });
			((Animation) bombSprite.component).sendCommand((byte) 2, new short[] { 0 });
			bombSprite.setFlagListener(2, new HideBombTask());
		}
	}

	/**
	 * Aims at x with a fixed y of 640; the level setups use it to reset the aim at the start.
	 */
	private static void setAimX(float x) {
		aimX = x;
		aimY = 640.0F;
	}

	/**
	 * Writes topScore to the shoot label in every mode. BOSS and LIDS also write bottomScore to
	 * the second label, and DROPS writes BallSelector.dropsCollected there instead. A label is
	 * skipped while it or its component is null; every caller in this class passes 0 as
	 * bottomScore.
	 */
	public static void updateScoreLabels(int topScore, int bottomScore) {
		if (levelMode.equals("BOSS")) {
			if (GameScene.shootLabel != null && GameScene.shootLabel.component != null)
				((TextLabel) GameScene.shootLabel.component).setText(String
						.valueOf(topScore));
			if (GameScene.anotherShoot != null && GameScene.anotherShoot.component != null)
				((TextLabel) GameScene.anotherShoot.component).setText(String
						.valueOf(bottomScore));
		} else if (levelMode.equals("LIDS")) {
			if (GameScene.shootLabel != null && GameScene.shootLabel.component != null)
				((TextLabel) GameScene.shootLabel.component).setText(String
						.valueOf(topScore));
			if (GameScene.anotherShoot != null && GameScene.anotherShoot.component != null)
				((TextLabel) GameScene.anotherShoot.component).setText(String
						.valueOf(bottomScore));
		} else if (levelMode.equals("DROPS")) {
			if (GameScene.shootLabel != null && GameScene.shootLabel.component != null)
				((TextLabel) GameScene.shootLabel.component).setText(String
						.valueOf(topScore));
			if (GameScene.anotherShoot != null && GameScene.anotherShoot.component != null)
				((TextLabel) GameScene.anotherShoot.component).setText(String
						.valueOf(BallSelector.dropsCollected));
		} else if (GameScene.shootLabel != null && GameScene.shootLabel.component != null) {
			((TextLabel) GameScene.shootLabel.component).setText(String
					.valueOf(topScore));
		}
	}

	/**
	 * Starts the tutorial overlay for levels 1 to 4, with a callback for when its tween ends, and
	 * moves the hand or arrow toward its mark. Any other level enables input immediately, while
	 * levels 1 to 4 leave inputEnabled as it is here.
	 */
	static void revealHelp(GameForm form) {
		GameProgress.loadPuzzleLevel();
		if (GameScene.levelId == 1) {
			helpStage1.setAlpha(1.0F);
			aurelienribon.tweenengine.Tween
					.to(helpStage1, 3, 1.0F).target(1.0F, 1.0F).start(Engine.tweenManager)
					.setCallback(new ShowHelpCallback(form));
			aurelienribon.tweenengine.Tween.to(helpArrow, 0, 1.5F).target(360.0F, 740.0F)
					.start(Engine.tweenManager);
		} else if (GameScene.levelId == 2) {
			aurelienribon.tweenengine.Tween
					.to(helpStage2, 3, 1.0F).target(1.0F).start(Engine.tweenManager)
					.setCallback(new ShowHelpCallback(form));
			aurelienribon.tweenengine.Tween.to(helpHand, 0, 1.5F).target(100.0F, 130.0F)
					.start(Engine.tweenManager);
		} else if (GameScene.levelId == 3) {
			// The stored prop counts are reloaded first, so the grant below checks the saved value
			// rather than whatever is in memory.
			if (Storage.has("gamePropSaveArr")) {
				GameProgress.gamePropCounts = (int[]) Storage
						.getObject("gamePropSaveArr");
			}
			// the tutorial hands out one prop if none is stored
			if (GameProgress.gamePropCounts[0] <= 0) {
				// The count goes from zero or less up by one and is saved immediately, so leaving
				// the level does not undo the grant.
				GameProgress.gamePropCounts[0]++;
				GameScene.applyGameProps();
				Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
				Storage.save();
			}
			aurelienribon.tweenengine.Tween
					.to(helpStage3, 3, 1.0F).target(1.0F).start(Engine.tweenManager)
					.setCallback(new ShowHelpCallback(form));
			aurelienribon.tweenengine.Tween.to(helpHand, 0, 1.5F).target(100.0F, 330.0F)
					.start(Engine.tweenManager);
		} else if (GameScene.levelId == 4) {
			helpStage4.setAlpha(0.0F);
			aurelienribon.tweenengine.Tween
					.to(helpStage4, 3, 1.0F).target(1.0F).start(Engine.tweenManager)
					.setCallback(new ShowHelpWithArrowCallback(form));
		} else {
			inputEnabled = true;
		}
	}

	/**
	 * Removes and then appends, so a bubble appears in activeBubbles at most once and is drawn
	 * after all the others.
	 */
	public static void addToActive(PuzzleBubble bubble) {
		activeBubbles.removeElement(bubble);
		activeBubbles.addElement(bubble);
	}

	/**
	 * Scores a popped bubble by the given type: 0 or 4 adds 100 to its scoreBonus, 1 or 3 adds
	 * 500, 2 adds 1000, and any other type adds nothing. The bubble's whole scoreBonus, including
	 * earlier additions, goes into score. The bubble then moves from the active and locked lists
	 * to settledBubbles.
	 */
	public static void awardPopped(PuzzleBubble bubble, int bubbleType) {
		BallBgForm particleSprite = new BallBgForm(bubble.x + bubbleSize / 2,
				bubble.y + bubbleSize / 2);
		particleSprite.chainFade(particleSprite);
		shotParticles.addElement(particleSprite);
		if (bubbleType != 0 && bubbleType != 4) {
			if (bubbleType != 1 && bubbleType != 3) {
				if (bubbleType == 2) {
					bubble.scoreBonus += 1000;
				}
			} else {
				bubble.scoreBonus += 500;
			}
		} else {
			bubble.scoreBonus += 100;
		}
		updateScoreLabels(score += bubble.scoreBonus, 0);
		// The first call only creates the list and shows no floating number. Later calls add one,
		// which draw paints and recycles once its alpha reaches about zero.
		if (scoreEffects == null) {
			scoreEffects = new Vector();
		} else {
			FloatingNumber scoreEffect = new FloatingNumber(bubble.scoreBonus,
					bubble.bounds.left + bubble.getView().width * 0.5F,
					bubble.bounds.top + bubble.getView().width * 0.5F);
			scoreEffect.showValue(bubble.scoreBonus);
			scoreEffect.dismiss();
			scoreEffects.addElement(scoreEffect);
		}
		removeActive(bubble);
		lockedBubbles.removeElement(bubble);
		settledBubbles.add(bubble);
	}

	// stars fly from three sides to the reached star marker
	private static void celebrateStar(Node marker) {
		cursorSprite = marker;
		(bottomStar = new StarForm()).setPosition(240.0F, 900.0F);
		if (cursorSprite != null) {
			((Animation) cursorSprite.component).sendCommand((byte) 4, new short[] { 1 });
			if (cursorSprite != null) {
				// Each star flies for 1 s to the marker, starting from (240, 900), (600, 400) or
				// (-600, 400).
				MoveTween.to(bottomStar, cursorSprite.x,
						cursorSprite.y, 1.0F).setCallback(new CenterFlashStepOne());
			}
			flashingStars.add(bottomStar);
			(rightStar = new StarForm()).setPosition(600.0F, 400.0F);
			if (cursorSprite != null) {
				MoveTween.to(rightStar, cursorSprite.x,
						cursorSprite.y, 1.0F).setCallback(new RightFlashStepOne());
			}
			flashingStars.add(rightStar);
			(leftStar = new StarForm()).setPosition(-600.0F, 400.0F);
			if (cursorSprite != null) {
				MoveTween.to(leftStar, cursorSprite.x,
						cursorSprite.y, 1.0F).setCallback(new LeftFlashStepOne());
			}
			flashingStars.add(leftStar);
		}
	}

	/**
	 * A three-star threshold of 190000 gives 0.001 pixel per point. Because the division is in
	 * float, a zero threshold gives an infinite ratio rather than an exception.
	 */
	private static void computePixelsPerScore() {
		pixelsPerScore = 190.0F / starThresholds[2];
	}

	/**
	 * Counts bubbles of types 39 to 45 into goalBubbleCount; in LIDS mode, draw ends the level
	 * when this count is zero.
	 */
	private static void countLidBubbles() {
		goalBubbleCount = 0;
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 39:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
						goalBubbleCount++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Counts type-80 bubbles into BallSelector.bossCount and returns the count; a zero count ends
	 * a BOSS level in draw.
	 */
	private static int countBossBubbles() {
		BallSelector.bossCount = 0;
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 80:
						BallSelector.bossCount++;
						break;
					default:
						break;
					}
				}
			}
		}
		return BallSelector.bossCount;
	}

	/**
	 * Counts types 48 to 54 into BallSelector.dropsCount. Each such bubble whose y is greater than
	 * 100 gets a particle the first time; powerLevel moving from 0 to 1 marks this, so no bubble
	 * gets a second particle.
	 */
	static void countDropBubbles() {
		BallSelector.dropsCount = 0;
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
						BallSelector.dropsCount++;
						if (puzzleBubble.y > 100.0F
								&& puzzleBubble.powerLevel == 0) {
							puzzleBubble.powerLevel = 1;
							puzzleBubble.particle = new BubbleParticle(
									puzzleBubble.x + 20.0F,
									puzzleBubble.y + 20.0F, puzzleBubble);
							puzzleBubble.particle.linkTo(puzzleBubble.particle);
						}
						break;
					default:
						break;
					}
				}
			}
		}
		Log.e("tag", "   BubbleManager.dropsCount   == " + BallSelector.dropsCount);
	}

	/**
	 * Gathers type-80 bubbles into bossBubbles and derives bossFacingCells from the first one.
	 * Each loop pass overwrites bossNeighbors, so it ends up holding the neighbours of the last
	 * boss found. For a boss at column 5, row 2, the cells are (4,4), (3,5), (4,5), (5,5), (6,4),
	 * (6,5) and (5,4).
	 */
	private static void collectBossBubbles() {
		bossBubbles.clear();
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 80:
						bossBubbles.add(puzzleBubble);
						break;
					default:
						break;
					}
				}
			}
		}
		for (int i = 0; i < bossBubbles.size(); i++) {
			bossNeighbors = ((PuzzleBubble) bossBubbles.elementAt(i))
					.getNeighborsOf((PuzzleBubble) bossBubbles.elementAt(i));
		}
		if (bossBubbles.size() > 0) {
			int column = ((PuzzleBubble) bossBubbles.firstElement()).gridX;
			int row = ((PuzzleBubble) bossBubbles.firstElement()).gridY;
			bossFacingCells = new int[][] { { column - 1, row + 2 },
					{ column - 2, row + 3 }, { column - 1, row + 3 },
					{ column, row + 3 }, { column + 1, row + 2 },
					{ column + 1, row + 3 }, { column, row + 2 } };
		}
	}

	/**
	 * Adds one to a BallSelector counter for each bubble of a listed special type; types 39 to 45
	 * all go to impPropCount. It never zeroes the counters, so it relies on resetState having run,
	 * and calling it twice doubles them.
	 */
	private static void countBubbleKinds() {
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 10:
						BallSelector.paintCount0++;
						break;
					case 11:
						BallSelector.paintCount1++;
						break;
					case 12:
						BallSelector.paintCount2++;
						break;
					case 13:
						BallSelector.paintCount3++;
						break;
					case 14:
						BallSelector.paintCount4++;
						break;
					case 15:
						BallSelector.paintCount5++;
						break;
					case 16:
						BallSelector.paintCount6++;
						break;
					case 17:
						BallSelector.spreadCount0++;
						break;
					case 18:
						BallSelector.spreadCount1++;
						break;
					case 19:
						BallSelector.spreadCount2++;
						break;
					case 20:
						BallSelector.spreadCount3++;
						break;
					case 21:
						BallSelector.spreadCount4++;
						break;
					case 22:
						BallSelector.spreadCount5++;
						break;
					case 23:
						BallSelector.spreadCount6++;
						break;
					case 24:
						BallSelector.starCount++;
						break;
					case 25:
						BallSelector.gemCount++;
						break;
					case 28:
						BallSelector.coinCount++;
						break;
					case 37:
						BallSelector.mimicCount++;
						break;
					case 38:
						BallSelector.iceCount++;
						break;
					case 39:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
						BallSelector.impPropCount++;
						break;
					case 46:
						BallSelector.colorBombCount++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * True only when the current level is 1 to 4 and its help overlay exists and is visible. While
	 * it is, touch input and the back key are held back.
	 */
	private static boolean isHelpVisible() {
		if (GameScene.levelId == 1) {
			if (helpStage1 != null && helpStage1.isVisible()) {
				return true;
			}
		} else if (GameScene.levelId == 2) {
			if (helpStage2 != null && helpStage2.isVisible()) {
				return true;
			}
		} else if (GameScene.levelId == 3) {
			if (helpStage3 != null && helpStage3.isVisible()) {
				return true;
			}
		} else if (GameScene.levelId == 4) {
			if (helpStage4 != null && helpStage4.isVisible()) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Moves a tutorial on from step 1 or step 2. Step 1 hides the tip and dog, switches the
	 * overlay animation and tweens it with the level's step-1 callback; step 2 fades the overlay
	 * with another callback. helpDismissing is set first so that onTouchUp ignores help taps
	 * during the tween. Any other step value does nothing.
	 */
	private void advanceHelp() {
		GameProgress.loadPuzzleLevel();
		if (GameScene.levelId == 1) {
			if (stage1Step == 1) {
				helpDismissing = true;
				helpStage1.setAlpha(0.0F);
				helpTip.setVisible(false);
				helpDog.setVisible(false);
				((Animation) helpStage1.component).sendCommand((byte) 4, new short[] { 1 });
				aurelienribon.tweenengine.Tween
						.to(helpStage1, 3, 1.0F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowBoardCallback(this));
			} else if (stage1Step == 2) {
				helpDismissing = true;
				aurelienribon.tweenengine.Tween
						.to(helpStage1, 3, 0.5F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowMenuCallback(this));
			}
		} else if (GameScene.levelId == 2) {
			if (stage2Step == 1) {
				helpDismissing = true;
				helpStage2.setAlpha(0.0F);
				helpTip.setVisible(false);
				helpDog.setVisible(false);
				helpHand.setVisible(false);
				((Animation) helpStage2.component).sendCommand((byte) 4, new short[] { 1 });
				aurelienribon.tweenengine.Tween
						.to(helpStage2, 3, 1.0F).target(1.0F).start(Engine.tweenManager)
						.setCallback(new ShowLevelSelectCallback(this));
			} else if (stage2Step == 2) {
				helpDismissing = true;
				aurelienribon.tweenengine.Tween
						.to(helpStage2, 3, 1.0F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowSecondPanelCallback(this));
			}
		} else if (GameScene.levelId == 3) {
			if (stage3Step == 1) {
				helpDismissing = true;
				helpStage3.setAlpha(0.0F);
				helpTip.setVisible(false);
				helpDog.setVisible(false);
				helpHand.setVisible(false);
				((Animation) helpStage3.component).sendCommand((byte) 4, new short[] { 1 });
				aurelienribon.tweenengine.Tween
						.to(helpStage3, 3, 1.0F).target(1.0F).start(Engine.tweenManager)
						.setCallback(new ShowRightPanelCallback(this));
			} else if (stage3Step == 2) {
				helpDismissing = true;
				aurelienribon.tweenengine.Tween
						.to(helpStage3, 3, 1.0F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowBottomPanelCallback(this));
			}
		} else if (GameScene.levelId == 4) {
			if (stage4Step == 1) {
				helpDismissing = true;
				helpStage4.setAlpha(0.0F);
				helpTip.setVisible(false);
				helpDog.setVisible(false);
				helpArrow.setVisible(false);
				((Animation) helpStage4.component).sendCommand((byte) 4, new short[] { 1 });
				aurelienribon.tweenengine.Tween
						.to(helpStage4, 3, 1.0F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowBallCallback(this));
			} else if (stage4Step == 2) {
				helpDismissing = true;
				aurelienribon.tweenengine.Tween
						.to(helpStage4, 3, 1.0F).target(0.0F).start(Engine.tweenManager)
						.setCallback(new ShowStartCallback(this));
			}
		}
	}

	public static void removeActive(PuzzleBubble bubble) {
		if (activeBubbles.contains(bubble))
			activeBubbles.removeElement(bubble);
	}

	/**
	 * Per-frame bubble pass called from draw. It applies the hit wobble and the idle wobble to
	 * neighbour positions, then draws every active bubble with its particle, draws boss bubbles a
	 * second time on top, and finally draws the bomb.
	 */
	private void updateBubbles(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		// neighbours of a hit bubble jiggle around it
		if (hitWobbleStep >= hitWobbleX.length) {
			// After the last table entry the hit state is dropped. The lists are cleared and set
			// to null, so the block below is skipped until new lists are assigned.
			hitWobbleStep = 0;
			if (hitNeighbors != null) {
				hitNeighbors.clear();
				hitNeighbors = null;
			}
			if (hitOuterBubbles != null) {
				hitOuterBubbles.clear();
				hitOuterBubbles = null;
			}
			hitBubble = null;
		}
		if (hitNeighbors != null && hitOuterBubbles != null
				&& hitBubble != null) {
			boolean hitWobbled = false;
			for (int i = hitNeighbors.size() - 1; i >= 0; i--) {
				tempBubble = (PuzzleBubble) hitNeighbors.elementAt(i);
				if (tempBubble != null) {
					// Neighbours on other rows move in both x and y, while same-row neighbours
					// move only in x. The sign depends on which side of the hit bubble each one
					// sits, so all of them move outward first and then back.
					if (tempBubble.gridY != hitBubble.gridY) {
						if (tempBubble.posX < hitBubble.posX) {
							tempBubble.posX += hitWobbleX[hitWobbleStep];
						} else {
							tempBubble.posX -= hitWobbleX[hitWobbleStep];
						}
						if (tempBubble.gridY < hitBubble.gridY) {
							tempBubble.posY += hitWobbleY[hitWobbleStep];
						} else {
							tempBubble.posY -= hitWobbleY[hitWobbleStep];
						}
					} else {
						if (tempBubble.posX < hitBubble.posX) {
							tempBubble.posX += hitWobbleX[hitWobbleStep];
						} else {
							tempBubble.posX -= hitWobbleX[hitWobbleStep];
						}
					}
					hitWobbled = true;
				}
			}
			// Outer bubbles on or below the hit row take posY -= outerWobbleY[step]; those above
			// it move only in x.
			if (hitWobbleStep < outerWobbleX.length) {
				for (int i = hitOuterBubbles.size() - 1; i >= 0; i--) {
					tempBubble = (PuzzleBubble) hitOuterBubbles.elementAt(i);
					if (tempBubble != null) {
						if (tempBubble.gridY >= hitBubble.gridY) {
							if (tempBubble.posX < hitBubble.posX) {
								tempBubble.posX += outerWobbleX[hitWobbleStep];
							} else {
								tempBubble.posX -= outerWobbleX[hitWobbleStep];
							}
							if (tempBubble.gridY < hitBubble.gridY) {
								tempBubble.posY += outerWobbleY[hitWobbleStep];
							} else {
								tempBubble.posY -= outerWobbleY[hitWobbleStep];
							}
						} else {
							if (tempBubble.posX < hitBubble.posX) {
								tempBubble.posX += outerWobbleX[hitWobbleStep];
							} else {
								tempBubble.posX -= outerWobbleX[hitWobbleStep];
							}
						}
					}
				}
			}
			// Only the inner ring decides whether the sequence advances. With no non-null inner
			// neighbour, the step restarts at 0 every frame.
			if (hitWobbled) {
				hitWobbleStep++;
			} else {
				hitWobbleStep = 0;
			}
		} else {
			hitWobbleStep = 0;
		}
		// Every 301 frames, unless the level has finished, PuzzleBubble.pickRandomBubble is called
		// to start a new idle wobble.
		wobbleTicks++;
		if (wobbleTicks > 300 && !levelFinished) {
			wobbleTicks = 0;
			PuzzleBubble.pickRandomBubble();
		}
		if (idleWobbleStep >= idleWobbleX.length) {
			idleWobbleStep = 0;
			idleWobbleNeighbors = null;
			idleWobbleBubble = null;
		}
		if (idleWobbleNeighbors != null && idleWobbleBubble != null) {
			boolean idleWobbled = false;
			for (int i = idleWobbleNeighbors.size() - 1; i >= 0; i--) {
				PuzzleBubble bubble = (PuzzleBubble) idleWobbleNeighbors.elementAt(i);
				if (bubble != null) {
					if (bubble.gridY != idleWobbleBubble.gridY) {
						if (bubble.posX < idleWobbleBubble.posX) {
							bubble.posX += idleWobbleX[idleWobbleStep];
						} else {
							bubble.posX -= idleWobbleX[idleWobbleStep];
						}
						if (bubble.gridY < idleWobbleBubble.gridY) {
							bubble.posY += idleWobbleY[idleWobbleStep];
						} else {
							bubble.posY -= idleWobbleY[idleWobbleStep];
						}
					} else {
						if (bubble.posX < idleWobbleBubble.posX) {
							bubble.posX += idleWobbleX[idleWobbleStep];
						} else {
							bubble.posX -= idleWobbleX[idleWobbleStep];
						}
					}
					// Unlike the hit wobble, the idle wobble moves the bounds together with posX
					// and posY.
					bubble.moveBoundsTo(new Point((int) bubble.posX,
							(int) bubble.posY));
					idleWobbled = true;
				}
			}
			if (idleWobbled) {
				idleWobbleStep++;
			} else {
				idleWobbleStep = 0;
			}
		} else {
			idleWobbleStep = 0;
		}

		if (activeBubbles.size() > 0) {
			// The list is locked for the whole pass. Each bubble is reset, drawn, snapped to the
			// grid when flagged, and then has its particle drawn at the particle's x offset.
			synchronized (activeBubbles) {
				for (int i = 0; i < activeBubbles.size(); i++) {
					if (activeBubbles.elementAt(i) != null) {
						((PuzzleBubble) activeBubbles.elementAt(i))
								.resetState();
						((PuzzleBubble) activeBubbles.elementAt(i)).draw(batch,
								((PuzzleBubble) activeBubbles.elementAt(i)).x,
								((PuzzleBubble) activeBubbles.elementAt(i)).y);
						if (((PuzzleBubble) activeBubbles.elementAt(i)).snapped) {
							((PuzzleBubble) activeBubbles.elementAt(i))
									.snapToGrid((PuzzleBubble) activeBubbles
											.elementAt(i));
						}
						if (((PuzzleBubble) activeBubbles.elementAt(i)).particle != null) {
							((PuzzleBubble) activeBubbles.elementAt(i)).particle
									.draw(batch,
											((PuzzleBubble) activeBubbles
													.elementAt(i)).x
													+ ((PuzzleBubble) activeBubbles
															.elementAt(i)).particle.offsetX,
											((PuzzleBubble) activeBubbles
													.elementAt(i)).y);
						}
					}
				}
			}
		}
		// Second pass: kind-80 bubbles are drawn again with draw(batch) after all the others, so
		// they appear over their neighbours.
		if (activeBubbles.size() > 0) {
			synchronized (activeBubbles) {
				for (int i = 0; i < activeBubbles.size(); i++) {
					if (activeBubbles.elementAt(i) != null
							&& ((PuzzleBubble) activeBubbles.elementAt(i)).component != null
							&& ((PuzzleBubble) activeBubbles.elementAt(i)).kind == 80) {
						((PuzzleBubble) activeBubbles.elementAt(i)).draw(batch);
					}
				}
			}
		}
		// The bomb is offset by this form's x and y, not by the root position that draw receives.
		if (bombVisible && bombSprite != null) {
			bombSprite.draw(batch, bombSprite.x + x, bombSprite.y + y);
		}
	}

	/**
	 * Same remove-then-append as addToActive.
	 */
	public static void moveToFront(PuzzleBubble bubble) {
		activeBubbles.removeElement(bubble);
		activeBubbles.addElement(bubble);
	}

	/**
	 * Also counts the bubble in dropsThisStage, which sets how many points awardDropped gives for
	 * each drop.
	 */
	public static void addToFallingList(PuzzleBubble bubble) {
		moveToFront(bubble);
		lockedBubbles.addElement(bubble);
		dropsThisStage++;
	}

	/**
	 * Like addToFallingList, but without counting a drop.
	 */
	public static void addToLanding(PuzzleBubble bubble) {
		moveToFront(bubble);
		lockedBubbles.addElement(bubble);
	}

	public static PuzzleBubble[][] getGrid() {
		return grid;
	}

	/**
	 * Moves every grid bubble up with ascend, and moves the compressor and grid offset up 120
	 * pixels. Outside STOP mode the boundary line is chosen per bubble, so the last bubble visited
	 * decides it: a top at or past 500 shows the bottom line.
	 */
	public static void raiseGrid() {
		int columns = grid.length;
		int rows = grid[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					bubble.ascend();
					if (!gameType.equals("STOP")) {
						if (bubble.bounds.top >= 500) {
							bottomBoundary.setVisible(true);
							topBoundary.setVisible(false);
						} else {
							bottomBoundary.setVisible(false);
							topBoundary.setVisible(true);
						}
					}
				}
			}
		}
		compressorY -= 120.0F;
		if (compressor != null) {
			compressor.setPosition(GameConstants.compressorX, compressorY);
		}
		gridOffsetY -= 120.0;
	}

	/**
	 * Outside the bonus stage, scores a dropped bubble with (dropsThisStage / 10 + 1) * 20 points
	 * using integer division: 0 to 9 drops give 20, 10 to 19 give 40, and 25 give 60. In the bonus
	 * stage it only spawns the particle and moves the bubble to settledBubbles.
	 */
	public static void awardDropped(PuzzleBubble bubble) {
		BallBgForm particleSprite = new BallBgForm(bubble.x + bubbleSize / 2,
				bubble.y + bubbleSize / 2);
		particleSprite.chainFade(particleSprite);
		shotParticles.addElement(particleSprite);
		if (bonusMode == 0) {
			comboPoints = (dropsThisStage / 10 + 1) * 20;
			updateScoreLabels(score += comboPoints, 0);
			if (scoreEffects == null) {
				scoreEffects = new Vector();
			} else {
				FloatingNumber scoreEffect = new FloatingNumber(comboPoints,
						bubble.bounds.left + bubble.getView().width * 0.5F,
						bubble.bounds.top + bubble.getView().width * 0.5F);
				scoreEffect.showValue(comboPoints);
				scoreEffect.dismiss();
				scoreEffects.addElement(scoreEffect);
			}
		}
		removeActive(bubble);
		lockedBubbles.removeElement(bubble);
		settledBubbles.add(bubble);
	}

	/**
	 * For "s1", "s2" or "s3", lights the corresponding markers by sending 1 to them and 0 to the
	 * rest, then flies stars to the highest lit marker. Any other string does nothing.
	 */
	private static void showStarPhase(String phase) {
		if (phase.equals("s1")) {
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4,
					new short[] { 0 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4,
					new short[] { 0 });
			celebrateStar(GameScene.oneStar);
		} else if (phase.equals("s2")) {
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4,
					new short[] { 0 });
			celebrateStar(GameScene.twoStar);
		} else if (phase.equals("s3")) {
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4,
					new short[] { 1 });
			celebrateStar(GameScene.threeStar);
		}
	}

	/**
	 * Hides the boundary lines and slides the fail banner to the screen centre in 0.5 s,
	 * continuing in FlashStepOne. Without the banner node, FailedForm is shown directly.
	 */
	public static void showFailed() {
		if (failBanner != null) {
			topBoundary.setVisible(false);
			bottomBoundary.setVisible(false);
			aurelienribon.tweenengine.Tween
					.to(failBanner, 0, 0.5F)
					.target(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2)
					.start(Engine.tweenManager).setCallback(new FlashStepOne());
		} else {
			FormManager.show("FailedForm", "failed");
		}
	}

	// bonus round played after a level finished with at least two stars
	private static void startStage(int stage) {
		// The bar ratio is computed before resetState, which does not touch starThresholds.
		computePixelsPerScore();
		resetState();
		shotPropCounts = new int[] { 0, 0, 0, 0, 0 };
		roundCounts = new int[] { 0, 0, 0, 0, 0 };
		roundTargets = new int[] { 0, 0, 0, 0, 0 };
		// The ten bucket nodes and five lids fade out over 2 s; each has its own action that runs
		// when its tween ends.
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucket1, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucket1Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucket2, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucket2Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucket3, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucket3Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucket4, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucket4Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucket5, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucket5Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucketBack1, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucketBack1Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucketBack2, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucketBack2Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucketBack3, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucketBack3Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucketBack4, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucketBack4Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.bucketBack5, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideBucketBack5Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.lid1, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideLid1Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.lid2, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideLid2Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.lid3, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideLid3Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.lid4, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideLid4Action());
		aurelienribon.tweenengine.Tween
				.to(GameScene.lid5, 3, 2.0F).target(0.0F).start(Engine.tweenManager)
				.setCallback(new HideLid5Action());
		// bonusMode 1 changes the rules elsewhere: the next type is fixed, drops and combos score
		// no points, and reaching the bottom line counts as success instead of opening the remedy
		// form.
		bonusMode = 1;
		BallSelector.fillPool();
		// The level index passed to getLevel is clamped at 0, but the row-length lookups below use
		// stage - 1 directly, so stage must be at least 1.
		int[][] mapData = (levelData = new LevelData(
				Assets.readText("extra_level_world_data"), 0))
				.getLevel(stage - 1 < 0 ? 0 : stage - 1);
		if (mapData != null) {
			random = new Random(System.currentTimeMillis());
			if (bannerTop == null) {
				(bannerTop = new Node(null)).setComponent(Element
						.create("UI_gameform", 40));
				((Animation) bannerTop.component).sendCommand((byte) 4, new short[] { 4 });
				bannerTop.setPosition(Config.CONF_SCREEN_WIDTH / 2, -Config.CONF_SCREEN_HEIGHT);
			} else {
				bannerTop.setPosition(Config.CONF_SCREEN_WIDTH / 2, -Config.CONF_SCREEN_HEIGHT);
				((Animation) bannerTop.component).sendCommand((byte) 4, new short[] { 4 });
			}
			if (bannerLeft == null) {
				(bannerLeft = new Node(null)).setComponent(Element
						.create("UI_gameform", 39));
			}
			((Animation) bannerLeft.component).sendCommand((byte) 4, new short[] { 0 });
			bannerLeft.setPosition(-Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT * 0.5F);
			GameScene.bonusPanel.setPosition(GameScene.bonusPanel.x + 500.0F,
					GameScene.bonusPanel.y);
			GameScene.bonusPanel.setVisible(true);
			aurelienribon.tweenengine.Tween.to(GameScene.bonusPanel, 0, 0.5F)
					.target(GameScene.bonusPanel.x - 500.0F, GameScene.bonusPanel.y)
					.start(Engine.tweenManager);
			GameScene.bonusCountdown.setPosition(GameScene.bonusCountdown.x,
					GameScene.bonusCountdown.y + 400.0F);
			GameScene.bonusCountdown.setVisible(true);
			((Animation) GameScene.bonusCountdown.component)
					.setAction((short) (startBubbleType + 52));
			((Animation) GameScene.bonusCountdown.component).sendCommand((byte) 4,
					new short[] { 0 });
			aurelienribon.tweenengine.Tween.to(GameScene.bonusCountdown, 0, 1.0F)
					.target(GameScene.bonusCountdown.x,
							GameScene.bonusCountdown.y - 400.0F).start(Engine.tweenManager);
			// gridTopY = 82 - (rows - 11) * (bubbleSize - 5); 14 rows at size 40 give 82 - 3 * 35
			// = -23, and the compressor starts 25 pixels above, at -48. bubbleSize still holds its
			// earlier value here and is recomputed below.
			gridTopY = 82 - (LevelData.extraLevelRowLengths[stage - 1] - 3 - 8)
					* (bubbleSize - 5);
			// The grid gets five rows more than the stage defines.
			int[] gridDimensions = { 11,
					LevelData.extraLevelRowLengths[stage - 1] + 5 };
			grid = (PuzzleBubble[][]) Array.newInstance(PuzzleBubble.class,
					gridDimensions);
			compressor = new CompressorForm();
			compressorY = gridTopY - 25;
			compressor.setPosition(GameConstants.compressorX, compressorY);
			if (topBoundary != null) {
				topBoundary.setVisible(true);
			}
			if (bottomBoundary != null) {
				bottomBoundary.setVisible(false);
			}
			if (bombSprite == null) {
				(bombSprite = new Node(null)).setComponent(Element
						.create("bomb", 0));
			}
			aimAngle = 0.0;
			SoundEffects.playPuzzleMusic();
			if (stage < 0) {
				stage = 0;
			}
			if (ballSelector == null) {
				ballSelector = new BallSelector();
			}
			ballSelector.reset();
			ballSelector.setSequence(BallSelector.tilePool);
			// The diameter comes from the first tile in the pool, raised to 40 if it is smaller.
			bubbleSize = ((BallSprite) BallSelector.tilePool.firstElement()).width;
			bubbleSize = bubbleSize < 40 ? 40 : bubbleSize;
			// Row r sits at y = 82 + r * (bubbleSize - 4.0192378865), and odd rows shift right by
			// half a bubble. With size 40, row 1, column 0 lands at x 29, y 117.
			for (int row = 0; row < LevelData.extraLevelRowLengths[stage - 1]; row++) {
				int posYInt = (int) (82.0 + row * (bubbleSize - 4.0192378865));
				for (int col = 0; col < 11; col++) {
					// -1 marks an empty cell; any other value is both the bubble type and the
					// index into the tile pool.
					if (mapData[col][row] != -1) {
						int posXInt = (int) (bubbleSize * col + 9 + row % 2
								* bubbleSize * 0.5F);
						PuzzleBubble newBubble = new PuzzleBubble(new Rect(
								posXInt, posYInt, bubbleSize + posXInt,
								bubbleSize + posYInt), mapData[col][row],
								(BallSprite) BallSelector.tilePool
										.elementAt(mapData[col][row]),
								ballSelector, col, row);
						grid[col][row] = newBubble;
						addToActive(newBubble);
						totalBubbles++;
					}
				}
			}
			// Every shot in the bonus stage uses startBubbleType.
			currentBubbleType = startBubbleType;
			nextBubbleType = startBubbleType;
			if (launcher == null) {
				(launcher = new AimPath(currentBubbleType)).recenter();
			} else {
				launcher.setColor(currentBubbleType);
			}
			nextBubble = new BallSprite(10, 663, nextBubbleType);
			// canShoot is false and shotLanded is true, so the next frames run
			// checkRowsReachedLine before play settles.
			canShoot = false;
			shotLanded = true;
			descentPhase = 1;
			dropCounter = 0;
			if (extraList == null) {
				extraList = new Vector();
			}
			scoreFlyers.clear();
			poppingBubbles.clear();
			poppedBubbles.clear();
			extraList.clear();
			countBubbleKinds();
			shotCounter = 0;
			launcher.setAim(0.0F, 0.0);
			setAimX(launcher.startX - 20.0F);
			if (GameScene.levelLabel != null) {
				((TextLabel) GameScene.levelLabel.component).setText(String
						.valueOf(stage));
			}
			// The bonus stage gets initialShots shots, whereas onInit keeps whatever shotsLeft
			// already holds.
			shotsLeft = initialShots;
			if (GameScene.limitShootLabel != null) {
				((TextLabel) GameScene.limitShootLabel.component).setText(String
						.valueOf(shotsLeft));
			}
			if (Storage.has("currentBestShootArr")) {
				GameScene.bestShootArr = (int[]) Storage
						.getObject("currentBestShootArr");
				if (GameScene.bestShootLabel != null) {
					((TextLabel) GameScene.bestShootLabel.component).setText(String
							.valueOf(GameScene.bestShootArr[stage - 1]));
				}
			} else if (GameScene.bestShootLabel != null) {
				((TextLabel) GameScene.bestShootLabel.component).setText(String
						.valueOf(0));
			}
		}
	}

	/**
	 * Queues a bubble for the one-per-frame burst in draw and starts a 0.2 s type-3 tween on it
	 * toward 0.5. It also counts the bubble in rollingCount, so three or more queued bubbles start
	 * the finish timer.
	 */
	public static void addToRecovery(PuzzleBubble bubble) {
		moveToFront(bubble);
		landingBubbles.addElement(bubble);
		aurelienribon.tweenengine.Tween.to(bubble, 3, 0.2F).target(0.5F).start(Engine.tweenManager);
		insertCount++;
		rollingCount++;
	}

	/**
	 * Levels 42 and above go to the form named "endgame"; all others go to SuccessForm.
	 */
	public static void showSuccess() {
		if (GameScene.levelId >= 42) {
			FormManager.show(null, "endgame");
		} else {
			FormManager.show("SuccessForm", "success");
		}
	}

	/**
	 * Flies a new current-bubble sprite from the next slot to (100, 580) in 0.2 s, then
	 * ZoomStepOne continues.
	 */
	private void animateLauncherIn(int bubbleType) {
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		aurelienribon.tweenengine.Tween
				.to(shotBall = new BallSprite(startXEff, startYEff, bubbleType),
						0, 0.2F).target(100.0F, 580.0F).start(Engine.tweenManager)
				.setCallback(new ZoomStepOne(this));
	}

	/**
	 * Visits cells from the last row and column back to the first, moving only bubbles for which
	 * isInFlight() returns true, the same test draw uses to treat a shot as stopped. The distance
	 * is twice the height of the first such bubble found, and the grid offset and compressor
	 * follow it. compressor is used without a null check here, so it must exist.
	 */
	public static void pushRowsDown() {
		int columnCount = grid.length - 1;
		int rowCount = grid[0].length - 1;
		int descentAmount = 0;
		for (int r = rowCount; r >= 0; r--) {
			for (int c = columnCount; c >= 0; c--) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					if (bubble.isInFlight()) {
						if (descentAmount <= 0) {
							descentAmount = bubble.getView().height * 2;
						}
						bubble.posY += (double) descentAmount;
						// While play is active, a moved bubble within 20 pixels of the bottom line
						// ends play: success in the bonus stage, the remedy form otherwise.
						if (bubblesDescending
								&& bubble.posY >= BallSelector.bottomLineY - 20) {
							levelFinished = true;
							TimerManager.stop(idleTimerId);
							idleTimerId = -1;
							if (bonusMode == 1) {
								canShoot = true;
								showSuccess();
							} else {
								canShoot = false;
								showRemedyForm();
								TimerManager.pause(idleTimerId);
								bubblesDescending = false;
								inputEnabled = false;
							}
						}
					}
					bubble.moveBoundsTo(new Point((int) bubble.posX,
							(int) bubble.posY));
				}
			}
		}
		gridOffsetY += (double) descentAmount;
		compressorY = descentAmount + compressorY;
		compressor.setPosition(GameConstants.compressorX, compressorY);
	}

	/**
	 * Slides the new next-bubble sprite into its slot over 0.5 s, starting 50 pixels left of and
	 * 35 pixels above it.
	 */
	private void animateNextBubble(int bubbleType) {
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		(queuedBall = new BallSprite(0, 0, bubbleType)).setPosition(startXEff - 50,
				startYEff - 35);
		aurelienribon.tweenengine.Tween
				.to(queuedBall, 0, 0.5F).target(startXEff, startYEff).start(Engine.tweenManager)
				.setCallback(new ZoomDoneAction(this));
	}

	/**
	 * Clears the combo counters only once comboEffects exists, that is after the first burst frame
	 * has created it.
	 */
	public static void resetCombo() {
		if (comboEffects != null) {
			comboCounter = 0;
			comboCount = 0;
		}
	}

	/**
	 * Likewise resets the drop combo and dropsThisStage only once scoreEffects exists.
	 */
	public static void resetDropCombo() {
		if (scoreEffects != null) {
			dropComboCounter = 0;
			dropsThisStage = 0;
		}
	}

	/**
	 * This and the three helpers below each clear one sprite field and always return null.
	 */
	static BallSprite clearSwapOutBall() {
		swapOutBall = null;
		return null;
	}

	static BallSprite clearSwapInBall() {
		swapInBall = null;
		return null;
	}

	static BallSprite clearShotBall() {
		shotBall = null;
		return null;
	}

	static BallSprite clearQueuedBall() {
		queuedBall = null;
		return null;
	}

	/**
	 * Clears bombVisible so that updateBubbles stops drawing the bomb; it always returns false.
	 */
	static boolean hideBomb() {
		bombVisible = false;
		return false;
	}

	/**
	 * Sets up a normal level. It resets shared state, spends the shop props chosen for the level,
	 * builds the banners and the level's help nodes, loads the grid from "level_world_data" and
	 * picks the first two bubble types. It ends by placing the star markers along the score bar;
	 * the tutorial itself is not started here.
	 */
	@Override
	protected final void onInit() {
		super.onInit();
		// Closes the Facade banner on entering play, as onPause also does.
		Facade.Instance().closeBanner();
		GameProgress.loadPuzzleLevel();
		int currentLevel = GameScene.levelId;
		// Computed before resetState, as startStage also does.
		computePixelsPerScore();
		if (GameScene.canGetStarBar != null) {
			GameScene.canGetStarBar.resetPosition();
		}
		fallingSprings.clear();
		resetState();
		GameScene.aimLineMode = 1;
		GameProgress.loadStageShopProps();
		// A selected prop is spent only when its index is non-negative, its [1] flag is 1 and its
		// [0] stock is positive. The stock then drops by one and the effect applies to this level:
		// 0 sets extraShotGranted, 1 sets aim line mode 2, 2 adds four shots, and 3 to 6 set a
		// 0.05 chance for types 7, 8, 9 or 47.
		for (int i = 0; i < selectedProps.length; i++) {
			if (selectedProps[i] >= 0
					&& GameProgress.stageShopPropCounts[selectedProps[i]][1] == 1
					&& GameProgress.stageShopPropCounts[selectedProps[i]][0] > 0) {
				GameProgress.stageShopPropCounts[selectedProps[i]][0]--;
				switch (selectedProps[i]) {
				case 0:
					extraShotGranted = true;
					break;
				case 1:
					GameScene.aimLineMode = 2;
					break;
				case 2:
					shotsLeft += 4;
					break;
				case 3:
					BallSelector.bonusChance7 = 0.05;
					break;
				case 4:
					BallSelector.bonusChance8 = 0.05;
					break;
				case 5:
					BallSelector.bonusChance9 = 0.05;
					break;
				case 6:
					BallSelector.bonusChance47 = 0.05;
					break;
				default:
					break;
				}
			}
		}
		// Saved immediately, so spent props stay spent even if the level is left early.
		Storage.put("stageShopPropCountArr",
				GameProgress.stageShopPropCounts);
		Storage.save();

		// Mode code sent to the banner animation: SCORE 0, BOSS 1, DROPS 2, LIDS 3, and anything
		// else 0.
		int gameModeCode;
		if (levelMode.equals("SCORE")) {
			gameModeCode = 0;
		} else if (levelMode.equals("BOSS")) {
			gameModeCode = 1;
		} else if (levelMode.equals("LIDS")) {
			gameModeCode = 3;
		} else if (levelMode.equals("DROPS")) {
			gameModeCode = 2;
		} else {
			gameModeCode = 0;
		}

		// Banner nodes are kept across levels; only their frame and their off-screen start
		// position are reset.
		if (bannerTop == null) {
			(bannerTop = new Node(null)).setComponent(Element.create(
					"UI_gameform", 40));
			((Animation) bannerTop.component).sendCommand((byte) 4,
					new short[] { (short) gameModeCode });
			bannerTop.setPosition(Config.CONF_SCREEN_WIDTH / 2, -Config.CONF_SCREEN_HEIGHT);
		} else {
			bannerTop.setPosition(Config.CONF_SCREEN_WIDTH / 2, -Config.CONF_SCREEN_HEIGHT);
			((Animation) bannerTop.component).sendCommand((byte) 4,
					new short[] { (short) gameModeCode });
		}
		if (bannerLeft == null) {
			(bannerLeft = new Node(null)).setComponent(Element.create(
					"UI_gameform", 39));
		}
		((Animation) bannerLeft.component).sendCommand((byte) 4, new short[] { 0 });
		bannerLeft.setPosition(-Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT * 0.5F);
		if (failBanner == null) {
			(failBanner = new Node(null)).setComponent(Element.create(
					"UI_gameform", 41));
		}
		failBanner.setPosition(-Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT * 0.5F);

		// Help nodes exist only on levels 1 to 4. resetState has already nulled them, so other
		// levels draw none.
		if (currentLevel == 1) {
			(helpStage1 = new Node(null)).setComponent(Element.create(
					"UI_help", 10));
			// The frame fetch sits inside the try, so if it throws, the overlay only logs and
			// keeps its default size.
			try {
				((Animation) helpStage1.component).atlas.getFrame(0, false);
				helpStage1.setSize(Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Animation) helpStage1.component).sendCommand((byte) 4, new short[] { 0 });
			helpStage1.setPosition(0.0F, 0.0F);
			helpStage1.setOrigin(helpStage1.width / 2, helpStage1.height / 2);
			helpStage1.setAlpha(0.0F);
			(helpHand = new Node(null)).setComponent(Element.create(
					"UI_help", 4));
			helpHand.setPosition(-240.0F, 350.0F);
			helpHand.setVisible(false);
			(helpArrow = new Node(null)).setComponent(Element.create(
					"UI_help", 5));
			helpArrow.setPosition(670.0F, 750.0F);
			(helpTip = new Node(null)).setComponent(Element.create(
					"UI_help", 6));
			helpTip.setPosition(220.0F, 420.0F);
			helpTip.setVisible(false);
			(helpDog = new Node(null)).setComponent(Element.create(
					"UI_help", 8));
			try {
				Frame dogResource = ((Animation) helpDog.component).atlas
						.getFrame(0, false);
				helpDog.setSize(dogResource.getWidth(), dogResource.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("tag", "newbieDogPoint     width  ==" + helpDog.width
					+ "  newbieDogPoint height" + helpDog.height);
			helpDog.setPosition(173 - helpDog.width / 2, 352 - helpDog.height / 2);
			helpDog.setVisible(false);
			(helpText = new Node(null)).setComponent(Element.create(
					"UI_help", 9));
			helpText.setPosition(240.0F, 800.0F);
			helpText.setVisible(false);
			(helpNextButton = new Node(null)).setComponent(Element.create(
					"UI_help", 14));
			helpNextButton.setPosition(80.0F, 800.0F);
			helpNextButton.setVisible(false);
		} else if (currentLevel == 2) {
			(helpStage2 = new Node(null)).setComponent(Element.create(
					"UI_help", 11));
			try {
				((Animation) helpStage2.component).atlas.getFrame(0, false);
				helpStage2.setSize(Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Animation) helpStage2.component).sendCommand((byte) 4, new short[] { 0 });
			helpStage2.setPosition(0.0F, 0.0F);
			helpStage2.setOrigin(helpStage2.width / 2, helpStage2.height / 2);
			helpStage2.setAlpha(0.0F);
			(helpHand = new Node(null)).setComponent(Element.create(
					"UI_help", 4));
			helpHand.setPosition(-100.0F, 130.0F);
			(helpTip = new Node(null)).setComponent(Element.create(
					"UI_help", 6));
			helpTip.setPosition(190.0F, 740.0F);
			helpTip.setVisible(false);
			(helpDog = new Node(null)).setComponent(Element.create(
					"UI_help", 8));
			try {
				Frame dogResource = ((Animation) helpDog.component).atlas
						.getFrame(0, false);
				helpDog.setSize(dogResource.getWidth(), dogResource.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.setPosition(130 - helpDog.width / 2, 700 - helpDog.height / 2);
			helpDog.setVisible(false);
			(helpText = new Node(null)).setComponent(Element.create(
					"UI_help", 9));
			helpText.setPosition(240.0F, 800.0F);
			helpText.setVisible(false);
			(helpNextButton = new Node(null)).setComponent(Element.create(
					"UI_help", 14));
			helpNextButton.setPosition(80.0F, 800.0F);
			helpNextButton.setVisible(false);
		} else if (currentLevel == 3) {
			(helpStage3 = new Node(null)).setComponent(Element.create(
					"UI_help", 13));
			try {
				((Animation) helpStage3.component).atlas.getFrame(0, false);
				helpStage3.setSize(Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Animation) helpStage3.component).sendCommand((byte) 4, new short[] { 0 });
			helpStage3.setPosition(0.0F, 0.0F);
			helpStage3.setOrigin(helpStage3.width / 2, helpStage3.height / 2);
			helpStage3.setAlpha(0.0F);
			(helpHand = new Node(null)).setComponent(Element.create(
					"UI_help", 4));
			helpHand.setPosition(-100.0F, 330.0F);
			(helpArrow = new Node(null)).setComponent(Element.create(
					"UI_help", 5));
			helpArrow.setPosition(350.0F, 450.0F);
			helpArrow.setVisible(false);
			(helpTip = new Node(null)).setComponent(Element.create(
					"UI_help", 6));
			helpTip.setPosition(400.0F, 120.0F);
			helpTip.setVisible(false);
			(helpDog = new Node(null)).setComponent(Element.create(
					"UI_help", 8));
			try {
				Frame dogResource = ((Animation) helpDog.component).atlas
						.getFrame(0, false);
				helpDog.setSize(dogResource.getWidth(), dogResource.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.setPosition(345 - helpDog.width / 2, 30 - helpDog.height / 2);
			helpDog.setVisible(false);
			(helpText = new Node(null)).setComponent(Element.create(
					"UI_help", 9));
			helpText.setPosition(240.0F, 800.0F);
			helpText.setVisible(false);
			(helpNextButton = new Node(null)).setComponent(Element.create(
					"UI_help", 14));
			helpNextButton.setPosition(80.0F, 800.0F);
			helpNextButton.setVisible(false);
		} else if (currentLevel == 4) {
			(helpStage4 = new Node(null)).setComponent(Element.create(
					"UI_help", 12));
			try {
				((Animation) helpStage4.component).atlas.getFrame(0, false);
				helpStage4.setSize(Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((Animation) helpStage4.component).sendCommand((byte) 4, new short[] { 0 });
			helpStage4.setPosition(0.0F, 0.0F);
			helpStage4.setAlpha(0.0F);
			(helpHand = new Node(null)).setComponent(Element.create(
					"UI_help", 4));
			helpHand.setPosition(100.0F, 300.0F);
			helpHand.setVisible(false);
			(helpArrow = new Node(null)).setComponent(Element.create(
					"UI_help", 5));
			helpArrow.setPosition(300.0F, 300.0F);
			helpArrow.setVisible(false);
			(helpLabel = new Node(null)).setComponent(Element.create(
					"UI_help", 7));
			helpLabel.setPosition(350.0F, 440.0F);
			helpLabel.setVisible(false);
			(helpTip = new Node(null)).setComponent(Element.create(
					"UI_help", 6));
			helpTip.setPosition(80.0F, 500.0F);
			helpTip.setVisible(false);
			(helpDog = new Node(null)).setComponent(Element.create(
					"UI_help", 8));
			try {
				Frame dogResource = ((Animation) helpDog.component).atlas
						.getFrame(0, false);
				helpDog.setSize(dogResource.getWidth(), dogResource.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.setPosition(45 - helpDog.width / 2, 440 - helpDog.height / 2);
			helpDog.setVisible(false);
			(helpText = new Node(null)).setComponent(Element.create(
					"UI_help", 9));
			helpText.setPosition(240.0F, 800.0F);
			helpText.setVisible(false);
			(helpNextButton = new Node(null)).setComponent(Element.create(
					"UI_help", 14));
			helpNextButton.setPosition(80.0F, 800.0F);
			helpNextButton.setVisible(false);
		}
		score = 0;
		// For "TRUE", the first level setup after the list is empty places five sprites for each
		// of the types 29, 31 and 33, fifteen in all, 800 pixels above the buckets. bonusCounts
		// then shares the shotPropCounts array.
		if (isElasticObj.equals("TRUE")) {
			if (sideBubbles.size() <= 0) {
				for (int marker = 0; marker < 3; marker++) {
					int tileType;
					if (marker == 0) {
						tileType = 29;
					} else if (marker == 1) {
						tileType = 31;
					} else {
						tileType = 33;
					}
					sideBubbles.add(new GameFormSprite(GameScene.bucket1.x,
							GameScene.bucket1.y - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket2.x,
							GameScene.bucket2.y - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket3.x,
							GameScene.bucket3.y - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket4.x,
							GameScene.bucket4.y - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket5.x,
							GameScene.bucket5.y - 800.0F, (short) tileType, marker));
				}
			}
			bonusCounts = shotPropCounts;
		}

		BallSelector.fillPool();
		(topBoundary = new BannerSprite("boundary")).resetY();
		(bottomBoundary = new BannerSprite("boundary2")).resetY();
		// STOP mode hides both boundary lines; other modes show both until the movers pick one.
		if (gameType.equals("STOP")) {
			topBoundary.setVisible(false);
			bottomBoundary.setVisible(false);
		} else {
			topBoundary.setVisible(true);
			bottomBoundary.setVisible(true);
		}
		int[][] mapData = (levelData = new LevelData(
				Assets.readText("level_world_data"), 1))
				.getLevel(currentLevel - 1 < 0 ? 0 : currentLevel - 1);
		if (mapData != null) {
			random = new Random(System.currentTimeMillis());
			// Same layout formulas as startStage, but with 100 extra rows. gridTopY again uses
			// bubbleSize before it is recomputed from the tile pool below.
			gridTopY = 82 - (LevelData.levelRowLengths[currentLevel - 1] - 3 - 8)
					* (bubbleSize - 5);
			int[] gridDimensions = { 11,
					LevelData.levelRowLengths[currentLevel - 1] + 100 };
			grid = (PuzzleBubble[][]) Array.newInstance(PuzzleBubble.class,
					gridDimensions);
			compressor = new CompressorForm();
			compressorY = gridTopY - 25;
			compressor.setPosition(GameConstants.compressorX, compressorY);
			(bombSprite = new Node(null)).setComponent(Element.create(
					"bomb", 0));
			new BallBgForm(0.0F, 0.0F);
			new ComboSprite();
			new CoinSprite();
			aimAngle = 0.0;
			SoundEffects.playPuzzleMusic();
			if (currentLevel < 0) {
				currentLevel = 0;
			}
			if (ballSelector == null) {
				ballSelector = new BallSelector();
			}
			ballSelector.reset();
			ballSelector.setSequence(BallSelector.tilePool);
			bubbleSize = ((BallSprite) BallSelector.tilePool.firstElement()).width;
			bubbleSize = bubbleSize < 40 ? 40 : bubbleSize;
			for (int row = 0; row < LevelData.levelRowLengths[currentLevel - 1]; row++) {
				int posYInt = (int) (82.0 + row * (bubbleSize - 4.0192378865));
				for (int col = 0; col < 11; col++) {
					if (mapData[col][row] != -1) {
						int posXInt = (int) (bubbleSize * col + 9 + row % 2
								* bubbleSize * 0.5F);
						PuzzleBubble newBubble = new PuzzleBubble(new Rect(
								posXInt, posYInt, bubbleSize + posXInt,
								bubbleSize + posYInt), mapData[col][row],
								(BallSprite) BallSelector.tilePool
										.elementAt(mapData[col][row]),
								ballSelector, col, row);
						grid[col][row] = newBubble;
						addToActive(newBubble);
						if (newBubble.kind == 38) {
							((Animation) newBubble.component).sendCommand((byte) 4,
									new short[] { 0 });
						}
						totalBubbles++;
					}
				}
			}
			collectBossBubbles();
			// The first two entries seed the current and next bubbles when they are non-negative.
			// Each one used is counted in usedPropCount, so draw continues from the right index.
			if (presetBubbles.length >= 2) {
				if (presetBubbles[0] >= 0) {
					currentBubbleType = presetBubbles[0];
					usedPropCount++;
				} else {
					currentBubbleType = ballSelector.pickType(random);
				}
				if (presetBubbles[1] >= 0) {
					nextBubbleType = presetBubbles[1];
					usedPropCount++;
				} else {
					nextBubbleType = ballSelector.pickType(random);
				}
			} else {
				currentBubbleType = ballSelector.pickType(random);
				nextBubbleType = ballSelector.pickType(random);
			}
			if (launcher == null) {
				(launcher = new AimPath(currentBubbleType)).recenter();
			} else {
				launcher.setColor(currentBubbleType);
			}
			nextBubble = new BallSprite(10, 663, nextBubbleType);
			// Unlike the bonus stage, shooting is on and bonusMode is 0; shotLanded still makes
			// the grid rise to the top line first.
			canShoot = true;
			shotLanded = true;
			bonusMode = 0;
			descentPhase = 1;
			dropCounter = 0;
			if (extraList == null) {
				extraList = new Vector();
			}
			scoreFlyers.clear();
			poppingBubbles.clear();
			poppedBubbles.clear();
			extraList.clear();
			countBubbleKinds();
			shotCounter = 0;
			launcher.setAim(0.0F, 0.0);
			setAimX(launcher.startX - 20.0F);
			if (GameScene.levelLabel != null) {
				((TextLabel) GameScene.levelLabel.component).setText(String
						.valueOf(currentLevel));
			}
			// shotsLeft is shown as it stands, including the four shots a prop may have added
			// above.
			if (GameScene.limitShootLabel != null) {
				((TextLabel) GameScene.limitShootLabel.component).setText(String
						.valueOf(shotsLeft));
			}
			if (Storage.has("currentBestShootArr")) {
				GameScene.bestShootArr = (int[]) Storage
						.getObject("currentBestShootArr");
				if (GameScene.bestShootLabel != null) {
					((TextLabel) GameScene.bestShootLabel.component).setText(String
							.valueOf(GameScene.bestShootArr[currentLevel - 1]));
				}
			} else if (GameScene.bestShootLabel != null) {
				((TextLabel) GameScene.bestShootLabel.component).setText(String
						.valueOf(0));
			}
			// Each marker's y is reduced by pixelsPerScore times its threshold, starting from
			// where the marker currently is, so the three-star marker always moves exactly 190
			// pixels. With thresholds 1000, 2000 and 3000, the other two move about 63 and 127
			// pixels.
			GameScene.oneStar.setPosition(GameScene.oneStar.x - 5.0F,
					GameScene.oneStar.y - pixelsPerScore
							* starThresholds[0]);
			GameScene.twoStar.setPosition(GameScene.twoStar.x - 10.0F,
					GameScene.twoStar.y - pixelsPerScore
							* starThresholds[1]);
			GameScene.threeStar.setPosition(GameScene.threeStar.x - 15.0F,
					GameScene.threeStar.y - pixelsPerScore
							* starThresholds[2]);
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4,
					new short[] { 0 });
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4,
					new short[] { 0 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4,
					new short[] { 0 });
		}
	}

	/**
	 * Frame entry point. It first updates the game: firing, bursts, goal and shot checks, star
	 * progress, automatic shots, flight steps and grid motion. It then paints every layer from the
	 * background up to the help overlays, using the positions and lists just updated.
	 */
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch,
			float rootPositionX, float rootPositionY) {
		framesSinceShot++;
		if (bubblesDescending) {
			if (launcher != null) {
				// aimAngle is in degrees from straight up, positive to the right. With dx = aimX
				// minus the launcher centre x and dy = the launcher centre y minus aimY, atan2(dx,
				// dy) gives 0 for a point straight above and 90 for one level to the right.
				// aimAngleAlt is pi - atan2(dy, dx) in radians, which is pi/2 straight up.
				aimAngle = Math.atan2(aimX - (launcher.x + launcher.width / 2)
						/ Engine.scaleX, (launcher.y + launcher.height / 2) / Engine.scaleY
						- aimY)
						* 180.0 / Math.PI;
				aimAngleAlt = Math.PI
						- Math.atan2((launcher.y + launcher.height / 2) / Engine.scaleY
								- aimY, aimX - (launcher.x + launcher.width / 2)
								/ Engine.scaleX);
			} else {
				aimAngle = 0.0;
			}
			if (aimPending) {
				aimPending = false;
				if (firedBubble == null && framesSinceShot > 20) {
					framesSinceShot = 0;
					BallSelector.launcherReady = false;
					BallSelector.nextBallReady = false;
					// The same radian angle, scaled to the range 0 to bubbleSize and clamped to at
					// least 1, is passed to the new PuzzleBubble; straight up with size 40 gives
					// 20.
					double snapRadius = (Math.PI - Math.atan2(
							(launcher.y + launcher.height / 2) / Engine.scaleY - aimY,
							aimX - (launcher.x + launcher.width / 2) / Engine.scaleX))
							* bubbleSize / Math.PI;
					if (snapRadius < 1.0) {
						snapRadius = 1.0;
					}
					int tempLeft = launcher.hitX;
					int tempTop = launcher.hitY;
					int tempRight = tempLeft + bubbleSize;
					int tempBottom = tempTop + bubbleSize;
					addToActive(firedBubble = new PuzzleBubble(new Rect(tempLeft,
							tempTop, tempRight, tempBottom), snapRadius,
							currentBubbleType, ballSelector));
					// The next type becomes current and the launcher sprite animates in before the
					// new next type is chosen.
					currentBubbleType = nextBubbleType;
					if (launcher != null) {
						launcher.setColor(currentBubbleType);
					}
					animateLauncherIn(currentBubbleType);
					// Choosing the new next type. Once usedPropCount reaches 5, only the first
					// prop chance that is set is tried, only at its shot count (30, 35, 40 or 45
					// left) and only once per level. Before that, presetBubbles is consumed in
					// order. The bonus stage always uses startBubbleType.
					if (bonusMode == 0) {
						if (usedPropCount >= 5) {
							// -1 means nothing was chosen yet; the check after this block replaces
							// it with a random type.
							nextBubbleType = -1;
							if (BallSelector.bonusChance7 > 0.0) {
								if (shotsLeft == 30
										&& BallSelector.bonusCount7 <= 0.0) {
									BallSelector.bonusCount7 += 1.0;
									nextBubbleType = 7;
								}
							} else if (BallSelector.bonusChance8 > 0.0) {
								if (shotsLeft == 35
										&& BallSelector.bonusCount8 <= 0.0) {
									BallSelector.bonusCount8 += 1.0;
									nextBubbleType = 8;
								}
							} else if (BallSelector.bonusChance9 > 0.0) {
								if (shotsLeft == 40
										&& BallSelector.bonusCount9 <= 0.0) {
									BallSelector.bonusCount9 += 1.0;
									nextBubbleType = 9;
								}
							} else if (BallSelector.bonusChance47 > 0.0) {
								if (shotsLeft == 45
										&& BallSelector.bonusCount47 <= 0.0) {
									BallSelector.bonusCount47 += 1.0;
									nextBubbleType = 47;
								}
							} else {
								nextBubbleType = ballSelector.pickType(random);
							}
						} else if (presetBubbles[usedPropCount] >= 0) {
							nextBubbleType = presetBubbles[usedPropCount];
							usedPropCount++;
						} else {
							nextBubbleType = ballSelector.pickType(random);
						}
					} else {
						nextBubbleType = startBubbleType;
					}
					// Any negative type left here, whether from the prop branch or from a negative
					// preset, becomes a random pick.
					nextBubbleType = nextBubbleType < 0 ? ballSelector
							.pickType(random) : nextBubbleType;
					animateNextBubble(nextBubbleType);
					nextBubble.setType(nextBubbleType);
					SoundEffects.playCannonShoot();
				}
			}
			if (launcher != null) {
				launcher.setAim((float) aimAngle, aimAngleAlt);
			}
		}
		// Bursts one queued bubble per frame, always the first in landingBubbles, so clearing n
		// bubbles takes n frames.
		if (landingBubbles.size() > 0) {
			PuzzleBubble activeBubble = (PuzzleBubble) landingBubbles
					.firstElement();
			BallBgForm particleSprite = new BallBgForm(activeBubble.x
					+ bubbleSize / 2, activeBubble.y + bubbleSize / 2);
			particleSprite.chainFade(particleSprite);
			scoreFlyers.addElement(particleSprite);
			if (activeBubble.getType() == 26) {
				SoundEffects.playWoodenBurst();
			} else if (activeBubble.getType() == 27) {
				SoundEffects.playStoneBurst();
			} else {
				SoundEffects.playBubbleBurst();
			}
			// Outside the bonus stage, each burst scores 10 points for the first three in a combo
			// and (comboCount - 2) * 10 after that, so the fourth gives 20 and the fifth 30. The
			// very first burst only creates comboEffects and scores nothing.
			if (bonusMode == 0 && canShoot) {
				if (comboEffects == null) {
					comboEffects = new Vector();
				} else {
					comboCount++;
					int currentPoints;
					if (comboCount <= 3) {
						currentPoints = 10;
					} else {
						currentPoints = (comboCount - 2) * 10 + 0;
					}
					FloatingNumber comboEffect = new FloatingNumber(currentPoints,
							activeBubble.bounds.left + bubbleSize / 2,
							activeBubble.bounds.top + bubbleSize / 2);
					comboEffect.showValue(currentPoints);
					score = currentPoints + score;
					comboEffect.playAppear(comboEffect);
					comboEffects.addElement(comboEffect);
				}
			}
			removeActive(activeBubble);
			if (landingBubbles.contains(activeBubble)) {
				landingBubbles.removeElement(activeBubble);
				recycledBubbles.add(activeBubble);
			}
		}
		// the shot bubble has stopped: update goals and counters
		if (firedBubble != null && firedBubble.isInFlight()) {
			// goalBubbleCount and bossCount are forced to 1 where a mode does not use them, so
			// only that mode's own count can end the level.
			if (levelMode.equals("BOSS") && bonusMode == 0) {
				goalBubbleCount = 1;
				countBossBubbles();
			} else if (levelMode.equals("DROPS")) {
				countDropBubbles();
				goalBubbleCount = 1;
				BallSelector.bossCount = 1;
			} else {
				goalBubbleCount = 1;
				BallSelector.bossCount = 1;
				if (levelMode.equals("LIDS")) {
					countLidBubbles();
				}
			}
			Log.e("tag", "    importBubbleCount  \u91cd\u8981\u7403\u6570\u91cf  :  " + goalBubbleCount);
			// Because && binds before ||, the level ends when no picked bubbles remain outside
			// BOSS mode, or when the goal count or boss count is zero. The lock timer (100 ms)
			// then drives the automatic shots and the idle timer (1000 ms) the final check. Each
			// timer is registered only while its id is still the sentinel.
			if (ballSelector.getPickedTotal() <= 0 && !levelMode.equals("BOSS")
					|| goalBubbleCount <= 0 || BallSelector.bossCount <= 0) {
				levelFinished = true;
				bubblesDescending = false;
				topBoundary.setVisible(false);
				bottomBoundary.setVisible(false);
				compressor = null;
				if (lockTimerId == -6) {
					lockTimerId = TimerManager.addEventListener(this, 100,
							(byte) 2, 0, null);
				}
				if (idleTimerId == -1) {
					idleTimerId = TimerManager.addEventListener(this, 1000,
							(byte) 2, 0, null);
				}
			} else if (bonusMode == 0) {
				// In STOP mode, each stopped shot measures whether the grid must be lifted back to
				// the y 400 line.
				if (gameType.equals("STOP")) {
					measureLift();
				}
				elapsedTicks++;
				// scoreDelta is the score gained since the previous stopped shot; the score-roll
				// timer reads it.
				scoreDelta = score - lastScore;
				lastScore = score;
				// On the last shot the remedy form opens. In BOSS mode it does not open when
				// bossBubble exists and has no hits left.
				if (--shotsLeft <= 0) {
					if (levelMode.equals("BOSS")) {
						if (bossBubble == null) {
							showRemedyForm();
							TimerManager.pause(idleTimerId);
							bubblesDescending = false;
							inputEnabled = false;
						} else if (bossBubble.hitsLeft > 0) {
							showRemedyForm();
							TimerManager.pause(idleTimerId);
							bubblesDescending = false;
							inputEnabled = false;
						}
					} else {
						showRemedyForm();
						TimerManager.pause(idleTimerId);
						bubblesDescending = false;
						inputEnabled = false;
					}
					if (GameScene.limitShootLabel != null) {
						((TextLabel) GameScene.limitShootLabel.component).setText(String
								.valueOf(0));
					}
				} else {
					// A prop hint is placed once per level, the first time shotsLeft reaches a
					// multiple of 5. A random slot index below the number of usable slots picks
					// the icon, with slot type 3 mapping to tile 47 and other types to type + 7.
					// The hint then slides 200 pixels left.
					if (shotsLeft % 5 == 0 && !propHintPlaced) {
						propHintPlaced = true;
						int usableSlots = 0;
						for (int i = 0; i < GameScene.gamePropSlots.length; i++) {
							if (GameScene.gamePropSlots[i][1] >= 0) {
								usableSlots++;
							}
						}
						if (usableSlots > 0) {
							if ((propHintSlot = (int) (usableSlots * Math.random())) == 0) {
								GameScene.propHint = new Node(null);
								if (GameScene.gamePropSlots[0][0] == 3) {
									GameScene.propHint.setComponent(Element.create(
											"balls", 47));
								} else {
									GameScene.propHint.setComponent(Element.create(
											"balls", GameScene.gamePropSlots[0][0] + 7));
								}
							} else if (propHintSlot == 1) {
								GameScene.propHint = new Node(null);
								if (GameScene.gamePropSlots[1][0] == 3) {
									GameScene.propHint.setComponent(Element.create(
											"balls", 47));
								} else {
									GameScene.propHint.setComponent(Element.create(
											"balls", GameScene.gamePropSlots[1][0] + 7));
								}
							} else if (propHintSlot == 2) {
								GameScene.propHint = new Node(null);
								if (GameScene.gamePropSlots[2][0] == 3) {
									GameScene.propHint.setComponent(Element.create(
											"balls", 47));
								} else {
									GameScene.propHint.setComponent(Element.create(
											"balls", GameScene.gamePropSlots[2][0] + 7));
								}
							}
							Log.e("2222222222222222222222", " tempHintCount ==  "
									+ propHintSlot);
							aurelienribon.tweenengine.Tween
									.to(GameScene.propHint, 0, 0.5F)
									.target(GameScene.propHint.x - 200.0F,
											GameScene.propHint.y).start(Engine.tweenManager);
						}
					}
					if (GameScene.limitShootLabel != null) {
						((TextLabel) GameScene.limitShootLabel.component).setText(String
								.valueOf(shotsLeft));
					}
				}
				// Percentage of bubbles gone: (total - picked) * 100 / total in integer division,
				// so 80 total and 20 picked give 75. The result is clamped to 100, and it is 0
				// when picked is not below the total.
				if (totalBubbles <= ballSelector.getPickedTotal()) {
					GameScene.clearPercent = 0;
				} else {
					GameScene.clearPercent = (totalBubbles - ballSelector
							.getPickedTotal()) * 100 / totalBubbles;
				}
				GameScene.clearPercent = GameScene.clearPercent >= 100 ? 100
						: GameScene.clearPercent;
			} else {
				// Bonus stage: each stopped shot counts down, and the countdown frame becomes 7 -
				// shotsLeft. At zero the grid is frozen and a fresh 1000 ms idle timer ends the
				// stage.
				shotsLeft--;
				if (GameScene.bonusCountdown != null) {
					((Animation) GameScene.bonusCountdown.component).sendCommand((byte) 4,
							new short[] { (short) (7 - shotsLeft) });
				}
				shotsLeft = shotsLeft < 0 ? 0 : shotsLeft;
				if (GameScene.limitShootLabel != null) {
					((TextLabel) GameScene.limitShootLabel.component).setText(String
							.valueOf(shotsLeft));
				}
				if (shotsLeft <= 0) {
					activeBubbles.clear();
					bubblesDescending = false;
					topBoundary.setVisible(false);
					bottomBoundary.setVisible(false);
					compressor = null;
					if (GameScene.limitShootLabel != null) {
						((TextLabel) GameScene.limitShootLabel.component).setText(String
								.valueOf(0));
					}
					if (idleTimerId != -1) {
						TimerManager.stop(idleTimerId);
						idleTimerId = -1;
					}
					idleTimerId = TimerManager.addEventListener(this, 1000,
							(byte) 2, 0, null);
				}
			}
			updateScoreLabels(score, 0);
			// Three or more queued bursts start the 1 ms finish timer, which lifts the grid 1
			// pixel per tick for 40 ticks.
			if (rollingCount >= 3 && !gameType.equals("STOP")
					&& finishTimerId == -4) {
				finishTimerId = TimerManager.addEventListener(this, 1,
						(byte) 2, 0, null);
			}
			// The stopped shot moves to bubblesToRemove and the slot is freed, so the next tap can
			// fire.
			synchronized (firedBubble) {
				bubblesToRemove.add(firedBubble);
				firedBubble = null;
			}
			// Current and next types whose slot is no longer active are replaced at random, except
			// the prop types 7, 8, 9 and 47.
			if (bubblesDescending) {
				if (currentBubbleType != 9 && currentBubbleType != 7
						&& currentBubbleType != 47 && currentBubbleType != 8
						&& !ballSelector.isSlotActive(currentBubbleType)) {
					currentBubbleType = ballSelector.pickType(random);
					launcher.setColor(currentBubbleType);
				}
				if (nextBubbleType != 9 && nextBubbleType != 7
						&& nextBubbleType != 47 && nextBubbleType != 8
						&& !ballSelector.isSlotActive(nextBubbleType)) {
					nextBubbleType = ballSelector.pickType(random);
					nextBubble.setType(nextBubbleType);
				}
			}
		}
		updateScoreLabels(score, 0);
		// levelFinished is consumed here once: every remaining grid bubble is queued through
		// addToRecovery.
		if (levelFinished) {
			levelFinished = false;
			int columns = grid.length;
			int rows = grid[0].length;
			for (int c = 0; c < columns; c++) {
				for (int r = 0; r < rows; r++) {
					if (grid[c][r] != null) {
						addToRecovery(grid[c][r]);
					}
				}
			}
		}
		// BOSS levels are also checked every frame, so play ends as soon as no boss remains, not
		// only after a shot; here the idle timer uses 100 ms.
		if (bubblesDescending && levelMode.equals("BOSS") && bonusMode == 0) {
			countBossBubbles();
			if (BallSelector.bossCount <= 0) {
				bubblesDescending = false;
				activeBubbles.clear();
				topBoundary.setVisible(false);
				bottomBoundary.setVisible(false);
				compressor = null;
				if (lockTimerId == -6) {
					lockTimerId = TimerManager.addEventListener(this, 100,
							(byte) 2, 0, null);
				}
				if (idleTimerId == -1) {
					idleTimerId = TimerManager.addEventListener(this, 100,
							(byte) 2, 0, null);
				}
			}
		}
		// The else-if chain lets at most one star level be reached per frame, so a large score
		// jump lights the stars over consecutive frames. The bar fill is score times
		// pixelsPerScore, capped at 190.
		if (bonusMode == 0) {
			if (score >= starThresholds[0] && starLevel == 0) {
				starLevel = 1;
				showStarPhase("s1");
				starPhase = "s1";
				starBarFill = 0.0F;
			} else if (score >= starThresholds[1] && starLevel == 1) {
				starLevel = 2;
				showStarPhase("s2");
				starPhase = "s2";
				starBarFill = 0.0F;
			} else if (score >= starThresholds[2] && starLevel == 2) {
				starLevel = 3;
				showStarPhase("s3");
				starPhase = "s3";
				starBarFill = 0.0F;
			}
			int currentScore = score;
			if (GameScene.canGetStarBar != null) {
				starBarFill = pixelsPerScore * currentScore > 190.0F ? 190.0F
						: currentScore * pixelsPerScore;
				GameScene.canGetStarBar.shiftY(starBarFill);
			}
		}
		// Automatic shot requested by the lock timer. It is fired at the fixed point (80, 140) as
		// previewBubble, and the next type is random from 0 to 5 via (int)(Math.random() * 6).
		if (nextAimPending) {
			nextAimPending = false;
			if (previewBubble == null) {
				BallSelector.launcherReady = false;
				BallSelector.nextBallReady = false;
				if (launcher != null) {
					aimAngle = Math.atan2(80.0F - (launcher.x + launcher.width / 2)
							/ Engine.scaleX, (launcher.y + launcher.height / 2) / Engine.scaleY
							- 140.0F)
							* 180.0 / Math.PI;
					aimAngleAlt = Math.PI
							- Math.atan2((launcher.y + launcher.height / 2)
									/ Engine.scaleY - 140.0F, 80.0F
									- (launcher.x + launcher.width / 2) / Engine.scaleX);
				} else {
					aimAngle = 0.0;
					aimAngleAlt = 0.0;
				}
				double angle = (Math.PI - Math.atan2(
						(launcher.y + launcher.height / 2) / Engine.scaleY - 140.0F,
						80.0F - (launcher.x + launcher.width / 2) / Engine.scaleX))
						* bubbleSize / Math.PI;
				if (angle < 1.0) {
					angle = 1.0;
				}
				int positionLeft = launcher.hitX;
				int positionTop = launcher.hitY;
				int positionRight = positionLeft + bubbleSize;
				int positionBottom = positionTop + bubbleSize;
				previewBubble = new PuzzleBubble(new Rect(positionLeft,
						positionTop, positionRight, positionBottom), angle,
						currentBubbleType, ballSelector);
				addToActive(previewBubble);
				currentBubbleType = nextBubbleType;
				if (launcher != null) {
					launcher.setColor(currentBubbleType);
				}
				animateLauncherIn(currentBubbleType);
				nextBubbleType = (int) (Math.random() * 6.0);
				animateNextBubble(nextBubbleType);
				if (nextBubble != null) {
					nextBubble.setType(nextBubbleType);
				}
				SoundEffects.playCannonShoot();
			}
		}
		if (launcher != null) {
			launcher.setAim((float) aimAngle, aimAngleAlt);
		}
		// The automatic shot is forgotten once it reports reachedTop, which allows the next one to
		// be fired.
		if (previewBubble != null && previewBubble.reachedTop) {
			previewBubble = null;
		}
		// Up to 25 flight steps run per frame, and stepping stops as soon as isInFlight() reports
		// the shot stopped.
		if (firedBubble != null) {
			for (int physicsTicks = 0; physicsTicks < 25; physicsTicks++) {
				if (firedBubble != null && !firedBubble.isInFlight()) {
					firedBubble.updateFlight();
				}
			}
		}
		// The automatic shot advances with up to 150 stepFall calls per frame.
		if (previewBubble != null) {
			for (int previewTicks = 0; previewTicks < 150; previewTicks++) {
				if (previewBubble != null && !previewBubble.isInFlight()) {
					previewBubble.stepFall();
				}
			}
		}
		// Grid motion in order: rise to the top line after a landing, the STOP-mode lift, then the
		// timed descent.
		if (shotLanded) {
			checkRowsReachedLine();
		}
		if (liftingRows) {
			liftRows();
		}
		// descentTick counts frames against descentDelay, which descendRows sets to -1 or 3.
		if (descentRunning && ++descentTick > descentDelay) {
			descentTick = 0;
			if (gameType.equals("STOP") && bonusMode == 0) {
				accelerateDescent();
			} else {
				descendRows();
			}
		}
		if (GameScene.puzzleBg != null) {
			GameScene.puzzleBg.draw(batch, GameScene.puzzleBg.x + rootPositionX,
					GameScene.puzzleBg.y + rootPositionY);
		}
		if (GameScene.bonusPanel != null && GameScene.bonusPanel.isVisible()) {
			GameScene.bonusPanel.draw(batch, GameScene.bonusPanel.x + rootPositionX,
					GameScene.bonusPanel.y + rootPositionY);
		}
		if (fallingSprings.size() > 0) {
			for (int b = 0; b < fallingSprings.size(); b++) {
				SpringSprite particle = (SpringSprite) fallingSprings
						.elementAt(b);
				if (particle != null) {
					particle.draw(batch, particle.x + rootPositionX,
							particle.y + rootPositionY);
				}
			}
		}
		if (compressor != null) {
			compressor.draw(batch, compressor.x + rootPositionX, compressor.y
					+ rootPositionY);
		}
		// Bucket backs are drawn before the bubbles so that bubbles appear in front of them; the
		// bucket fronts are drawn later.
		if (bucketsVisible) {
			if (GameScene.bucketBack1 != null && GameScene.bucketBack1.isVisible()) {
				GameScene.bucketBack1.draw(batch, GameScene.bucketBack1.x
						+ rootPositionX, GameScene.bucketBack1.y + rootPositionY);
			}
			if (GameScene.bucketBack2 != null && GameScene.bucketBack2.isVisible()) {
				GameScene.bucketBack2.draw(batch, GameScene.bucketBack2.x
						+ rootPositionX, GameScene.bucketBack2.y + rootPositionY);
			}
			if (GameScene.bucketBack3 != null && GameScene.bucketBack3.isVisible()) {
				GameScene.bucketBack3.draw(batch, GameScene.bucketBack3.x
						+ rootPositionX, GameScene.bucketBack3.y + rootPositionY);
			}
			if (GameScene.bucketBack4 != null && GameScene.bucketBack4.isVisible()) {
				GameScene.bucketBack4.draw(batch, GameScene.bucketBack4.x
						+ rootPositionX, GameScene.bucketBack4.y + rootPositionY);
			}
			if (GameScene.bucketBack5 != null && GameScene.bucketBack5.isVisible()) {
				GameScene.bucketBack5.draw(batch, GameScene.bucketBack5.x
						+ rootPositionX, GameScene.bucketBack5.y + rootPositionY);
			}
		}
		// Only side sprites whose count is 1 are drawn.
		if (sideBubbles.size() > 0) {
			for (int i = 0; i < sideBubbles.size(); i++) {
				GameFormSprite sprite = (GameFormSprite) sideBubbles
						.elementAt(i);
				if (sprite != null && sprite.count == 1) {
					sprite.draw(batch, sprite.x + rootPositionX, sprite.y
							+ rootPositionY);
				}
			}
		}
		updateBubbles(batch);
		// Walked from the end so that removing faded entries skips none; the size check guards
		// against the list shrinking during the walk.
		if (scoreFlyers != null) {
			for (int flyerIndex = scoreFlyers.size() - 1; flyerIndex >= 0; flyerIndex--) {
				if (scoreFlyers != null) {
					if (flyerIndex >= scoreFlyers.size()) {
						continue;
					}
					BallBgForm particle = (BallBgForm) scoreFlyers
							.elementAt(flyerIndex);
					if (particle != null) {
						particle.draw(batch, particle.x + rootPositionX,
								particle.y + rootPositionY);
						if (particle.getAlpha() <= 0.001F) {
							scoreFlyers.remove(particle);
							finishedParticles.add(particle);
						}
					}
				}
			}
		}
		// Particles whose alpha has dropped to about zero move to spentParticles.
		if (shotParticles != null) {
			for (int particleIndex = 0; particleIndex < shotParticles.size(); particleIndex++) {
				BallBgForm particle = (BallBgForm) shotParticles
						.elementAt(particleIndex);
				if (particle != null) {
					particle.draw(batch, particle.x + rootPositionX,
							particle.y + rootPositionY);
					if (particle.getAlpha() <= 0.001F) {
						shotParticles.removeElement(particle);
						spentParticles.add(particle);
					}
				}
			}
		}
		if (comboEffects != null && comboEffects.size() > 0) {
			for (int effectIndex = 0; effectIndex < comboEffects.size(); effectIndex++) {
				FloatingNumber comboEffect = (FloatingNumber) comboEffects
						.elementAt(effectIndex);
				if (comboEffect != null) {
					comboEffect.draw(batch, comboEffect.x + rootPositionX,
							comboEffect.y + rootPositionY);
					if (comboEffect.getAlpha() < 0.0001F) {
						comboEffects.removeElement(comboEffect);
						recycledComboEffects.add(comboEffect);
					}
				}
			}
		}
		if (slidingSprings != null && slidingSprings.size() > 0) {
			for (int springIndex = 0; springIndex < slidingSprings.size(); springIndex++) {
				SpringSprite spring = (SpringSprite) slidingSprings
						.elementAt(springIndex);
				if (spring != null) {
					spring.draw(batch, spring.x + rootPositionX, spring.y
							+ rootPositionY);
					if (spring.getAlpha() < 0.0001F) {
						slidingSprings.removeElement(spring);
					}
				}
			}
		}
		if (bonusPopups.size() > 0) {
			for (int effectIndex = 0; effectIndex < bonusPopups.size(); effectIndex++) {
				FloatingNumber effect = (FloatingNumber) bonusPopups
						.elementAt(effectIndex);
				if (effect != null) {
					effect.draw(batch, effect.x + rootPositionX, effect.y
							+ rootPositionY);
					if (effect.getAlpha() < 0.0001F) {
						bonusPopups.removeElement(effect);
					}
				}
			}
		}
		if (dropPopups.size() > 0) {
			for (int effectIndex = 0; effectIndex < dropPopups.size(); effectIndex++) {
				FloatingNumber effect = (FloatingNumber) dropPopups
						.elementAt(effectIndex);
				if (effect != null) {
					effect.draw(batch, effect.x + rootPositionX, effect.y
							+ rootPositionY);
					if (effect.getAlpha() < 0.0001F) {
						dropPopups.removeElement(effect);
					}
				}
			}
		}
		// Once past 1000 entries, recycle lists are simply cleared, which bounds their size.
		if (recycledComboEffects.size() > 1000) {
			recycledComboEffects.clear();
		}
		if (recycledScoreEffects.size() > 1000) {
			recycledScoreEffects.clear();
		}
		if (spentParticles.size() > 1000) {
			spentParticles.clear();
		}
		if (finishedParticles.size() > 1000) {
			finishedParticles.clear();
		}
		if (settledBubbles.size() > 1000) {
			settledBubbles.clear();
		}
		if (recycledBubbles.size() > 1000) {
			recycledBubbles.clear();
		}
		if (scoreEffects != null) {
			for (int effectIndex = 0; effectIndex < scoreEffects.size(); effectIndex++) {
				FloatingNumber effect = (FloatingNumber) scoreEffects
						.elementAt(effectIndex);
				if (effect != null) {
					effect.draw(batch, effect.x + rootPositionX, effect.y
							+ rootPositionY);
					if (effect.getAlpha() <= 0.0001F) {
						scoreEffects.removeElement(effect);
						recycledScoreEffects.add(effect);
					}
				}
			}
		}
		if (GameScene.puzzlePreBg != null) {
			GameScene.puzzlePreBg.draw(batch, GameScene.puzzlePreBg.x + rootPositionX,
					GameScene.puzzlePreBg.y + rootPositionY);
		}
		if (poppingBubbles != null) {
			for (int poppedIndex = poppingBubbles.size() - 1; poppedIndex >= 0; poppedIndex--) {
				if (poppingBubbles != null) {
					if (poppedIndex >= poppingBubbles.size()) {
						continue;
					}
					BallBgForm effect = (BallBgForm) poppingBubbles
							.elementAt(poppedIndex);
					if (effect != null) {
						effect.draw(batch, effect.x + rootPositionX, effect.y
								+ rootPositionY);
						if (effect.getAlpha() <= 0.001F) {
							poppingBubbles.remove(effect);
							poppedBubbles.add(effect);
						}
					}
				}
			}
		}
		// Falling bubbles are updated from the end of the list back to the start.
		if (lockedBubbles.size() > 0) {
			for (int lockedIndex = lockedBubbles.size() - 1; lockedIndex >= 0; lockedIndex--) {
				((PuzzleBubble) lockedBubbles.elementAt(lockedIndex))
						.updateFalling();
			}
		}
		if (topBoundary != null && topBoundary.isVisible()) {
			topBoundary.draw(batch, topBoundary.x + rootPositionX,
					topBoundary.y + rootPositionY);
		}
		if (bottomBoundary != null && bottomBoundary.isVisible()) {
			bottomBoundary.draw(batch, bottomBoundary.x + rootPositionX,
					bottomBoundary.y + rootPositionY);
		}
		if (sparkList != null && sparkList.size() > 0) {
			synchronized (sparkList) {
				for (int sparkIndex = 0; sparkIndex < sparkList.size(); sparkIndex++) {
					ComboSprite sparkSprite = (ComboSprite) sparkList
							.elementAt(sparkIndex);
					if (sparkSprite != null) {
						sparkSprite.draw(batch, sparkSprite.x + rootPositionX,
								sparkSprite.y + rootPositionY);
						if (sparkSprite.getAlpha() <= 0.0001F) {
							sparkList.removeElement(sparkSprite);
							sparkPool.add(sparkSprite);
						}
					}
				}
			}
		}
		if (flyingCoins.size() != 0) {
			for (int g = 0; g < flyingCoins.size(); g++) {
				CoinSprite coinEffect = (CoinSprite) flyingCoins.elementAt(g);
				if (coinEffect != null) {
					coinEffect.draw(batch, coinEffect.x + rootPositionX,
							coinEffect.y + rootPositionY);
					if (coinEffect.getAlpha() <= 0.001F) {
						flyingCoins.remove(coinEffect);
						spentCoins.add(coinEffect);
					}
				}
			}
		}
		// Children are drawn from last to first, skipping invisible nodes and nodes with the
		// listed names, several of which this method paints itself at fixed layers.
		if (children != null) {
			for (short n = (short) (children.size - 1); n >= 0; n--) {
				Node currentSprite = children.get(n);
				String currentName = currentSprite.name;
				if (!currentName.equals("puzzleprebg")
						&& !currentName.equals("coinbg")
						&& !currentName.equals("puzzlebg")
						&& !currentName.equals("bucketBack1")
						&& !currentName.equals("bucketBack2")
						&& !currentName.equals("bucketBack3")
						&& !currentName.equals("bucketBack4")
						&& !currentName.equals("bucketBack5")
						&& !currentName.equals("lid1")
						&& !currentName.equals("lid2")
						&& !currentName.equals("lid3")
						&& !currentName.equals("lid4")
						&& !currentName.equals("lid5")
						&& !currentName.equals("backet1")
						&& !currentName.equals("backet2")
						&& !currentName.equals("backet3")
						&& !currentName.equals("backet4")
						&& !currentName.equals("backet5")
						&& currentSprite.isVisible()) {
					currentSprite.draw(batch, currentSprite.x + rootPositionX,
							currentSprite.y + rootPositionY);
				}
			}
		}
		if (fallingEffects.size() > 0) {
			for (int fallingIndex = 0; fallingIndex < fallingEffects.size(); fallingIndex++) {
				BallBgForm effect = (BallBgForm) fallingEffects
						.elementAt(fallingIndex);
				if (effect != null) {
					effect.draw(batch, effect.x + rootPositionX, effect.y
							+ rootPositionY);
					// The index is stepped back after a removal, so the entry that shifts into
					// this slot is still drawn this frame.
					if (effect.getAlpha() <= 0.0F) {
						fallingEffects.remove(fallingIndex);
						fallingIndex--;
					}
				}
			}
		}
		if (bucketsVisible) {
			if (GameScene.bucket1 != null && GameScene.bucket1.isVisible()) {
				GameScene.bucket1.draw(batch, GameScene.bucket1.x
						+ rootPositionX, GameScene.bucket1.y + rootPositionY);
			}
			if (GameScene.bucket2 != null && GameScene.bucket2.isVisible()) {
				GameScene.bucket2.draw(batch, GameScene.bucket2.x
						+ rootPositionX, GameScene.bucket2.y + rootPositionY);
			}
			if (GameScene.bucket3 != null && GameScene.bucket3.isVisible()) {
				GameScene.bucket3.draw(batch, GameScene.bucket3.x
						+ rootPositionX, GameScene.bucket3.y + rootPositionY);
			}
			if (GameScene.bucket4 != null && GameScene.bucket4.isVisible()) {
				GameScene.bucket4.draw(batch, GameScene.bucket4.x
						+ rootPositionX, GameScene.bucket4.y + rootPositionY);
			}
			if (GameScene.bucket5 != null && GameScene.bucket5.isVisible()) {
				GameScene.bucket5.draw(batch, GameScene.bucket5.x
						+ rootPositionX, GameScene.bucket5.y + rootPositionY);
			}
			if (lidNodes.size() > 0) {
				for (int helperIndex = 0; helperIndex < lidNodes.size(); helperIndex++) {
					if (lidNodes.elementAt(helperIndex) != null
							&& ((Node) lidNodes
									.elementAt(helperIndex)).isVisible()) {
						((Node) lidNodes.elementAt(helperIndex))
								.draw(batch,
										rootPositionX
												+ ((Node) lidNodes
														.elementAt(helperIndex)).x,
										((Node) lidNodes
												.elementAt(helperIndex)).y
												+ rootPositionY);
					}
				}
			}
		}
		if (lightningEffects.size() > 0) {
			for (int tileIndex = 0; tileIndex < lightningEffects.size(); tileIndex++) {
				((LightningEffect) lightningEffects.elementAt(tileIndex)).draw(batch,
						rootPositionX
								+ ((LightningEffect) lightningEffects
										.elementAt(tileIndex)).x,
						((LightningEffect) lightningEffects.elementAt(tileIndex)).y
								+ rootPositionY);
			}
		}
		if (shotBall != null) {
			shotBall.draw(batch);
		}
		// Drawn only while BallSelector reports the next ball ready, no swap running and the next
		// ball shown; firing, swaps and the lock timer's last shots clear those flags.
		if (nextBubble != null && BallSelector.nextBallReady
				&& BallSelector.swapFinished && BallSelector.nextBallShown) {
			nextBubble.draw(batch, nextBubble.x + rootPositionX + nextBubble.width
					/ 2, nextBubble.y + rootPositionY + nextBubble.height / 2);
		}
		if (queuedBall != null) {
			queuedBall.draw(batch);
		}
		if (aimCircle != null) {
			aimCircle.draw(batch);
		}
		if (swapOutBall != null) {
			swapOutBall.draw(batch);
		}
		if (swapInBall != null) {
			swapInBall.draw(batch);
		}
		if (launcher != null) {
			launcher.draw(batch, launcher.x + rootPositionX, launcher.y
					+ rootPositionY);
		}
		if (GameScene.launcherFront != null) {
			GameScene.launcherFront.draw(batch, GameScene.launcherFront.x
					+ rootPositionX, GameScene.launcherFront.y + rootPositionY);
		}
		if (GameScene.labelPipe != null) {
			GameScene.labelPipe.draw(batch, GameScene.labelPipe.x
					+ rootPositionX, GameScene.labelPipe.y + rootPositionY);
		}
		if (GameScene.propIcon1 != null) {
			GameScene.propIcon1.draw(batch);
		}
		if (GameScene.propIcon2 != null) {
			GameScene.propIcon2.draw(batch);
		}
		if (GameScene.propIcon3 != null) {
			GameScene.propIcon3.draw(batch);
		}
		if (GameScene.propCount1 != null) {
			GameScene.propCount1.draw(batch);
		}
		if (GameScene.propCount2 != null) {
			GameScene.propCount2.draw(batch);
		}
		if (GameScene.propCount3 != null) {
			GameScene.propCount3.draw(batch);
		}
		if (GameScene.propHint != null) {
			GameScene.propHint.draw(batch);
		}
		if (flashingStars.size() > 0) {
			for (int starIndex = 0; starIndex < flashingStars.size(); starIndex++) {
				((StarForm) flashingStars.elementAt(starIndex)).draw(batch,
						rootPositionX
								+ ((StarForm) flashingStars.elementAt(starIndex)).x,
						((StarForm) flashingStars.elementAt(starIndex)).y
								+ rootPositionY);
			}
		}
		if (helperSprites.size() > 0) {
			for (int helperIndex = 0; helperIndex < helperSprites.size(); helperIndex++) {
				((Node) helperSprites.elementAt(helperIndex)).draw(
						batch,
						rootPositionX
								+ ((Node) helperSprites
										.elementAt(helperIndex)).x,
						((Node) helperSprites.elementAt(helperIndex)).y
								+ rootPositionY);
			}
		}
		if (GameScene.oneStar != null) {
			GameScene.oneStar.draw(batch, GameScene.oneStar.x
					+ rootPositionX, GameScene.oneStar.y + rootPositionY);
		}
		if (GameScene.twoStar != null) {
			GameScene.twoStar.draw(batch, GameScene.twoStar.x
					+ rootPositionX, GameScene.twoStar.y + rootPositionY);
		}
		if (GameScene.threeStar != null) {
			GameScene.threeStar.draw(batch, GameScene.threeStar.x
					+ rootPositionX, GameScene.threeStar.y + rootPositionY);
		}
		if (bannerTop != null) {
			bannerTop.draw(batch, bannerTop.x + rootPositionX, bannerTop.y
					+ rootPositionY);
		}
		if (bannerLeft != null) {
			bannerLeft.draw(batch, bannerLeft.x + rootPositionX, bannerLeft.y
					+ rootPositionY);
		}
		if (failBanner != null) {
			failBanner.draw(batch, failBanner.x + rootPositionX, failBanner.y
					+ rootPositionY);
		}
		if (GameScene.coinBg != null) {
			GameScene.coinBg.draw(batch, GameScene.coinBg.x
					+ rootPositionX, GameScene.coinBg.y + rootPositionY);
		}
		// Help overlays and their parts come last, so they cover the board.
		if (helpStage1 != null && helpStage1.isVisible()) {
			helpStage1.draw(batch);
		}
		if (helpStage2 != null && helpStage2.isVisible()) {
			helpStage2.draw(batch);
		}
		if (helpStage4 != null && helpStage4.isVisible()) {
			helpStage4.draw(batch);
		}
		if (helpStage3 != null && helpStage3.isVisible()) {
			helpStage3.draw(batch);
		}
		if (helpHand != null && helpHand.isVisible()) {
			helpHand.draw(batch);
		}
		if (helpArrow != null && helpArrow.isVisible()) {
			helpArrow.draw(batch);
		}
		if (helpLabel != null && helpLabel.isVisible()) {
			helpLabel.draw(batch);
		}
		if (helpTip != null && helpTip.isVisible()) {
			helpTip.draw(batch);
		}
		if (helpDog != null && helpDog.isVisible()) {
			helpDog.draw(batch);
		}
		if (helpText != null && helpText.isVisible()) {
			helpText.draw(batch);
		}
		if (helpNextButton != null && helpNextButton.isVisible()) {
			helpNextButton.draw(batch);
		}
		if (overlay != null) {
			overlay.draw(batch, overlay.x + rootPositionX, overlay.y + rootPositionY);
		}
		if (boostBubbles.size() > 0) {
			for (int bubbleIndex = 0; bubbleIndex < boostBubbles.size(); bubbleIndex++) {
				BubbleParticle particle = (BubbleParticle) boostBubbles
						.elementAt(bubbleIndex);
				if (particle != null) {
					particle.draw(batch);
				}
			}
		}
		if (coinPanels.size() > 0) {
			for (int playIndex = 0; playIndex < coinPanels.size(); playIndex++) {
				GameFormPanel effect = (GameFormPanel) coinPanels
						.elementAt(playIndex);
				if (effect != null) {
					effect.draw(batch, effect.x + rootPositionX, effect.y
							+ rootPositionY);
					if (effect.getAlpha() <= 0.0F) {
						coinPanels.remove(playIndex);
					}
				}
			}
		}
	}

	/**
	 * While no help overlay shows and input is on, a drag inside the band 82 < y < 650 (both
	 * divided by Engine.scaleY; at scaleY 0.5 that is 164 to 1300) moves the aim point. Drags
	 * outside the band go to the base form and turn touchEnabled off. A drag never fires; only
	 * onTouchUp sets aimPending.
	 */
	@Override
	public final boolean onTouchDragged(int touchX, int touchY, int deviceIndex) {
		boolean superResult = true;
		if (!isHelpVisible() && inputEnabled) {
			if (touchY < 650.0 / Engine.scaleY && touchY > 82.0F / Engine.scaleY) {
				aimX = touchX;
				aimY = touchY;
				touchEnabled = true;
			} else {
				touchEnabled = false;
				superResult = super.onTouchDragged(touchX, touchY, deviceIndex);
			}
		}
		return superResult;
	}

	/**
	 * Same band test as a drag: inside it the aim point is updated, outside the event goes to the
	 * base form. While help shows or input is off it returns true without doing anything.
	 */
	@Override
	public final boolean onTouchDown(int touchX, int touchY, int deviceIndex,
			int pointerId) {
		boolean superResult = true;
		if (!isHelpVisible() && inputEnabled) {
			if (touchY < 650.0 / Engine.scaleY && touchY > 82.0F / Engine.scaleY) {
				aimX = touchX;
				aimY = touchY;
				touchEnabled = true;
			} else {
				superResult = super.onTouchDown(touchX, touchY, deviceIndex, pointerId);
			}
		}
		return superResult;
	}

	/**
	 * Release handler, and the only place that fires a shot. In order it closes a tutorial at step
	 * 2, tries the launcher or change-bubble swap, coin panels, prop icons and the prop hint, then
	 * the help next button. Finally it sets aimPending when the release is inside the shooting
	 * band. touchLocked and propUsed keep repeated taps from starting the same action twice, and
	 * this method never clears them.
	 */
	@Override
	public final boolean onTouchUp(int touchX, int touchY, int deviceIndex,
			int pointerId) {
		if (inputEnabled) {
			// Taps are swallowed while a help tween is running.
			if (!helpDismissing) {
				boolean helpHandled;
				if (GameScene.levelId == 1) {
					if (stage1Step == 2) {
						stage1Step = -1;
						helpStage1.setVisible(false);
						helpHand.setVisible(false);
						helpText.setVisible(false);
						helpDog.setVisible(false);
						helpNextButton.setVisible(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 2) {
					if (stage2Step == 2) {
						stage2Step = -1;
						helpStage2.setVisible(false);
						helpHand.setVisible(false);
						helpText.setVisible(false);
						helpDog.setVisible(false);
						helpNextButton.setVisible(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 3) {
					if (stage3Step == 2) {
						stage3Step = -1;
						helpStage3.setVisible(false);
						helpHand.setVisible(false);
						helpArrow.setVisible(false);
						helpText.setVisible(false);
						helpDog.setVisible(false);
						helpNextButton.setVisible(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 4 && stage4Step == 2) {
					stage4Step = -1;
					helpStage4.setVisible(false);
					helpHand.setVisible(false);
					helpText.setVisible(false);
					helpDog.setVisible(false);
					helpNextButton.setVisible(false);
					helpHandled = true;
				} else {
					helpHandled = false;
				}
				if (!helpHandled) {
					boolean activeHandled = false;
					activeCheck: {
						// Buttons only respond while the tutorial dog is hidden.
						if (helpDog == null || !helpDog.isVisible()) {
							// The launcher hit box is twice the launcher's height. The
							// change-bubble box starts 50 pixels up and left, is 50 larger on each
							// side measure, and also has its height doubled.
							if (launcher != null
									&& BallSprite.contains(touchX,
											touchY,
											launcher.getX() / Engine.scaleX,
											launcher.getY() / Engine.scaleY,
											launcher.width / Engine.scaleX,
											launcher.height / Engine.scaleY * 2.0F)
									&& !touchLocked) {
								touchLocked = true;
								startSwap();
								activeHandled = true;
							} else if (GameScene.changeBubble != null
									&& BallSprite.contains(touchX,
											touchY,
											(GameScene.changeBubble.x - 50.0F) / Engine.scaleX,
											(GameScene.changeBubble.y - 50.0F) / Engine.scaleY,
											(GameScene.changeBubble.width + 50) / Engine.scaleX,
											(GameScene.changeBubble.height + 50) / Engine.scaleY
													* 2.0F) && !touchLocked) {
								touchLocked = true;
								startSwap();
								activeHandled = true;
							} else {
								// A tapped coin panel switches to action 57 and spawns coins
								// through SpawnCoinsTask when flag 2 fires. The labelled break
								// skips the prop checks.
								if (coinPanels.size() > 0) {
									for (int ringIndex = 0; ringIndex < coinPanels
											.size(); ringIndex++) {
										GameFormPanel triggeredBubble = (GameFormPanel) coinPanels
												.elementAt(ringIndex);
										if (BallSprite.contains(
												touchX,
												touchY,
												triggeredBubble.getX() / Engine.scaleX,
												triggeredBubble.getY() / Engine.scaleY,
												triggeredBubble.width / Engine.scaleX,
												triggeredBubble.height / Engine.scaleY * 2.0F)
												&& !touchLocked) {
											touchLocked = true;
											((Animation) triggeredBubble.component)
													.setAction((short) 57);
											((Animation) triggeredBubble.component)
													.sendCommand((byte) 2, new short[] { 1 });
											triggeredBubble.setFlagListener(2,
													new SpawnCoinsTask(this,
															triggeredBubble));
											activeHandled = true;
											break activeCheck;
										}
									}
								}
								// A prop icon counts only when its slot's stock is 0 or more. Once
								// propUsed is set, no other prop can start.
								if (GameScene.propIcon1 != null
										&& GameScene.gamePropSlots[0][1] >= 0
										&& BallSprite.contains(touchX,
												touchY,
												GameScene.propIcon1.getX() / Engine.scaleX,
												GameScene.propIcon1.getY() / Engine.scaleY,
												GameScene.propIcon1.width / Engine.scaleX,
												GameScene.propIcon1.height / Engine.scaleY)
										&& !propUsed) {
									propUsed = true;
									GameScene.propIcon1.setScale(
											GameScene.propIcon1.width / 2,
											GameScene.propIcon1.height / 2, 1.5F,
											1.5F);
									aurelienribon.tweenengine.Tween
											.to(GameScene.propIcon1, 1, 0.5F)
											.target(1.0F, 1.0F).start(Engine.tweenManager)
											.setCallback(new UsePropSlot1Action(this));
								}
								if (GameScene.propIcon2 != null
										&& GameScene.gamePropSlots[1][1] >= 0
										&& BallSprite.contains(touchX,
												touchY,
												GameScene.propIcon2.getX() / Engine.scaleX,
												GameScene.propIcon2.getY() / Engine.scaleY,
												GameScene.propIcon2.width / Engine.scaleX,
												GameScene.propIcon2.height / Engine.scaleY)
										&& !propUsed) {
									propUsed = true;
									GameScene.propIcon2.setScale(
											GameScene.propIcon2.width / 2,
											GameScene.propIcon2.height / 2, 1.5F,
											1.5F);
									aurelienribon.tweenengine.Tween
											.to(GameScene.propIcon2, 1, 0.5F)
											.target(1.0F, 1.0F).start(Engine.tweenManager)
											.setCallback(new UsePropSlot2Action(this));
								}
								if (GameScene.propIcon3 != null
										&& GameScene.gamePropSlots[2][1] >= 0
										&& BallSprite.contains(touchX,
												touchY,
												GameScene.propIcon3.getX() / Engine.scaleX,
												GameScene.propIcon3.getY() / Engine.scaleY,
												GameScene.propIcon3.width / Engine.scaleX,
												GameScene.propIcon3.height / Engine.scaleY)
										&& !propUsed) {
									propUsed = true;
									GameScene.propIcon3.setScale(
											GameScene.propIcon3.width / 2,
											GameScene.propIcon3.height / 2, 1.5F,
											1.5F);
									aurelienribon.tweenengine.Tween
											.to(GameScene.propIcon3, 1, 0.5F)
											.target(1.0F, 1.0F).start(Engine.tweenManager)
											.setCallback(new UsePropSlot3Action(this));
								}
								// The hint's hit box is a fixed 20 by 20 design pixels measured
								// from its position.
								if (GameScene.propHint != null
										&& BallSprite.contains(touchX,
												touchY,
												GameScene.propHint.getX() / Engine.scaleX,
												GameScene.propHint.getY() / Engine.scaleY,
												20.0F / Engine.scaleX, 20.0F / Engine.scaleY)
										&& !propUsed) {
									propUsed = true;
									GameScene.propHint.setScale(20.0F, 20.0F, 1.5F, 1.5F);
									aurelienribon.tweenengine.Tween
											.to(GameScene.propHint, 1, 0.5F)
											.target(1.0F, 1.0F).start(Engine.tweenManager)
											.setCallback(new PropUseCallback(this));
								}
							}
						}
					}
					// A handled button tap never fires a shot.
					if (activeHandled) {
						return true;
					}
					touchEnabled = false;
					boolean fireHandled;
					// fireHandled is false only when the help next button took the tap.
					if (helpNextButton != null
							&& BallSprite.contains(touchX, touchY, helpNextButton.x
									/ Engine.scaleX, helpNextButton.y / Engine.scaleY,
									(helpNextButton.width + 100) / Engine.scaleX,
									(helpNextButton.height + 50) / Engine.scaleY * 2.0F)
							&& !touchLocked) {
						touchLocked = true;
						aurelienribon.tweenengine.Tween
								.to(helpNextButton, 1, 0.2F).target(0.5F, 0.5F)
								.start(Engine.tweenManager).setCallback(new BallStepOne(this));
						fireHandled = false;
					} else {
						fireHandled = true;
					}
					if (fireHandled) {
						GameProgress.loadPuzzleLevel();
						boolean shouldFire;
						// shouldFire is true when the level has no visible help overlay. With an
						// overlay showing, only a tap on the dog can lead to a shot.
						fireCheck: {
							if (GameScene.levelId == 1) {
								if (helpStage1 == null || !helpStage1.isVisible()) {
									shouldFire = true;
									break fireCheck;
								}
							} else if (GameScene.levelId == 2) {
								if (helpStage2 == null || !helpStage2.isVisible()) {
									shouldFire = true;
									break fireCheck;
								}
							} else if (GameScene.levelId == 3) {
								if (helpStage3 == null || !helpStage3.isVisible()) {
									shouldFire = true;
									break fireCheck;
								}
							} else {
								if (GameScene.levelId != 4) {
									shouldFire = true;
									break fireCheck;
								}
								if (helpStage4 == null || !helpStage4.isVisible()) {
									shouldFire = true;
									break fireCheck;
								}
							}
							// a help overlay is shown: only a tap on the dog moves it on
							if (helpDog != null
									&& helpDog.isVisible()
									&& BallSprite.contains(touchX, touchY,
											(helpDog.x + helpDog.width / 2 - 20.0F) / Engine.scaleX,
											(helpDog.getY() + helpDog.height / 2 - 20.0F) / Engine.scaleY,
											80.0F / Engine.scaleX, 80.0F / Engine.scaleY)) {
								Log.e("tag", "   \u70b9\u51fb\u5230\u4e86\uff01\uff01\uff01\uff01");
								if (GameScene.levelId == 1) {
									stage1Step++;
								} else if (GameScene.levelId == 2) {
									stage2Step++;
									// On level 2, a dog tap that is also on the change bubble
									// swaps and moves the tutorial on. Otherwise the bumped step
									// falls through to aim and advance like the other levels.
									if (BallSprite.contains(touchX, touchY,
											GameScene.changeBubble.getX() / Engine.scaleX,
											GameScene.changeBubble.getY() / Engine.scaleY,
											GameScene.changeBubble.width / Engine.scaleX,
											GameScene.changeBubble.height / Engine.scaleY * 2.0F)
											&& !touchLocked) {
										touchLocked = true;
										startSwap();
										advanceHelp();
										shouldFire = true;
										break fireCheck;
									}
								} else if (GameScene.levelId == 3) {
									// Level 3, step 0: a tap on prop icon 1 turns a non-prop
									// current bubble into that prop's type (47 for slot type 3,
									// otherwise type + 7). It spends one from the slot and one
									// from the saved stock, then advances the tutorial. A tap
									// elsewhere leaves the step unchanged.
									if (stage3Step == 0) {
										if (BallSprite.contains(touchX, touchY,
												(GameScene.propIcon1.x - 20.0F) / Engine.scaleX,
												(GameScene.propIcon1.y - 20.0F) / Engine.scaleY,
												(GameScene.propIcon1.width + 10) / Engine.scaleX,
												(GameScene.propIcon1.height + 10) / Engine.scaleY)
												&& !touchLocked) {
											touchLocked = true;
											aurelienribon.tweenengine.Tween
													.to(GameScene.propIcon1, 3, 1.0F)
													.target(1.0F).start(Engine.tweenManager)
													.setCallback(new UnlockTouchAction(this));
											if (currentBubbleType != 9
													&& currentBubbleType != 7
													&& currentBubbleType != 8
													&& currentBubbleType != 47) {
												if (GameScene.gamePropSlots[0][0] == 3) {
													currentBubbleType = 47;
												} else {
													currentBubbleType = GameScene.gamePropSlots[0][0] + 7;
												}
												if (launcher != null) {
													GameScene.gamePropSlots[0][1]--;
													if (Storage
															.has("gamePropSaveArr")) {
														GameProgress.gamePropCounts = (int[]) Storage
																.getObject("gamePropSaveArr");
													}
													GameProgress.gamePropCounts[GameScene.gamePropSlots[0][0]]--;
													Storage.put(
															"gamePropSaveArr",
															GameProgress.gamePropCounts);
													Storage.save();
													GameScene.propCount1
															.setCount(GameScene.gamePropSlots[0][1]);
													launcher.setColor(currentBubbleType);
												}
												stage3Step++;
												advanceHelp();
												shouldFire = true;
												break fireCheck;
											}
											aimX = touchX;
											aimY = touchY;
											aimPending = true;
											touchEnabled = true;
											advanceHelp();
											shouldFire = true;
											break fireCheck;
										}
										shouldFire = true;
										break fireCheck;
									}
									stage3Step++;
								} else if (GameScene.levelId == 4) {
									stage4Step++;
								}
								aimX = touchX;
								aimY = touchY;
								aimPending = true;
								touchEnabled = true;
								advanceHelp();
								shouldFire = true;
							} else {
								shouldFire = false;
							}
						}
						// The final shot still requires the release to be inside the 82 to 650
						// band.
						if (shouldFire && touchY < 650.0 / Engine.scaleY
								&& touchY > 82.0F / Engine.scaleY) {
							aimX = touchX;
							aimY = touchY;
							aimPending = true;
							return true;
						}
					}
					// A release that fires nothing cancels any pending shot before the base form
					// handles it.
					aimPending = false;
					return super.onTouchUp(touchX, touchY, deviceIndex, pointerId);
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Also closes the Facade banner when the form is paused.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		Facade.Instance().closeBanner();
	}

	/**
	 * Opens the pause form unless a help overlay shows; the key is always consumed.
	 */
	@Override
	public final boolean onBack() {
		if (!isHelpVisible()) {
			FormManager.show(null, "pause");
		}
		return true;
	}

	/**
	 * Dispatches the timers this form registered, with each branch testing its own stored id. The
	 * branches cover the end-of-level check, automatic shots, the wobble burst, the intro
	 * slide-in, the score roll and the finish lift.
	 */
	@Override
	public final void onTimesUp(short timeID, Object obj, int timerID) {
		// Three extra tokens for a first clear; this drops to 0 when the level already has stored
		// stars.
		int extraStars = 3;
		// The idle timer acts only once shots are used up and no bubble is still falling or
		// waiting to burst; until then its ticks pass without effect.
		if (idleTimerId == timeID && shotsLeft <= 0
				&& lockedBubbles.size() <= 0 && landingBubbles.size() <= 0) {
			if (bonusMode == 0) {
				idleTimerId = -1;
				// The level fails when the score is below the first star threshold, or when in
				// DROPS or LIDS mode fewer drops were collected or lids broken than the five
				// targets add up to.
				if (score < starThresholds[0]) {
					showFailed();
				} else if (levelMode.equals("DROPS")
						&& BallSelector.dropsCollected < targetCounts[0]
								+ targetCounts[1] + targetCounts[2]
								+ targetCounts[3] + targetCounts[4]) {
					showFailed();
				} else if (levelMode.equals("LIDS")
						&& BallSelector.brokenLidCount < targetCounts[0]
								+ targetCounts[1] + targetCounts[2]
								+ targetCounts[3] + targetCounts[4]) {
					showFailed();
				} else {
					StageScene.gameEntered = true;
					Storage.put("isComeFromComplete",
							StageScene.gameEntered);
					Storage.save();
					GameProgress.loadPuzzleLevel();
					if (Storage.has("levelStateArr")) {
						StageScene.levelStates = (int[][]) Storage
								.getObject("levelStateArr");
					}
					int newStars;
					// Stars earned now: 1 from the first threshold, 2 from the second and 3 from
					// the third.
					if (score >= starThresholds[0] && score < starThresholds[1]) {
						newStars = 1;
					} else if (score >= starThresholds[1]
							&& score < starThresholds[2]) {
						newStars = 2;
					} else if (score >= starThresholds[2]) {
						newStars = 3;
					} else {
						newStars = 0;
					}
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] > 0) {
						extraStars = 0;
					}
					Log.e("tag", "    tempint   \u5b58\u50a8\u8bc4\u661f\u6570 ===  "
							+ newStars);
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_BEST_SCORE] < score) {
						isNewBest = true;
					} else {
						isNewBest = false;
					}
					// Stored stars and best score only ever rise. The state field becomes stars +
					// 2, and the next level is opened by indexing levelStates at levelId, one past
					// this level's row.
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] < newStars ? newStars
							: StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS];
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_LAST_SCORE] = score;
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_BEST_SCORE] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_BEST_SCORE] < score ? score
							: StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_BEST_SCORE];
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STATE] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] + 2;
					StageScene.levelStates[GameScene.levelId][StageScene.FIELD_OPEN] = 1;
					// Tokens = extraStars + ceil((newStars + levelId / 10 + score / 10000) / 10),
					// with integer divisions inside. Level 12 with 25000 points and 3 stars on a
					// first clear gives 3 + ceil(6 / 10) = 4 tokens; a replay gives 1.
					StageScene.rawStarScore = GameScene.levelId / 10 + score
							/ 10000 + newStars;
					int starScore = extraStars
							+ (int) Math
									.ceil((newStars + (GameScene.levelId / 10 + score / 10000)) / 10.0F);
					Log.e("tag", "============== SelectForm.starScore =  "
							+ StageScene.rawStarScore);
					Log.e("tag", "============== starScore =  " + starScore);
					for (int i = 0; i < starScore; i++) {
						StageScene.lotteryTokens.add(new LotteryToken());
					}
					elapsedTicks++;
					updateScoreLabels(score, 0);
					Storage.put("levelStateArr", StageScene.levelStates);
					Storage.save();
					// Fewer than two stored stars ends with the success form. Two or more,
					// counting stars from an earlier clear, start the bonus stage for this level.
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] < 2) {
						showSuccess();
					} else {
						bonusMode = 1;
						GameProgress.loadPuzzleLevel();
						startStage(GameScene.levelId);
					}
				}
			} else {
				// Bonus stage over: its panels slide away, the grid is frozen and success is
				// shown.
				if (GameScene.bonusCountdown != null) {
					((Animation) GameScene.bonusCountdown.component).sendCommand((byte) 4,
							new short[] { 7 });
				}
				aurelienribon.tweenengine.Tween.to(GameScene.bonusPanel, 0, 0.5F)
						.target(GameScene.bonusPanel.x + 500.0F, GameScene.bonusPanel.y)
						.start(Engine.tweenManager);
				aurelienribon.tweenengine.Tween
						.to(GameScene.bonusCountdown, 0, 1.0F)
						.target(GameScene.bonusCountdown.x,
								GameScene.bonusCountdown.y + 400.0F).start(Engine.tweenManager);
				idleTimerId = -1;
				activeBubbles.clear();
				canShoot = true;
				bubblesDescending = false;
				compressor = null;
				descentRunning = false;
				liftingRows = false;
				shotLanded = false;
				showSuccess();
			}
		}
		// Each lock tick requests one automatic shot and uses one shot. The next bubble hides at
		// one shot left and the launcher at zero, when the id returns to its sentinel so this
		// branch stops matching; with 3 shots left, three ticks fire three shots.
		if (lockTimerId == timeID) {
			nextAimPending = true;
			shotsLeft--;
			if (bonusMode == 1 && GameScene.bonusCountdown != null) {
				((Animation) GameScene.bonusCountdown.component).sendCommand((byte) 4,
						new short[] { 7 });
			}
			if (shotsLeft == 1) {
				BallSelector.nextBallShown = false;
			}
			if (shotsLeft <= 0) {
				BallSelector.nextBallShown = false;
				BallSelector.launcherShown = false;
			}
			shotsLeft = shotsLeft < 0 ? 0 : shotsLeft;
			if (GameScene.limitShootLabel != null) {
				((TextLabel) GameScene.limitShootLabel.component).setText(String
						.valueOf(shotsLeft));
			}
			if (shotsLeft <= 0) {
				lockTimerId = -6;
			}
		}
		// Sends every grid bubble to the burst queue and frees the id.
		if (wobbleTimerId == timeID) {
			int columns = grid.length;
			int rows = grid[0].length;
			for (int c = 0; c < columns; c++) {
				for (int r = 0; r < rows; r++) {
					if (grid[c][r] != null) {
						addToRecovery(grid[c][r]);
					}
				}
			}
			wobbleTimerId = -7;
			Log.e("tag", "    column   ==== " + columns);
			Log.e("tag", "    row   ==== " + rows);
		}
		// Once help has been shown, slides the two intro sprites in from the left and right edges.
		if (helpTimerId == timeID && helpShown) {
			GameScene.introLeft.setPosition(-200.0F, 400.0F);
			aurelienribon.tweenengine.Tween
					.to(GameScene.introLeft, 0, 0.5F)
					.target(GameScene.introLeft.x + 180.0F, GameScene.introLeft.y)
					.start(Engine.tweenManager).start(Engine.tweenManager).setCallback(new PulseStepOne(this));
			GameScene.introRight.setPosition(680.0F, 550.0F);
			aurelienribon.tweenengine.Tween
					.to(GameScene.introRight, 0, 1.5F)
					.target(GameScene.introRight.x - 250.0F, GameScene.introRight.y)
					.start(Engine.tweenManager).setCallback(new ScaleStepOne(this));
		}
		// rolls the score label up to the new score
		if (shakeTimerId == timeID && scoreDelta > 50) {
			// Score roll: each tick adds min(50, scoreDelta - 50). For scoreDelta 180 that is 50
			// per tick, stopping on the fourth tick when the sum 200 passes 180; for 80 it is 30
			// per tick over three ticks. In between, the label shows score - scoreDelta +
			// scoreStep.
			int scoreIncrement;
			if (scoreDelta - 50 > 50) {
				scoreIncrement = 50;
			} else {
				scoreIncrement = scoreDelta - 50;
			}
			if ((scoreAccum += scoreIncrement) >= scoreDelta) {
				shakeTimerId = -5;
				scoreAccum = 0;
				scoreStep = 0;
				updateScoreLabels(score, 0);
			} else {
				scoreStep = scoreIncrement + scoreStep;
				updateScoreLabels(score - scoreDelta + scoreStep, 0);
			}
		}
		// Finish lift: each of 40 ticks moves the grid, its offset and the compressor up 1 pixel
		// and clears rollingCount. The 41st tick resets the counter and frees the id.
		if (finishTimerId == timeID) {
			if (++delayTicks > 40) {
				delayTicks = 0;
				finishTimerId = -4;
			} else {
				gridOffsetY -= 1.0;
				compressorY -= 1.0F;
				if (compressor != null) {
					compressor.setPosition(GameConstants.compressorX, compressorY);
				}
				rollingCount = 0;
				int columns = grid.length;
				int rows = grid[0].length;
				for (int c = 0; c < columns; c++) {
					for (int r = 0; r < rows; r++) {
						PuzzleBubble gridBubble = grid[c][r];
						if (gridBubble != null) {
							gridBubble.posY -= 1.0;
							gridBubble.moveBoundsTo(new Point(
									(int) gridBubble.posX, (int) gridBubble.posY));
						}
					}
				}
			}
		}
	}
}
