package com.cybetix.arcade;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.game.core.GameProgress;
import com.game.core.SoundEffects;
import com.cybetix.ui.select.Monster;
import com.cybetix.ui.select.ScorePopup;
import com.game.stage.StageScene;
import com.h.a.z.u.Facade;
import com.h.a.z.u.u.ITimerCallback;
import com.h.a.z.u.u.TimerManager;
import com.garrilio.lib.c_2;
import com.garrilio.lib.d_2;
import com.zalrovex.CTBubbleCrush.GameConfig;
import com.game.scene.GameScene;

import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

public final class GameForm extends com.garrilio.lib.i.a implements
		ITimerCallback {
	public static double elapsedTime;
	public static int currentBubbleType;
	public static PuzzleBubble firedBubble;
	public static RectF aimBounds;
	public static com.garrilio.lib.b.d helpStage3;
	public static PuzzleBubble bossBubble;
	public static com.garrilio.lib.b.d overlay;
	public static com.garrilio.lib.b.d bannerTop;
	public static com.garrilio.lib.b.d bannerLeft;
	public static com.garrilio.lib.b.d failBanner;
	public static com.garrilio.lib.b.d helpHand;
	public static com.garrilio.lib.b.d helpArrow;
	public static com.garrilio.lib.b.d helpLabel;
	public static com.garrilio.lib.b.d helpTip;
	public static com.garrilio.lib.b.d helpDog;
	public static com.garrilio.lib.b.d helpTextA;
	public static com.garrilio.lib.b.d helpTextB;
	public static com.garrilio.lib.b.d helpStage1;
	public static com.garrilio.lib.b.d helpStage2;
	public static com.garrilio.lib.b.d helpStage4;
	static BallSprite dragMarker;
	private static BallSelector bubbleManager;
	private static LevelData levelData;
	private static BannerSprite topBoundary;
	private static BannerSprite bottomBoundary;
	private static Vector comboEffects;
	private static Vector scoreEffects;
	private static int comboCount;
	static int nextBubbleType;
	private static BallSprite aimCircle;
	static BallSprite fadeCircle;
	static BallSprite shooterMarker;
	static BallSprite targetMarker;
	private static Random random;
	static BallSprite nextBubble;
	private static com.garrilio.lib.b.d bombSprite;
	static StarForm bottomStar;
	static StarForm rightStar;
	static StarForm leftStar;
	private static com.garrilio.lib.b.d cursorSprite;
	private static int insertCount;
	private static int removeCount;
	public static PuzzleBubble[][] grid;
	public static AimPath launcher;
	public static CompressorForm scoreBar;
	public static int selectedStage = 0;
	public static boolean bubblesDescending = false;
	public static boolean inputEnabled = false;
	public static boolean pendingStop = false;
	public static int frameCounter = 0;
	public static Vector poppingBubbles = new Vector();
	public static Vector poppedBubbles = new Vector();
	public static Vector fallingEffects = new Vector();
	public static Vector floatingBubbles = new Vector();
	public static Vector floatingBubblesB = new Vector();
	public static Vector bounceBubbles = new Vector();
	public static Vector wobbleList = null;
	public static PuzzleBubble wobbleTargetA = null;
	public static PuzzleBubble wobbleTargetB = null;
	public static Vector sparkList = new Vector();
	public static Vector sparkPool = new Vector();
	public static Vector ringEffects = new Vector();
	public static Vector tempWinList = new Vector();
	public static Vector tempLoseList = new Vector();
	public static Vector activeBubbles = new Vector();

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
	private static float progressValue = 30.0F;
	private static int totalBubbles = 0;
	private static int clearedBubbles = 0;
	private static int droppedBubbles = 0;
	public static boolean levelFinished = false;

	private static Vector landingBubbles = new Vector();
	private static Vector dropQueue = new Vector();
	private static Vector recycledBubbles = new Vector();
	private static Vector lockedBubbles = new Vector();
	private static Vector settledBubbles = new Vector();

	public static Vector bonusBubbles = new Vector();
	public static Vector boostBubbles = new Vector();
	public static Vector scoreFlyers = new Vector();
	private static Vector finishedParticles = new Vector();
	private static Vector shotParticles = new Vector();
	private static Vector spentParticles = new Vector();
	private static Vector extraList = new Vector();

	static Vector hintSprites = new Vector();
	static Vector hintSpritesB = new Vector();
	public static Vector sideParticles = new Vector();
	public static Vector spentSideParticles = new Vector();
	public static Vector starRewards = new Vector();
	public static Vector helperSprites = new Vector();
	public static Vector tileSprites = new Vector();
	public static Vector burstParticles = new Vector();
	public static Vector burstParticlesB = new Vector();
	public static int[][] hintCells = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 0, 0 }, { 0, 0 }, { 0, 0 } };
	public static boolean canShoot = true;
	private static int dropCounter = 0;
	private static int shotCounter = 0;
	public static double aimAngle = 0;
	public static double aimAngleAlt = 0;

	public static boolean gridVisible = true;

	private final static double wobbleXA[] = { -0.5, -0.5, -1.0, -1.5, -1.5,
			-1.0, -0.5, -0.5, -0.25, 0.5, 0.5, 1.0, 1.5, 1.5, 1.0, 0.5, 0.5,
			0.25 };

	private final static double wobbleYA[] = { -1.5, -1.5, -1.5, -1.0, -1.0,
			-1.5, -1.0, -0.5, -0.25, 1.5, 1.5, 1.5, 1.0, 1.0, 1.5, 1.0, 0.5,
			0.25 };

	private final static double wobbleXB[] = { -0.5, -0.5, -1.0, -1.5, -1.5,
			-1.0, -0.5, -0.5, -0.25, 0.5, 0.5, 1.0, 1.5, 1.5, 1.0, 0.5, 0.5,
			0.25 };

	private final static double wobbleYB[] = { -1.5, -1.5, -1.5, -1.0, -1.0,
			-1.5, -1.0, -0.5, -0.25, 1.5, 1.5, 1.5, 1.0, 1.0, 1.5, 1.0, 0.5,
			0.25 };

	private final static double wobbleSmallX[] = { -1, -2, -2, -1, -1, 1, 2, 2,
			1, 1 };

	private final static double wobbleSmallY[] = { -1, -2, -2, -1, -1, 1, 2, 2,
			1, 1 };

	private static Vector recycledComboEffects = new Vector();
	private static Vector recycledScoreEffects = new Vector();
	private static Vector bubblesToRemove = new Vector();
	public static Vector bonusPopups = new Vector();
	public static Vector dropPopups = new Vector();
	public static Vector hintSource = new Vector();
	private static int comboPoints = 0;
	public static int comboCounter = 0;
	public static int dropComboCounter = 0;
	private static float pixelsPerScore = 0.0F;
	private static int dropsThisStage = 0;
	public static int bubbleSize = 40;
	static boolean bombVisible = false;
	public static String gameMode = "";
	public static String levelMode = "";
	public static int playMode = 1;
	public static int shooterType = 0;
	public static String hasExtraBubbles = "";
	public static String extraOption = "";
	public static int[] targetCounts = { 0, 0, 0, 0, 0 };
	public static int[] shotPropCounts = { 0, 0, 0, 0, 0 };
	public static int[] collectedCounts = { 0, 0, 0, 0, 0 };
	public static int[] roundCounts = { 0, 0, 0, 0, 0 };
	public static int[] roundTargets = { 0, 0, 0, 0, 0 };
	public static int[] defaultBonusCounts = { 0, 0, 0, 0, 0 };
	public static int[] starThresholds = { 0, 0, 0 };
	public static int[] presetBubbles = { 0, 0, 0, 0, 0, 0 };
	public static int secondsLeft = 0;
	public static int initialSeconds = 0;
	public static int[] selectedProps = new int[3];
	public static int comboTotal = 0;
	public static int dropTotal = 0;
	public static int bossTotal = 0;
	public static int descentLimitY = 0;
	public static int propUsedA = 0;
	public static int propUsedB = 0;
	public static boolean reloaded = false;
	public static boolean showGuide = true;
	private static int importantCount = 0;
	private static String phase = "s3";
	public static boolean helpShown = false;
	public static boolean guideShown = false;
	public static boolean newRecord = false;
	public static boolean isNewBest = false;
	public static int bonusShotCount = 0;
	public static Vector sideBubbles = new Vector();
	public static boolean launcherBusy = false;
	public static boolean shotLanded = false;
	public static boolean descendingDown = false;
	public static boolean descentRunning = false;
	private static int descentTick = 0;
	private static int descentDelay = 0;
	public static int bonusMode = 0;
	public static int descentPhase = 0;
	public static Vector pendingDrops = new Vector();
	public static Vector pendingLids = new Vector();
	public static float aimX = 0.0F;
	public static float aimY = 0.0F;
	public static Vector helperList = new Vector();
	public static int[] displayCounts = { 0, 0, 0, 0, 0 };
	public static boolean touchLocked = false;
	public static boolean propUsed = false;
	public static boolean guideLocked = false;
	public static boolean hintLocked = false;
	public static boolean aimPending = false;
	public static boolean nextAimPending = false;
	public static boolean touchEnabled = true;
	private static int rollingCount = 0;
	public static int score = 0;
	private static int lastScore = 0;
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
	public static int framesSinceShot = 0;
	public static int starLevel = 0;
	public static int tapCount = 0;
	public static boolean extraShotGranted = false;
	public static int usedPropCount = 0;
	public static boolean helpDismissing = false;
	public static int helpTicks = 0;
	public static boolean hintPlaced = false;
	public static int hintIndex = 0;
	public static boolean boverlayVisible = false;
	public PuzzleBubble previewBubble;
	public int initialOffset = 45;
	public int leftMargin = 10;
	public boolean inPlay = true;
	private int wobbleIndexA = 0;
	private int wobbleIndexB = 0;
	private int wobbleTimer = 0;
	private float starBarFill = 0.0F;
	private PuzzleBubble tempBubble = null;
	public boolean locked = false;
	public int lockTicks = 0;
	private double topMostY = 0.0;

	public GameForm() {
		super(null);
		d_2.a(new String[0]);
	}

	static boolean dismissHelp() {
		boolean hidden = true;
		if (GameScene.levelId == 1) {
			stage1Step = -1;
			helpStage1.a(false);
			helpHand.a(false);
			helpArrow.a(false);
			helpTip.a(false);
			helpTextA.a(false);
			helpDog.a(false);
			helpTextB.a(false);
		} else if (GameScene.levelId == 2) {
			stage2Step = -1;
			helpStage2.a(false);
			helpHand.a(false);
			helpTip.a(false);
			helpTextA.a(false);
			helpDog.a(false);
			helpTextB.a(false);
		} else if (GameScene.levelId == 3) {
			stage3Step = -1;
			helpStage3.a(false);
			helpHand.a(false);
			helpArrow.a(false);
			helpTip.a(false);
			helpTextA.a(false);
			helpDog.a(false);
			helpTextB.a(false);
		} else if (GameScene.levelId == 4) {
			stage4Step = -1;
			helpStage4.a(false);
			helpHand.a(false);
			helpArrow.a(false);
			helpTip.a(false);
			helpLabel.a(false);
			helpTextA.a(false);
			helpDog.a(false);
			helpTextB.a(false);
		} else {
			hidden = false;
		}
		return hidden;
	}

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
		elapsedTime = 0;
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
		if (tileSprites.size() > 0)
			tileSprites.clear();
		if (sideParticles.size() > 0)
			sideParticles.clear();
		if (spentSideParticles.size() > 0)
			spentSideParticles.clear();
		bonusPopups.clear();
		dropPopups.clear();
		bubblesDescending = false;
		canShoot = true;
		BallSelector.kind25Count = 0;
		BallSelector.kind28Count = 0;
		BallSelector.kind10Count = 0;
		BallSelector.kind11Count = 0;
		BallSelector.kind12Count = 0;
		BallSelector.kind13Count = 0;
		BallSelector.kind14Count = 0;
		BallSelector.kind15Count = 0;
		BallSelector.kind16Count = 0;
		BallSelector.kind17Count = 0;
		BallSelector.kind18Count = 0;
		BallSelector.kind19Count = 0;
		BallSelector.kind20Count = 0;
		BallSelector.kind21Count = 0;
		BallSelector.kind22Count = 0;
		BallSelector.kind23Count = 0;
		BallSelector.kind24Count = 0;
		BallSelector.kind38Count = 0;
		BallSelector.kind37Count = 0;
		BallSelector.kind46Count = 0;
		BallSelector.lidBubbleCount = 0;
		aimBounds = null;
		if (BallSelector.tilePool != null)
			BallSelector.tilePool.clear();
		if (bubbleManager != null)
			bubbleManager.clearState();
		BallSelector.musicEnabled = true;
		BallSelector.isActive = true;
		BallSelector.effectsEnabled = true;
		BallSelector.bonusChance7 = 0.0;
		BallSelector.bonusChance8 = 0.0;
		BallSelector.bonusChance9 = 0.0;
		BallSelector.bonusChance47 = 0.0;
		BallSelector.bonusCount7 = 0.0;
		BallSelector.bonusCount8 = 0.0;
		BallSelector.bonusCount9 = 0.0;
		BallSelector.bonusCount47 = 0.0;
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
		reloaded = false;
		importantCount = 0;
		phase = "s3";
		helpShown = false;
		guideShown = false;
		if (tempWinList.size() > 0)
			tempWinList.clear();
		if (tempLoseList.size() > 0)
			tempLoseList.clear();
		newRecord = false;
		shotParticles.clear();
		selectedStage = 0;
		hintSprites.clear();
		hintSpritesB.clear();
		sparkList.clear();
		sparkPool.clear();
		bonusShotCount = 0;
		launcherBusy = false;
		shotLanded = false;
		descentRunning = false;
		descentTick = 0;
		descentDelay = 0;
		descendingDown = false;
		descentPhase = 0;
		insertCount = 0;
		removeCount = 0;
		rollingCount = 0;
		scoreAccum = 0;
		scoreStep = 1;
		delayTicks = 0;
		scoreDelta = 0;
		lastScore = 0;
		bonusCounts = new int[] { 0, 0, 0, 0, 0 };
		touchEnabled = false;
		sideBubbles.clear();
		BallSelector.shotsEnabled = true;
		BallSelector.hintsEnabled = true;
		BallSelector.bossBubbleCount = 0;
		firstShot = true;
		bonusBubbles.clear();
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
		helpTextA = null;
		helpTextB = null;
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
		hintPlaced = false;
		hintIndex = 0;
		boostBubbles.clear();
		fallingEffects.clear();
		boverlayVisible = false;
		BallSelector.lidsCollected = 0;
		displayCounts = defaultBonusCounts;
		aimX = 0.0F;
		aimY = 0.0F;
		aimPending = false;
	}

	// swaps the current and the next bubble with a short flight animation
	private static void placeAimMarkers() {
		BallSelector.effectsEnabled = false;
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		shooterMarker = new BallSprite(0, 0, currentBubbleType);
		shooterMarker.d(launcher.hitX, launcher.hitY);
		targetMarker = new BallSprite(0, 0, nextBubbleType);
		targetMarker.d(startXEff, startYEff);
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(shooterMarker, 0, 0.3F).a(startXEff, startYEff)
				.a(d_2.a_3)).a(new ShooterSwapDone());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(targetMarker, 0, 0.3F).a(launcher.hitX, launcher.hitY)
				.a(d_2.a_3)).a(new NextSwapDone());
	}

	private void measureTopRow() {
		int columns = grid.length;
		int rows = grid[0].length;
		topMostY = 0.0;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null && bubble.bounds.top >= topMostY) {
					topMostY = bubble.bounds.top;
				}
			}
		}
		if (topMostY - 400.0 >= 0.0) {
			topMostY -= 400.0;
			bubblesDescending = true;
			descendingDown = true;
			descentRunning = false;
		} else {
			topMostY -= 400.0;
			descendingDown = false;
			descentRunning = true;
		}
	}

	private void accelerateDescent() {
		if (progressValue >= 50.0F) {
			return;
		}
		int columns = grid.length;
		int rows = grid[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					if (bubble.bounds.top >= 400 || progressValue >= 48.0F) {
						if (descentRunning && descentPhase == 1
								&& bannerTop != null) {
							if (bannerLeft != null) {
								((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
										.a(bannerLeft, 0, 1.0F)
										.a(c_2.CONF_SCREEN_WIDTH / 6,
												c_2.CONF_SCREEN_HEIGHT / 2)
										.a(d_2.a_3))
										.a(aurelienribon.tweenengine.a.e.c);
							}
							((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
									.a(bannerTop, 0, 2.0F)
									.a(c_2.CONF_SCREEN_WIDTH / 2,
											c_2.CONF_SCREEN_HEIGHT / 2)
									.a(d_2.a_3))
									.a(aurelienribon.tweenengine.a.e.c)
									.a(new StopBannerShown(this));
						}
						descentRunning = false;
						descentPhase = 0;
					}
					bubble.nudgeDownFast();
				}
			}
		}
		if (progressValue < 50.0F) {
			elapsedTime += 2.0;
			progressValue += 2.0F;
			if (scoreBar != null) {
				scoreBar.d(GameConfig.pressBarX, progressValue);
			}
		} else {
			progressValue = 50.0F;
		}
	}

	private void shiftRowsDown() {
		if (topMostY < 5.0) {
			descendingDown = false;
		} else {
			topMostY -= 5.0;
			int columns = grid.length;
			int rows = grid[0].length;
			for (int c = 0; c < columns; c++) {
				for (int r = 0; r < rows; r++) {
					PuzzleBubble bubble = grid[c][r];
					if (bubble != null) {
						bubble.nudgeUp();
						descentPhase = 2;
					}
				}
			}
			elapsedTime -= 5.0;
			progressValue -= 5.0F;
			if (scoreBar != null) {
				scoreBar.d(GameConfig.pressBarX, progressValue);
			}
		}
	}

	private void checkRowsReachedLine() {
		int columns = grid.length;
		int rows = grid[0].length;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < rows; r++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					bubble.nudgeUp();
					if (bubble.bounds.top <= descentLimitY) {
						Log.e("tag", "\u4e0a\u5347\u4ee5\u540e\uff01\uff01\uff01\uff01");
						if (shotLanded) {
							if (gameMode.equals("STOP") && bonusMode == 0) {
								descentRunning = true;
								descentPhase = 1;
							} else if (bannerTop != null) {
								if (bannerLeft != null) {
									((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
											.a(bannerLeft, 0, 1.0F)
											.a(c_2.CONF_SCREEN_WIDTH / 6,
													c_2.CONF_SCREEN_HEIGHT / 2)
											.a(d_2.a_3))
											.a(aurelienribon.tweenengine.a.e.c);
								}
								((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
										.a(bannerTop, 0, 2.0F)
										.a(c_2.CONF_SCREEN_WIDTH / 2,
												c_2.CONF_SCREEN_HEIGHT / 2)
										.a(d_2.a_3))
										.a(aurelienribon.tweenengine.a.e.c)
										.a(new StartBannerShown(this));
							}
						}
						shotLanded = false;
					}
				}
			}
		}
	}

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
						if (bubble.bounds.top >= 500) {
							topBoundary.a(false);
							bottomBoundary.a(true);
						} else {
							topBoundary.a(true);
							bottomBoundary.a(false);
						}
						if (bubble.bounds.top >= BallSelector.deadLineY - 20) {
							if (bonusMode == 1) {
								if (GameScene.bonusCountdown != null) {
									((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci)
											.a((byte) 4, new short[] { 7 });
								}
								aurelienribon.tweenengine.g
										.a(GameScene.bonusPanel, 0, 0.5F)
										.a(GameScene.bonusPanel.bV + 500.0F,
												GameScene.bonusPanel.bW)
										.a(d_2.a_3);
								aurelienribon.tweenengine.g
										.a(GameScene.bonusCountdown, 0, 1.0F)
										.a(GameScene.bonusCountdown.bV,
												GameScene.bonusCountdown.bW + 400.0F)
										.a(d_2.a_3);
								bubblesDescending = false;
								scoreBar = null;
								descentRunning = false;
								descendingDown = false;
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
		elapsedTime += 1.0;
		progressValue += 1.0F;
		if (scoreBar != null) {
			scoreBar.d(GameConfig.pressBarX, progressValue);
		}
	}

	private static void showRemedyForm() {
		com.garrilio.lib.i.x.a(null, "remedy");
	}

	public static void moveBomb(double targetX, double targetY) {
		bombVisible = true;
		if (bombSprite != null) {
			bombSprite.d((float) targetX, (float) targetY);
			((com.garrilio.lib.b.a) bombSprite.ci).a((byte) 4, new short[] { 0 });
			((com.garrilio.lib.b.a) bombSprite.ci).a((byte) 2, new short[] { 0 });
			bombSprite.a(2, new BombExploded());
		}
	}

	private static void setAimX(float x) {
		aimX = x;
		aimY = 640.0F;
	}

	public static void updateScoreLabels(int topScore, int bottomScore) {
		if (levelMode.equals("BOSS")) {
			if (GameScene.scoreLabel != null && GameScene.scoreLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.scoreLabel.ci).b(String
						.valueOf(topScore));
			if (GameScene.targetLabel != null && GameScene.targetLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.targetLabel.ci).b(String
						.valueOf(bottomScore));
		} else if (levelMode.equals("LIDS")) {
			if (GameScene.scoreLabel != null && GameScene.scoreLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.scoreLabel.ci).b(String
						.valueOf(topScore));
			if (GameScene.targetLabel != null && GameScene.targetLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.targetLabel.ci).b(String
						.valueOf(bottomScore));
		} else if (levelMode.equals("DROPS")) {
			if (GameScene.scoreLabel != null && GameScene.scoreLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.scoreLabel.ci).b(String
						.valueOf(topScore));
			if (GameScene.targetLabel != null && GameScene.targetLabel.ci != null)
				((com.garrilio.lib.b.af) GameScene.targetLabel.ci).b(String
						.valueOf(BallSelector.dropsCollected));
		} else if (GameScene.scoreLabel != null && GameScene.scoreLabel.ci != null) {
			((com.garrilio.lib.b.af) GameScene.scoreLabel.ci).b(String
					.valueOf(topScore));
		}
	}

	static void revealHelp(GameForm form) {
		GameProgress.loadPuzzleLevel();
		if (GameScene.levelId == 1) {
			helpStage1.c(1.0F);
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(helpStage1, 3, 1.0F).a(1.0F, 1.0F).a(d_2.a_3))
					.a(new HelpStage1Shown(form));
			aurelienribon.tweenengine.g.a(helpArrow, 0, 1.5F).a(360.0F, 740.0F)
					.a(d_2.a_3);
		} else if (GameScene.levelId == 2) {
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(helpStage2, 3, 1.0F).c(1.0F).a(d_2.a_3))
					.a(new HelpStage2Shown(form));
			aurelienribon.tweenengine.g.a(helpHand, 0, 1.5F).a(100.0F, 130.0F)
					.a(d_2.a_3);
		} else if (GameScene.levelId == 3) {
			if (com.garrilio.lib.h.b.k("gamePropSaveArr")) {
				GameProgress.propSaves = (int[]) com.garrilio.lib.h.b
						.j("gamePropSaveArr");
			}
			// the tutorial hands out one prop if none is stored
			if (GameProgress.propSaves[0] <= 0) {
				GameProgress.propSaves[0]++;
				GameScene.refreshPropSlots();
				com.garrilio.lib.h.b.a("gamePropSaveArr", GameProgress.propSaves);
				com.garrilio.lib.h.b.a();
			}
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(helpStage3, 3, 1.0F).c(1.0F).a(d_2.a_3))
					.a(new HelpStage3Shown(form));
			aurelienribon.tweenengine.g.a(helpHand, 0, 1.5F).a(100.0F, 330.0F)
					.a(d_2.a_3);
		} else if (GameScene.levelId == 4) {
			helpStage4.c(0.0F);
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(helpStage4, 3, 1.0F).c(1.0F).a(d_2.a_3))
					.a(new HelpStage4Shown(form));
		} else {
			inputEnabled = true;
		}
	}

	public static void addToActive(PuzzleBubble bubble) {
		activeBubbles.removeElement(bubble);
		activeBubbles.addElement(bubble);
	}

	public static void awardPopped(PuzzleBubble bubble, int bubbleType) {
		BallBgForm particleSprite = new BallBgForm(bubble.bV + bubbleSize / 2,
				bubble.bW + bubbleSize / 2);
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
		if (scoreEffects == null) {
			scoreEffects = new Vector();
		} else {
			ScorePopup scoreEffect = new ScorePopup(bubble.scoreBonus,
					bubble.bounds.left + bubble.getView().ce * 0.5F,
					bubble.bounds.top + bubble.getView().ce * 0.5F);
			scoreEffect.setValue(bubble.scoreBonus);
			scoreEffect.startRise();
			scoreEffects.addElement(scoreEffect);
		}
		removeActive(bubble);
		lockedBubbles.removeElement(bubble);
		settledBubbles.add(bubble);
	}

	// stars fly from three sides to the reached star marker
	private static void celebrateStar(com.garrilio.lib.b.d marker) {
		cursorSprite = marker;
		(bottomStar = new StarForm()).d(240.0F, 900.0F);
		if (cursorSprite != null) {
			((com.garrilio.lib.b.a) cursorSprite.ci).a((byte) 4, new short[] { 1 });
			if (cursorSprite != null) {
				com.garrilio.lib.g.c.a(bottomStar, cursorSprite.bV,
						cursorSprite.bW, 1.0F).a(new BottomStarLanded());
			}
			hintSprites.add(bottomStar);
			(rightStar = new StarForm()).d(600.0F, 400.0F);
			if (cursorSprite != null) {
				com.garrilio.lib.g.c.a(rightStar, cursorSprite.bV,
						cursorSprite.bW, 1.0F).a(new RightStarLanded());
			}
			hintSprites.add(rightStar);
			(leftStar = new StarForm()).d(-600.0F, 400.0F);
			if (cursorSprite != null) {
				com.garrilio.lib.g.c.a(leftStar, cursorSprite.bV,
						cursorSprite.bW, 1.0F).a(new LeftStarLanded());
			}
			hintSprites.add(leftStar);
		}
	}

	private static void computePixelsPerScore() {
		pixelsPerScore = 190.0F / starThresholds[2];
	}

	private static void countLidBubbles() {
		importantCount = 0;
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
						importantCount++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private static int countBossBubbles() {
		BallSelector.bossBubbleCount = 0;
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 80:
						BallSelector.bossBubbleCount++;
						break;
					default:
						break;
					}
				}
			}
		}
		return BallSelector.bossBubbleCount;
	}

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
						if (puzzleBubble.bW > 100.0F
								&& puzzleBubble.powerLevel == 0) {
							puzzleBubble.powerLevel = 1;
							puzzleBubble.scene = new BubbleParticle(
									puzzleBubble.bV + 20.0F,
									puzzleBubble.bW + 20.0F, puzzleBubble);
							puzzleBubble.scene.linkTo(puzzleBubble.scene);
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

	private static void collectBossBubbles() {
		bonusBubbles.clear();
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 80:
						bonusBubbles.add(puzzleBubble);
						break;
					default:
						break;
					}
				}
			}
		}
		for (int i = 0; i < bonusBubbles.size(); i++) {
			hintSource = ((PuzzleBubble) bonusBubbles.elementAt(i))
					.getNeighborsOf((PuzzleBubble) bonusBubbles.elementAt(i));
		}
		if (bonusBubbles.size() > 0) {
			int column = ((PuzzleBubble) bonusBubbles.firstElement()).gridX;
			int row = ((PuzzleBubble) bonusBubbles.firstElement()).gridY;
			hintCells = new int[][] { { column - 1, row + 2 },
					{ column - 2, row + 3 }, { column - 1, row + 3 },
					{ column, row + 3 }, { column + 1, row + 2 },
					{ column + 1, row + 3 }, { column, row + 2 } };
		}
	}

	private static void countBubbleKinds() {
		for (PuzzleBubble[] puzzleBubbles : grid) {
			for (PuzzleBubble puzzleBubble : puzzleBubbles) {
				if (puzzleBubble != null) {
					switch (puzzleBubble.getType()) {
					case 10:
						BallSelector.kind10Count++;
						break;
					case 11:
						BallSelector.kind11Count++;
						break;
					case 12:
						BallSelector.kind12Count++;
						break;
					case 13:
						BallSelector.kind13Count++;
						break;
					case 14:
						BallSelector.kind14Count++;
						break;
					case 15:
						BallSelector.kind15Count++;
						break;
					case 16:
						BallSelector.kind16Count++;
						break;
					case 17:
						BallSelector.kind17Count++;
						break;
					case 18:
						BallSelector.kind18Count++;
						break;
					case 19:
						BallSelector.kind19Count++;
						break;
					case 20:
						BallSelector.kind20Count++;
						break;
					case 21:
						BallSelector.kind21Count++;
						break;
					case 22:
						BallSelector.kind22Count++;
						break;
					case 23:
						BallSelector.kind23Count++;
						break;
					case 24:
						BallSelector.kind24Count++;
						break;
					case 25:
						BallSelector.kind25Count++;
						break;
					case 28:
						BallSelector.kind28Count++;
						break;
					case 37:
						BallSelector.kind37Count++;
						break;
					case 38:
						BallSelector.kind38Count++;
						break;
					case 39:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
						BallSelector.lidBubbleCount++;
						break;
					case 46:
						BallSelector.kind46Count++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private static boolean isHelpVisible() {
		if (GameScene.levelId == 1) {
			if (helpStage1 != null && helpStage1.H()) {
				return true;
			}
		} else if (GameScene.levelId == 2) {
			if (helpStage2 != null && helpStage2.H()) {
				return true;
			}
		} else if (GameScene.levelId == 3) {
			if (helpStage3 != null && helpStage3.H()) {
				return true;
			}
		} else if (GameScene.levelId == 4) {
			if (helpStage4 != null && helpStage4.H()) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	private void advanceHelp() {
		GameProgress.loadPuzzleLevel();
		if (GameScene.levelId == 1) {
			if (stage1Step == 1) {
				helpDismissing = true;
				helpStage1.c(0.0F);
				helpTip.a(false);
				helpDog.a(false);
				((com.garrilio.lib.b.a) helpStage1.ci).a((byte) 4, new short[] { 1 });
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage1, 3, 1.0F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage1Faded(this));
			} else if (stage1Step == 2) {
				helpDismissing = true;
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage1, 3, 0.5F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage1Closed(this));
			}
		} else if (GameScene.levelId == 2) {
			if (stage2Step == 1) {
				helpDismissing = true;
				helpStage2.c(0.0F);
				helpTip.a(false);
				helpDog.a(false);
				helpHand.a(false);
				((com.garrilio.lib.b.a) helpStage2.ci).a((byte) 4, new short[] { 1 });
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage2, 3, 1.0F).c(1.0F).a(d_2.a_3))
						.a(new HelpStage2Faded(this));
			} else if (stage2Step == 2) {
				helpDismissing = true;
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage2, 3, 1.0F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage2Closed(this));
			}
		} else if (GameScene.levelId == 3) {
			if (stage3Step == 1) {
				helpDismissing = true;
				helpStage3.c(0.0F);
				helpTip.a(false);
				helpDog.a(false);
				helpHand.a(false);
				((com.garrilio.lib.b.a) helpStage3.ci).a((byte) 4, new short[] { 1 });
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage3, 3, 1.0F).c(1.0F).a(d_2.a_3))
						.a(new HelpStage3Faded(this));
			} else if (stage3Step == 2) {
				helpDismissing = true;
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage3, 3, 1.0F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage3Closed(this));
			}
		} else if (GameScene.levelId == 4) {
			if (stage4Step == 1) {
				helpDismissing = true;
				helpStage4.c(0.0F);
				helpTip.a(false);
				helpDog.a(false);
				helpArrow.a(false);
				((com.garrilio.lib.b.a) helpStage4.ci).a((byte) 4, new short[] { 1 });
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage4, 3, 1.0F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage4Faded(this));
			} else if (stage4Step == 2) {
				helpDismissing = true;
				((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
						.a(helpStage4, 3, 1.0F).c(0.0F).a(d_2.a_3))
						.a(new HelpStage4Closed(this));
			}
		}
	}

	public static void removeActive(PuzzleBubble bubble) {
		if (activeBubbles.contains(bubble))
			activeBubbles.removeElement(bubble);
	}

	private void updateBubbles(com.badlogic.gdx.graphics.g2d.j batch) {
		// neighbours of a hit bubble jiggle around it
		if (wobbleIndexA >= wobbleXA.length) {
			wobbleIndexA = 0;
			if (floatingBubbles != null) {
				floatingBubbles.clear();
				floatingBubbles = null;
			}
			if (floatingBubblesB != null) {
				floatingBubblesB.clear();
				floatingBubblesB = null;
			}
			wobbleTargetA = null;
		}
		if (floatingBubbles != null && floatingBubblesB != null
				&& wobbleTargetA != null) {
			boolean flagA = false;
			for (int i3 = floatingBubbles.size() - 1; i3 >= 0; i3--) {
				tempBubble = (PuzzleBubble) floatingBubbles.elementAt(i3);
				if (tempBubble != null) {
					if (tempBubble.gridY != wobbleTargetA.gridY) {
						if (tempBubble.posX < wobbleTargetA.posX) {
							tempBubble.posX += wobbleXA[wobbleIndexA];
						} else {
							tempBubble.posX -= wobbleXA[wobbleIndexA];
						}
						if (tempBubble.gridY < wobbleTargetA.gridY) {
							tempBubble.posY += wobbleYA[wobbleIndexA];
						} else {
							tempBubble.posY -= wobbleYA[wobbleIndexA];
						}
					} else {
						if (tempBubble.posX < wobbleTargetA.posX) {
							tempBubble.posX += wobbleXA[wobbleIndexA];
						} else {
							tempBubble.posX -= wobbleXA[wobbleIndexA];
						}
					}
					flagA = true;
				}
			}
			if (wobbleIndexA < wobbleXB.length) {
				for (int i3 = floatingBubblesB.size() - 1; i3 >= 0; i3--) {
					tempBubble = (PuzzleBubble) floatingBubblesB.elementAt(i3);
					if (tempBubble != null) {
						if (tempBubble.gridY >= wobbleTargetA.gridY) {
							if (tempBubble.posX < wobbleTargetA.posX) {
								tempBubble.posX += wobbleXB[wobbleIndexA];
							} else {
								tempBubble.posX -= wobbleXB[wobbleIndexA];
							}
							if (tempBubble.gridY < wobbleTargetA.gridY) {
								tempBubble.posY += wobbleYB[wobbleIndexA];
							} else {
								tempBubble.posY -= wobbleYB[wobbleIndexA];
							}
						} else {
							if (tempBubble.posX < wobbleTargetA.posX) {
								tempBubble.posX += wobbleXB[wobbleIndexA];
							} else {
								tempBubble.posX -= wobbleXB[wobbleIndexA];
							}
						}
					}
				}
			}
			if (flagA) {
				wobbleIndexA++;
			} else {
				wobbleIndexA = 0;
			}
		} else {
			wobbleIndexA = 0;
		}
		wobbleTimer++;
		if (wobbleTimer > 300 && !levelFinished) {
			wobbleTimer = 0;
			PuzzleBubble.pickRandomBubble();
		}
		if (wobbleIndexB >= wobbleSmallX.length) {
			wobbleIndexB = 0;
			wobbleList = null;
			wobbleTargetB = null;
		}
		if (wobbleList != null && wobbleTargetB != null) {
			boolean flagB = false;
			for (int i4 = wobbleList.size() - 1; i4 >= 0; i4--) {
				PuzzleBubble bubble = (PuzzleBubble) wobbleList.elementAt(i4);
				if (bubble != null) {
					if (bubble.gridY != wobbleTargetB.gridY) {
						if (bubble.posX < wobbleTargetB.posX) {
							bubble.posX += wobbleSmallX[wobbleIndexB];
						} else {
							bubble.posX -= wobbleSmallX[wobbleIndexB];
						}
						if (bubble.gridY < wobbleTargetB.gridY) {
							bubble.posY += wobbleSmallY[wobbleIndexB];
						} else {
							bubble.posY -= wobbleSmallY[wobbleIndexB];
						}
					} else {
						if (bubble.posX < wobbleTargetB.posX) {
							bubble.posX += wobbleSmallX[wobbleIndexB];
						} else {
							bubble.posX -= wobbleSmallX[wobbleIndexB];
						}
					}
					bubble.moveBoundsTo(new Point((int) bubble.posX,
							(int) bubble.posY));
					flagB = true;
				}
			}
			if (flagB) {
				wobbleIndexB++;
			} else {
				wobbleIndexB = 0;
			}
		} else {
			wobbleIndexB = 0;
		}

		if (activeBubbles.size() > 0) {
			synchronized (activeBubbles) {
				for (int i6 = 0; i6 < activeBubbles.size(); i6++) {
					if (activeBubbles.elementAt(i6) != null) {
						((PuzzleBubble) activeBubbles.elementAt(i6))
								.resetState();
						((PuzzleBubble) activeBubbles.elementAt(i6)).a(batch,
								((PuzzleBubble) activeBubbles.elementAt(i6)).bV,
								((PuzzleBubble) activeBubbles.elementAt(i6)).bW);
						if (((PuzzleBubble) activeBubbles.elementAt(i6)).snapped) {
							((PuzzleBubble) activeBubbles.elementAt(i6))
									.snapToGrid((PuzzleBubble) activeBubbles
											.elementAt(i6));
						}
						if (((PuzzleBubble) activeBubbles.elementAt(i6)).scene != null) {
							((PuzzleBubble) activeBubbles.elementAt(i6)).scene
									.a(batch,
											((PuzzleBubble) activeBubbles
													.elementAt(i6)).bV
													+ ((PuzzleBubble) activeBubbles
															.elementAt(i6)).scene.offsetX,
											((PuzzleBubble) activeBubbles
													.elementAt(i6)).bW);
						}
					}
				}
			}
		}
		if (activeBubbles.size() > 0) {
			synchronized (activeBubbles) {
				for (int i6 = 0; i6 < activeBubbles.size(); i6++) {
					if (activeBubbles.elementAt(i6) != null
							&& ((PuzzleBubble) activeBubbles.elementAt(i6)).ci != null
							&& ((PuzzleBubble) activeBubbles.elementAt(i6)).kind == 80) {
						((PuzzleBubble) activeBubbles.elementAt(i6)).a(batch);
					}
				}
			}
		}
		if (bombVisible && bombSprite != null) {
			bombSprite.a(batch, bombSprite.bV + bV, bombSprite.bW + bW);
		}
	}

	public static void moveToFront(PuzzleBubble bubble) {
		activeBubbles.removeElement(bubble);
		activeBubbles.addElement(bubble);
	}

	public static void addToFallingList(PuzzleBubble bubble) {
		moveToFront(bubble);
		lockedBubbles.addElement(bubble);
		dropsThisStage++;
	}

	public static void addToLanding(PuzzleBubble bubble) {
		moveToFront(bubble);
		lockedBubbles.addElement(bubble);
	}

	public static PuzzleBubble[][] getGrid() {
		return grid;
	}

	public static void dropOneRow() {
		int columns = grid.length;
		int rows = grid[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					bubble.liftRow();
					if (!gameMode.equals("STOP")) {
						if (bubble.bounds.top >= 500) {
							bottomBoundary.a(true);
							topBoundary.a(false);
						} else {
							bottomBoundary.a(false);
							topBoundary.a(true);
						}
					}
				}
			}
		}
		progressValue -= 120.0F;
		if (scoreBar != null) {
			scoreBar.d(GameConfig.pressBarX, progressValue);
		}
		elapsedTime -= 120.0;
	}

	public static void awardDropped(PuzzleBubble bubble) {
		BallBgForm particleSprite = new BallBgForm(bubble.bV + bubbleSize / 2,
				bubble.bW + bubbleSize / 2);
		particleSprite.chainFade(particleSprite);
		shotParticles.addElement(particleSprite);
		if (bonusMode == 0) {
			comboPoints = (dropsThisStage / 10 + 1) * 20;
			updateScoreLabels(score += comboPoints, 0);
			if (scoreEffects == null) {
				scoreEffects = new Vector();
			} else {
				ScorePopup scoreEffect = new ScorePopup(comboPoints,
						bubble.bounds.left + bubble.getView().ce * 0.5F,
						bubble.bounds.top + bubble.getView().ce * 0.5F);
				scoreEffect.setValue(comboPoints);
				scoreEffect.startRise();
				scoreEffects.addElement(scoreEffect);
			}
		}
		removeActive(bubble);
		lockedBubbles.removeElement(bubble);
		settledBubbles.add(bubble);
	}

	private static void setPhaseColors(String phase) {
		if (phase.equals("s1")) {
			((com.garrilio.lib.b.a) GameScene.firstStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			((com.garrilio.lib.b.a) GameScene.secondStarMarker.ci).a((byte) 4,
					new short[] { 0 });
			((com.garrilio.lib.b.a) GameScene.thirdStarMarker.ci).a((byte) 4,
					new short[] { 0 });
			celebrateStar(GameScene.firstStarMarker);
		} else if (phase.equals("s2")) {
			((com.garrilio.lib.b.a) GameScene.firstStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			((com.garrilio.lib.b.a) GameScene.secondStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			((com.garrilio.lib.b.a) GameScene.thirdStarMarker.ci).a((byte) 4,
					new short[] { 0 });
			celebrateStar(GameScene.secondStarMarker);
		} else if (phase.equals("s3")) {
			((com.garrilio.lib.b.a) GameScene.firstStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			((com.garrilio.lib.b.a) GameScene.secondStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			((com.garrilio.lib.b.a) GameScene.thirdStarMarker.ci).a((byte) 4,
					new short[] { 1 });
			celebrateStar(GameScene.thirdStarMarker);
		}
	}

	public static void showFailed() {
		if (failBanner != null) {
			topBoundary.a(false);
			bottomBoundary.a(false);
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(failBanner, 0, 0.5F)
					.a(c_2.CONF_SCREEN_WIDTH / 2, c_2.CONF_SCREEN_HEIGHT / 2)
					.a(d_2.a_3)).a(new FailBannerShown());
		} else {
			com.garrilio.lib.i.x.a("FailedForm", "failed");
		}
	}

	// bonus round played after a level finished with at least two stars
	private static void startStage(int stage) {
		computePixelsPerScore();
		resetState();
		shotPropCounts = new int[] { 0, 0, 0, 0, 0 };
		roundCounts = new int[] { 0, 0, 0, 0, 0 };
		roundTargets = new int[] { 0, 0, 0, 0, 0 };
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer1, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer1Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer2, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer2Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer3, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer3Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer4, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer4Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer5, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer5Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer6, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer6Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer7, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer7Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer8, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer8Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer9, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer9Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer10, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer10Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer11, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer11Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer12, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer12Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer13, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer13Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer14, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer14Hidden());
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(GameScene.bonusLayer15, 3, 2.0F).c(0.0F).a(d_2.a_3))
				.a(new BonusLayer15Hidden());
		bonusMode = 1;
		BallSelector.fillPool();
		int[][] mapData = (levelData = new LevelData(
				com.garrilio.lib.h.j.b("extra_level_world_data"), 0))
				.getLevel(stage - 1 < 0 ? 0 : stage - 1);
		if (mapData != null) {
			random = new Random(System.currentTimeMillis());
			if (bannerTop == null) {
				(bannerTop = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w
						.a("UI_gameform", 40));
				((com.garrilio.lib.b.a) bannerTop.ci).a((byte) 4, new short[] { 4 });
				bannerTop.d(c_2.CONF_SCREEN_WIDTH / 2, -c_2.CONF_SCREEN_HEIGHT);
			} else {
				bannerTop.d(c_2.CONF_SCREEN_WIDTH / 2, -c_2.CONF_SCREEN_HEIGHT);
				((com.garrilio.lib.b.a) bannerTop.ci).a((byte) 4, new short[] { 4 });
			}
			if (bannerLeft == null) {
				(bannerLeft = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w
						.a("UI_gameform", 39));
			}
			((com.garrilio.lib.b.a) bannerLeft.ci).a((byte) 4, new short[] { 0 });
			bannerLeft.d(-c_2.CONF_SCREEN_WIDTH, c_2.CONF_SCREEN_HEIGHT * 0.5F);
			GameScene.bonusPanel.d(GameScene.bonusPanel.bV + 500.0F,
					GameScene.bonusPanel.bW);
			GameScene.bonusPanel.a(true);
			aurelienribon.tweenengine.g.a(GameScene.bonusPanel, 0, 0.5F)
					.a(GameScene.bonusPanel.bV - 500.0F, GameScene.bonusPanel.bW)
					.a(d_2.a_3);
			GameScene.bonusCountdown.d(GameScene.bonusCountdown.bV,
					GameScene.bonusCountdown.bW + 400.0F);
			GameScene.bonusCountdown.a(true);
			((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci)
					.a((short) (shooterType + 52));
			((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci).a((byte) 4,
					new short[] { 0 });
			aurelienribon.tweenengine.g.a(GameScene.bonusCountdown, 0, 1.0F)
					.a(GameScene.bonusCountdown.bV,
							GameScene.bonusCountdown.bW - 400.0F).a(d_2.a_3);
			descentLimitY = 82 - (LevelData.extraLevelRowLengths[stage - 1] - 3 - 8)
					* (bubbleSize - 5);
			int[] gridDimensions = { 11,
					LevelData.extraLevelRowLengths[stage - 1] + 5 };
			grid = (PuzzleBubble[][]) Array.newInstance(PuzzleBubble.class,
					gridDimensions);
			scoreBar = new CompressorForm();
			progressValue = descentLimitY - 25;
			scoreBar.d(GameConfig.pressBarX, progressValue);
			if (topBoundary != null) {
				topBoundary.a(true);
			}
			if (bottomBoundary != null) {
				bottomBoundary.a(false);
			}
			if (bombSprite == null) {
				(bombSprite = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w
						.a("bomb", 0));
			}
			aimAngle = 0.0;
			SoundEffects.playPuzzleMusic();
			if (stage < 0) {
				stage = 0;
			}
			if (bubbleManager == null) {
				bubbleManager = new BallSelector();
			}
			bubbleManager.reset();
			bubbleManager.setSequence(BallSelector.tilePool);
			bubbleSize = ((BallSprite) BallSelector.tilePool.firstElement()).ce;
			bubbleSize = bubbleSize < 40 ? 40 : bubbleSize;
			for (int row = 0; row < LevelData.extraLevelRowLengths[stage - 1]; row++) {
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
								bubbleManager, col, row);
						grid[col][row] = newBubble;
						addToActive(newBubble);
						totalBubbles++;
					}
				}
			}
			currentBubbleType = shooterType;
			nextBubbleType = shooterType;
			if (launcher == null) {
				(launcher = new AimPath(currentBubbleType)).recenter();
			} else {
				launcher.setColor(currentBubbleType);
			}
			int size = bubbleSize;
			int size1 = bubbleSize;
			nextBubble = new BallSprite(10, 663, nextBubbleType);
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
				((com.garrilio.lib.b.af) GameScene.levelLabel.ci).b(String
						.valueOf(stage));
			}
			secondsLeft = initialSeconds;
			if (GameScene.shotsLabel != null) {
				((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
						.valueOf(secondsLeft));
			}
			if (com.garrilio.lib.h.b.k("currentBestShootArr")) {
				GameScene.bestShoots = (int[]) com.garrilio.lib.h.b
						.j("currentBestShootArr");
				if (GameScene.bestLabel != null) {
					((com.garrilio.lib.b.af) GameScene.bestLabel.ci).b(String
							.valueOf(GameScene.bestShoots[stage - 1]));
				}
			} else if (GameScene.bestLabel != null) {
				((com.garrilio.lib.b.af) GameScene.bestLabel.ci).b(String
						.valueOf(0));
			}
		}
	}

	public static void addToRecovery(PuzzleBubble bubble) {
		moveToFront(bubble);
		landingBubbles.addElement(bubble);
		aurelienribon.tweenengine.g.a(bubble, 3, 0.2F).c(0.5F).a(d_2.a_3);
		insertCount++;
		rollingCount++;
	}

	public static void showSuccess() {
		if (GameScene.levelId >= 42) {
			com.garrilio.lib.i.x.a(null, "endgame");
		} else {
			com.garrilio.lib.i.x.a("SuccessForm", "success");
		}
	}

	private void animateLauncherIn(int bubbleType) {
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(dragMarker = new BallSprite(startXEff, startYEff, bubbleType),
						0, 0.2F).a(100.0F, 580.0F).a(d_2.a_3))
				.a(new DragMarkerArrived(this));
	}

	public static void pushRowsDown() {
		int columnCount = grid.length - 1;
		int rowCount = grid[0].length - 1;
		int descentAmount = 0;
		for (int r = rowCount; r >= 0; r--) {
			for (int c = columnCount; c >= 0; c--) {
				PuzzleBubble bubble = grid[c][r];
				if (bubble != null) {
					if (bubble.isStopped()) {
						if (descentAmount <= 0) {
							descentAmount = bubble.getView().cf * 2;
						}
						bubble.posY += (double) descentAmount;
						if (bubblesDescending
								&& bubble.posY >= BallSelector.deadLineY - 20) {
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
		elapsedTime += (double) descentAmount;
		progressValue = descentAmount + progressValue;
		scoreBar.d(GameConfig.pressBarX, progressValue);
	}

	private void animateNextBubble(int bubbleType) {
		int startXEff = (int) (10.0F + bubbleSize / 2);
		int startYEff = (int) (663.0F + bubbleSize / 2);
		(fadeCircle = new BallSprite(0, 0, bubbleType)).d(startXEff - 50,
				startYEff - 35);
		((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
				.a(fadeCircle, 0, 0.5F).a(startXEff, startYEff).a(d_2.a_3))
				.a(new NextBubbleArrived(this));
	}

	public static void resetCombo() {
		if (comboEffects != null) {
			comboCounter = 0;
			comboCount = 0;
		}
	}

	public static void resetDropCombo() {
		if (scoreEffects != null) {
			dropComboCounter = 0;
			dropsThisStage = 0;
		}
	}

	static BallSprite clearShooterMarker() {
		shooterMarker = null;
		return null;
	}

	static BallSprite clearTargetMarker() {
		targetMarker = null;
		return null;
	}

	static BallSprite clearDragMarker() {
		dragMarker = null;
		return null;
	}

	static BallSprite clearFadeCircle() {
		fadeCircle = null;
		return null;
	}

	static boolean hideBomb() {
		bombVisible = false;
		return false;
	}

	@Override
	protected final void a() {
		super.a();
		Facade.Instance().closeBanner();
		GameProgress.loadPuzzleLevel();
		int currentLevel = GameScene.levelId;
		computePixelsPerScore();
		if (GameScene.starBar != null) {
			GameScene.starBar.reset();
		}
		burstParticlesB.clear();
		resetState();
		GameScene.aimLineMode = 1;
		GameProgress.loadShopPropCounts();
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
					secondsLeft += 4;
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
		com.garrilio.lib.h.b.a("stageShopPropCountArr",
				GameProgress.stageShopPropCounts);
		com.garrilio.lib.h.b.a();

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

		if (bannerTop == null) {
			(bannerTop = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_gameform", 40));
			((com.garrilio.lib.b.a) bannerTop.ci).a((byte) 4,
					new short[] { (short) gameModeCode });
			bannerTop.d(c_2.CONF_SCREEN_WIDTH / 2, -c_2.CONF_SCREEN_HEIGHT);
		} else {
			bannerTop.d(c_2.CONF_SCREEN_WIDTH / 2, -c_2.CONF_SCREEN_HEIGHT);
			((com.garrilio.lib.b.a) bannerTop.ci).a((byte) 4,
					new short[] { (short) gameModeCode });
		}
		if (bannerLeft == null) {
			(bannerLeft = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_gameform", 39));
		}
		((com.garrilio.lib.b.a) bannerLeft.ci).a((byte) 4, new short[] { 0 });
		bannerLeft.d(-c_2.CONF_SCREEN_WIDTH, c_2.CONF_SCREEN_HEIGHT * 0.5F);
		if (failBanner == null) {
			(failBanner = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_gameform", 41));
		}
		failBanner.d(-c_2.CONF_SCREEN_WIDTH, c_2.CONF_SCREEN_HEIGHT * 0.5F);

		if (currentLevel == 1) {
			(helpStage1 = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 10));
			try {
				((com.garrilio.lib.b.a) helpStage1.ci).a_3.a(0, false);
				helpStage1.b(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((com.garrilio.lib.b.a) helpStage1.ci).a((byte) 4, new short[] { 0 });
			helpStage1.d(0.0F, 0.0F);
			helpStage1.g(helpStage1.ce / 2, helpStage1.cf / 2);
			helpStage1.c(0.0F);
			(helpHand = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 4));
			helpHand.d(-240.0F, 350.0F);
			helpHand.a(false);
			(helpArrow = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 5));
			helpArrow.d(670.0F, 750.0F);
			(helpTip = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 6));
			helpTip.d(220.0F, 420.0F);
			helpTip.a(false);
			(helpDog = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 8));
			try {
				com.garrilio.lib.a.b dogResource = ((com.garrilio.lib.b.a) helpDog.ci).a_3
						.a(0, false);
				helpDog.b(dogResource.a(), dogResource.b());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("tag", "newbieDogPoint     width  ==" + helpDog.ce
					+ "  newbieDogPoint height" + helpDog.cf);
			helpDog.d(173 - helpDog.ce / 2, 352 - helpDog.cf / 2);
			helpDog.a(false);
			(helpTextA = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 9));
			helpTextA.d(240.0F, 800.0F);
			helpTextA.a(false);
			(helpTextB = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 14));
			helpTextB.d(80.0F, 800.0F);
			helpTextB.a(false);
		} else if (currentLevel == 2) {
			(helpStage2 = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 11));
			try {
				((com.garrilio.lib.b.a) helpStage2.ci).a_3.a(0, false);
				helpStage2.b(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((com.garrilio.lib.b.a) helpStage2.ci).a((byte) 4, new short[] { 0 });
			helpStage2.d(0.0F, 0.0F);
			helpStage2.g(helpStage2.ce / 2, helpStage2.cf / 2);
			helpStage2.c(0.0F);
			(helpHand = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 4));
			helpHand.d(-100.0F, 130.0F);
			(helpTip = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 6));
			helpTip.d(190.0F, 740.0F);
			helpTip.a(false);
			(helpDog = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 8));
			try {
				com.garrilio.lib.a.b dogResource = ((com.garrilio.lib.b.a) helpDog.ci).a_3
						.a(0, false);
				helpDog.b(dogResource.a(), dogResource.b());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.d(130 - helpDog.ce / 2, 700 - helpDog.cf / 2);
			helpDog.a(false);
			(helpTextA = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 9));
			helpTextA.d(240.0F, 800.0F);
			helpTextA.a(false);
			(helpTextB = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 14));
			helpTextB.d(80.0F, 800.0F);
			helpTextB.a(false);
		} else if (currentLevel == 3) {
			(helpStage3 = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 13));
			try {
				((com.garrilio.lib.b.a) helpStage3.ci).a_3.a(0, false);
				helpStage3.b(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((com.garrilio.lib.b.a) helpStage3.ci).a((byte) 4, new short[] { 0 });
			helpStage3.d(0.0F, 0.0F);
			helpStage3.g(helpStage3.ce / 2, helpStage3.cf / 2);
			helpStage3.c(0.0F);
			(helpHand = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 4));
			helpHand.d(-100.0F, 330.0F);
			(helpArrow = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 5));
			helpArrow.d(350.0F, 450.0F);
			helpArrow.a(false);
			(helpTip = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 6));
			helpTip.d(400.0F, 120.0F);
			helpTip.a(false);
			(helpDog = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 8));
			try {
				com.garrilio.lib.a.b dogResource = ((com.garrilio.lib.b.a) helpDog.ci).a_3
						.a(0, false);
				helpDog.b(dogResource.a(), dogResource.b());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.d(345 - helpDog.ce / 2, 30 - helpDog.cf / 2);
			helpDog.a(false);
			(helpTextA = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 9));
			helpTextA.d(240.0F, 800.0F);
			helpTextA.a(false);
			(helpTextB = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 14));
			helpTextB.d(80.0F, 800.0F);
			helpTextB.a(false);
		} else if (currentLevel == 4) {
			(helpStage4 = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 12));
			try {
				((com.garrilio.lib.b.a) helpStage4.ci).a_3.a(0, false);
				helpStage4.b(480, 854);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((com.garrilio.lib.b.a) helpStage4.ci).a((byte) 4, new short[] { 0 });
			helpStage4.d(0.0F, 0.0F);
			helpStage4.c(0.0F);
			(helpHand = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 4));
			helpHand.d(100.0F, 300.0F);
			helpHand.a(false);
			(helpArrow = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 5));
			helpArrow.d(300.0F, 300.0F);
			helpArrow.a(false);
			(helpLabel = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 7));
			helpLabel.d(350.0F, 440.0F);
			helpLabel.a(false);
			(helpTip = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 6));
			helpTip.d(80.0F, 500.0F);
			helpTip.a(false);
			(helpDog = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 8));
			try {
				com.garrilio.lib.a.b dogResource = ((com.garrilio.lib.b.a) helpDog.ci).a_3
						.a(0, false);
				helpDog.b(dogResource.a(), dogResource.b());
			} catch (Exception e) {
				e.printStackTrace();
			}
			helpDog.d(45 - helpDog.ce / 2, 440 - helpDog.cf / 2);
			helpDog.a(false);
			(helpTextA = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 9));
			helpTextA.d(240.0F, 800.0F);
			helpTextA.a(false);
			(helpTextB = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"UI_help", 14));
			helpTextB.d(80.0F, 800.0F);
			helpTextB.a(false);
		}
		score = 0;
		if (hasExtraBubbles.equals("TRUE")) {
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
					sideBubbles.add(new GameFormSprite(GameScene.bucket1.bV,
							GameScene.bucket1.bW - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket2.bV,
							GameScene.bucket2.bW - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket3.bV,
							GameScene.bucket3.bW - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket4.bV,
							GameScene.bucket4.bW - 800.0F, (short) tileType, marker));
					sideBubbles.add(new GameFormSprite(GameScene.bucket5.bV,
							GameScene.bucket5.bW - 800.0F, (short) tileType, marker));
				}
			}
			bonusCounts = shotPropCounts;
		}

		BallSelector.fillPool();
		(topBoundary = new BannerSprite("boundary")).resetY();
		(bottomBoundary = new BannerSprite("boundary2")).resetY();
		if (gameMode.equals("STOP")) {
			topBoundary.a(false);
			bottomBoundary.a(false);
		} else {
			topBoundary.a(true);
			bottomBoundary.a(true);
		}
		int[][] mapData = (levelData = new LevelData(
				com.garrilio.lib.h.j.b("level_world_data"), 1))
				.getLevel(currentLevel - 1 < 0 ? 0 : currentLevel - 1);
		if (mapData != null) {
			random = new Random(System.currentTimeMillis());
			descentLimitY = 82 - (LevelData.levelRowLengths[currentLevel - 1] - 3 - 8)
					* (bubbleSize - 5);
			int[] gridDimensions = { 11,
					LevelData.levelRowLengths[currentLevel - 1] + 100 };
			grid = (PuzzleBubble[][]) Array.newInstance(PuzzleBubble.class,
					gridDimensions);
			scoreBar = new CompressorForm();
			progressValue = descentLimitY - 25;
			scoreBar.d(GameConfig.pressBarX, progressValue);
			(bombSprite = new com.garrilio.lib.b.d(null)).a(com.garrilio.lib.b.w.a(
					"bomb", 0));
			new BallBgForm(0.0F, 0.0F);
			new ComboSprite();
			new CoinSprite();
			aimAngle = 0.0;
			SoundEffects.playPuzzleMusic();
			if (currentLevel < 0) {
				currentLevel = 0;
			}
			if (bubbleManager == null) {
				bubbleManager = new BallSelector();
			}
			bubbleManager.reset();
			bubbleManager.setSequence(BallSelector.tilePool);
			bubbleSize = ((BallSprite) BallSelector.tilePool.firstElement()).ce;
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
								bubbleManager, col, row);
						grid[col][row] = newBubble;
						addToActive(newBubble);
						if (newBubble.kind == 38) {
							((com.garrilio.lib.b.a) newBubble.ci).a((byte) 4,
									new short[] { 0 });
						}
						totalBubbles++;
					}
				}
			}
			collectBossBubbles();
			if (presetBubbles.length >= 2) {
				if (presetBubbles[0] >= 0) {
					currentBubbleType = presetBubbles[0];
					usedPropCount++;
				} else {
					currentBubbleType = bubbleManager.pickType(random);
				}
				if (presetBubbles[1] >= 0) {
					nextBubbleType = presetBubbles[1];
					usedPropCount++;
				} else {
					nextBubbleType = bubbleManager.pickType(random);
				}
			} else {
				currentBubbleType = bubbleManager.pickType(random);
				nextBubbleType = bubbleManager.pickType(random);
			}
			if (launcher == null) {
				(launcher = new AimPath(currentBubbleType)).recenter();
			} else {
				launcher.setColor(currentBubbleType);
			}
			int size = bubbleSize;
			int size1 = bubbleSize;
			nextBubble = new BallSprite(10, 663, nextBubbleType);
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
				((com.garrilio.lib.b.af) GameScene.levelLabel.ci).b(String
						.valueOf(currentLevel));
			}
			if (GameScene.shotsLabel != null) {
				((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
						.valueOf(secondsLeft));
			}
			if (com.garrilio.lib.h.b.k("currentBestShootArr")) {
				GameScene.bestShoots = (int[]) com.garrilio.lib.h.b
						.j("currentBestShootArr");
				if (GameScene.bestLabel != null) {
					((com.garrilio.lib.b.af) GameScene.bestLabel.ci).b(String
							.valueOf(GameScene.bestShoots[currentLevel - 1]));
				}
			} else if (GameScene.bestLabel != null) {
				((com.garrilio.lib.b.af) GameScene.bestLabel.ci).b(String
						.valueOf(0));
			}
			GameScene.firstStarMarker.d(GameScene.firstStarMarker.bV - 5.0F,
					GameScene.firstStarMarker.bW - pixelsPerScore
							* starThresholds[0]);
			GameScene.secondStarMarker.d(GameScene.secondStarMarker.bV - 10.0F,
					GameScene.secondStarMarker.bW - pixelsPerScore
							* starThresholds[1]);
			GameScene.thirdStarMarker.d(GameScene.thirdStarMarker.bV - 15.0F,
					GameScene.thirdStarMarker.bW - pixelsPerScore
							* starThresholds[2]);
			((com.garrilio.lib.b.a) GameScene.firstStarMarker.ci).a((byte) 4,
					new short[] { 0 });
			((com.garrilio.lib.b.a) GameScene.secondStarMarker.ci).a((byte) 4,
					new short[] { 0 });
			((com.garrilio.lib.b.a) GameScene.thirdStarMarker.ci).a((byte) 4,
					new short[] { 0 });
		}
	}

	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.j batch,
			float rootPositionX, float PositionY) {
		framesSinceShot++;
		if (bubblesDescending) {
			if (launcher != null) {
				aimAngle = Math.atan2(aimX - (launcher.bV + launcher.ce / 2)
						/ d_2.i, (launcher.bW + launcher.cf / 2) / d_2.j_2
						- aimY)
						* 180.0 / Math.PI;
				aimAngleAlt = Math.PI
						- Math.atan2((launcher.bW + launcher.cf / 2) / d_2.j_2
								- aimY, aimX - (launcher.bV + launcher.ce / 2)
								/ d_2.i);
			} else {
				aimAngle = 0.0;
			}
			if (aimPending) {
				aimPending = false;
				if (firedBubble == null && framesSinceShot > 20) {
					framesSinceShot = 0;
					BallSelector.musicEnabled = false;
					BallSelector.isActive = false;
					double snapRadius = (Math.PI - Math.atan2(
							(launcher.bW + launcher.cf / 2) / d_2.j_2 - aimY,
							aimX - (launcher.bV + launcher.ce / 2) / d_2.i))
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
							currentBubbleType, bubbleManager));
					currentBubbleType = nextBubbleType;
					if (launcher != null) {
						launcher.setColor(currentBubbleType);
					}
					animateLauncherIn(currentBubbleType);
					if (bonusMode == 0) {
						if (usedPropCount >= 5) {
							if (BallSelector.bonusChance7 > 0.0) {
								if (secondsLeft == 30
										&& BallSelector.bonusCount7 <= 0.0) {
									BallSelector.bonusCount7 += 1.0;
									nextBubbleType = 7;
								}
							} else if (BallSelector.bonusChance8 > 0.0) {
								if (secondsLeft == 35
										&& BallSelector.bonusCount8 <= 0.0) {
									BallSelector.bonusCount8 += 1.0;
									nextBubbleType = 8;
								}
							} else if (BallSelector.bonusChance9 > 0.0) {
								if (secondsLeft == 40
										&& BallSelector.bonusCount9 <= 0.0) {
									BallSelector.bonusCount9 += 1.0;
									nextBubbleType = 9;
								}
							} else if (BallSelector.bonusChance47 > 0.0) {
								if (secondsLeft == 45
										&& BallSelector.bonusCount47 <= 0.0) {
									BallSelector.bonusCount47 += 1.0;
									nextBubbleType = 47;
								}
							} else {
								nextBubbleType = bubbleManager.pickType(random);
							}
						} else if (presetBubbles[usedPropCount] >= 0) {
							usedPropCount++;
							nextBubbleType = presetBubbles[usedPropCount];
						} else {
							nextBubbleType = bubbleManager.pickType(random);
						}
					} else {
						nextBubbleType = shooterType;
					}
					nextBubbleType = nextBubbleType < 0 ? bubbleManager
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
		if (landingBubbles.size() > 0) {
			PuzzleBubble activeBubble = (PuzzleBubble) landingBubbles
					.firstElement();
			BallBgForm particleSprite = new BallBgForm(activeBubble.bV
					+ bubbleSize / 2, activeBubble.bW + bubbleSize / 2);
			particleSprite.chainFade(particleSprite);
			scoreFlyers.addElement(particleSprite);
			if (activeBubble.getType() == 26) {
				SoundEffects.playWoodenBurst();
			} else if (activeBubble.getType() == 27) {
				SoundEffects.playStoneBurst();
			} else {
				SoundEffects.playBubbleBurst();
			}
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
					ScorePopup comboEffect = new ScorePopup(currentPoints,
							activeBubble.bounds.left + bubbleSize / 2,
							activeBubble.bounds.top + bubbleSize / 2);
					comboEffect.setValue(currentPoints);
					score = currentPoints + score;
					comboEffect.startFade(comboEffect);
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
		if (firedBubble != null && firedBubble.isStopped()) {
			if (levelMode.equals("BOSS") && bonusMode == 0) {
				importantCount = 1;
				countBossBubbles();
			} else if (levelMode.equals("DROPS")) {
				countDropBubbles();
				importantCount = 1;
				BallSelector.bossBubbleCount = 1;
			} else {
				levelMode.equals("LIDS");
				BallSelector.bossBubbleCount = 1;
				countLidBubbles();
			}
			Log.e("tag", "    importBubbleCount  \u91cd\u8981\u7403\u6570\u91cf  :  " + importantCount);
			if (bubbleManager.getPickedTotal() <= 0 && !levelMode.equals("BOSS")
					|| importantCount <= 0 || BallSelector.bossBubbleCount <= 0) {
				levelFinished = true;
				bubblesDescending = false;
				topBoundary.a(false);
				bottomBoundary.a(false);
				scoreBar = null;
				if (lockTimerId == -6) {
					lockTimerId = TimerManager.addEventListener(this, 100,
							(byte) 2, 0, null);
				}
				if (idleTimerId == -1) {
					idleTimerId = TimerManager.addEventListener(this, 1000,
							(byte) 2, 0, null);
				}
			} else if (bonusMode == 0) {
				if (gameMode.equals("STOP")) {
					measureTopRow();
				}
				elapsedTicks++;
				scoreDelta = score - lastScore;
				lastScore = score;
				if (--secondsLeft <= 0) {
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
					if (GameScene.shotsLabel != null) {
						((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
								.valueOf(0));
					}
				} else {
					if (secondsLeft % 5 == 0 && !hintPlaced) {
						hintPlaced = true;
						int remainingStars = 0;
						for (int i = 0; i < GameScene.propSlots.length; i++) {
							if (GameScene.propSlots[i][1] >= 0) {
								remainingStars++;
							}
						}
						if (remainingStars > 0) {
							if ((hintIndex = (int) (remainingStars * Math.random())) == 0) {
								GameScene.propHint = new com.garrilio.lib.b.d(null);
								if (GameScene.propSlots[0][0] == 3) {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", 47));
								} else {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", GameScene.propSlots[0][0] + 7));
								}
							} else if (hintIndex == 1) {
								GameScene.propHint = new com.garrilio.lib.b.d(null);
								if (GameScene.propSlots[1][0] == 3) {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", 47));
								} else {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", GameScene.propSlots[1][0] + 7));
								}
							} else if (hintIndex == 2) {
								GameScene.propHint = new com.garrilio.lib.b.d(null);
								if (GameScene.propSlots[2][0] == 3) {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", 47));
								} else {
									GameScene.propHint.a(com.garrilio.lib.b.w.a(
											"balls", GameScene.propSlots[2][0] + 7));
								}
							}
							Log.e("2222222222222222222222", " tempHintCount ==  "
									+ hintIndex);
							aurelienribon.tweenengine.g
									.a(GameScene.propHint, 0, 0.5F)
									.a(GameScene.propHint.bV - 200.0F,
											GameScene.propHint.bW).a(d_2.a_3);
						}
					}
					if (GameScene.shotsLabel != null) {
						((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
								.valueOf(secondsLeft));
					}
				}
				if (totalBubbles <= bubbleManager.getPickedTotal()) {
					GameScene.clearPercent = 0;
				} else {
					GameScene.clearPercent = (totalBubbles - bubbleManager
							.getPickedTotal()) * 100 / totalBubbles;
				}
				GameScene.clearPercent = GameScene.clearPercent >= 100 ? 100
						: GameScene.clearPercent;
			} else {
				secondsLeft--;
				if (GameScene.bonusCountdown != null) {
					((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci).a((byte) 4,
							new short[] { (short) (7 - secondsLeft) });
				}
				secondsLeft = secondsLeft < 0 ? 0 : secondsLeft;
				if (GameScene.shotsLabel != null) {
					((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
							.valueOf(secondsLeft));
				}
				if (secondsLeft <= 0) {
					activeBubbles.clear();
					bubblesDescending = false;
					topBoundary.a(false);
					bottomBoundary.a(false);
					scoreBar = null;
					if (GameScene.shotsLabel != null) {
						((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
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
			if (rollingCount >= 3 && !gameMode.equals("STOP")
					&& finishTimerId == -4) {
				finishTimerId = TimerManager.addEventListener(this, 1,
						(byte) 2, 0, null);
			}
			synchronized (firedBubble) {
				bubblesToRemove.add(firedBubble);
				firedBubble = null;
			}
			if (bubblesDescending) {
				if (currentBubbleType != 9 && currentBubbleType != 7
						&& currentBubbleType != 47 && currentBubbleType != 8
						&& !bubbleManager.isSlotActive(currentBubbleType)) {
					currentBubbleType = bubbleManager.pickType(random);
					launcher.setColor(currentBubbleType);
				}
				if (nextBubbleType != 9 && nextBubbleType != 7
						&& nextBubbleType != 47 && nextBubbleType != 8
						&& !bubbleManager.isSlotActive(nextBubbleType)) {
					nextBubbleType = bubbleManager.pickType(random);
					nextBubble.setType(nextBubbleType);
				}
			}
		}
		updateScoreLabels(score, 0);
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
		if (bubblesDescending && levelMode.equals("BOSS") && bonusMode == 0) {
			countBossBubbles();
			if (BallSelector.bossBubbleCount <= 0) {
				bubblesDescending = false;
				activeBubbles.clear();
				topBoundary.a(false);
				bottomBoundary.a(false);
				scoreBar = null;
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
		if (levelMode.equals("DROPS")) {
			int mode = bonusMode;
		}
		if (bonusMode == 0) {
			if (score >= starThresholds[0] && starLevel == 0) {
				starLevel = 1;
				setPhaseColors("s1");
				phase = "s1";
				starBarFill = 0.0F;
			} else if (score >= starThresholds[1] && starLevel == 1) {
				starLevel = 2;
				setPhaseColors("s2");
				phase = "s2";
				starBarFill = 0.0F;
			} else if (score >= starThresholds[2] && starLevel == 2) {
				starLevel = 3;
				setPhaseColors("s3");
				phase = "s3";
				starBarFill = 0.0F;
			}
			int currentScore = score;
			String currentPhase = phase;
			if (GameScene.starBar != null) {
				starBarFill = pixelsPerScore * currentScore > 190.0F ? 190.0F
						: currentScore * pixelsPerScore;
				GameScene.starBar.setFill(starBarFill);
			}
		}
		if (nextAimPending) {
			nextAimPending = false;
			if (previewBubble == null) {
				BallSelector.musicEnabled = false;
				BallSelector.isActive = false;
				if (launcher != null) {
					aimAngle = Math.atan2(80.0F - (launcher.bV + launcher.ce / 2)
							/ d_2.i, (launcher.bW + launcher.cf / 2) / d_2.j_2
							- 140.0F)
							* 180.0 / Math.PI;
					aimAngleAlt = Math.PI
							- Math.atan2((launcher.bW + launcher.cf / 2)
									/ d_2.j_2 - 140.0F, 80.0F
									- (launcher.bV + launcher.ce / 2) / d_2.i);
				} else {
					aimAngle = 0.0;
					aimAngleAlt = 0.0;
				}
				double angle = (Math.PI - Math.atan2(
						(launcher.bW + launcher.cf / 2) / d_2.j_2 - 140.0F,
						80.0F - (launcher.bV + launcher.ce / 2) / d_2.i))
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
						currentBubbleType, bubbleManager);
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
		if (previewBubble != null && previewBubble.reachedTop) {
			previewBubble = null;
		}
		if (firedBubble != null) {
			for (int physicsTicks = 0; physicsTicks < 25; physicsTicks++) {
				if (firedBubble != null && !firedBubble.isStopped()) {
					firedBubble.updateFlight();
				}
			}
		}
		if (previewBubble != null) {
			for (int previewTicks = 0; previewTicks < 150; previewTicks++) {
				if (previewBubble != null && !previewBubble.isStopped()) {
					previewBubble.stepFall();
				}
			}
		}
		if (shotLanded) {
			checkRowsReachedLine();
		}
		if (descendingDown) {
			shiftRowsDown();
		}
		if (descentRunning && ++descentTick > descentDelay) {
			descentTick = 0;
			if (gameMode.equals("STOP") && bonusMode == 0) {
				accelerateDescent();
			} else {
				descendRows();
			}
		}
		if (GameScene.backLayer != null) {
			GameScene.backLayer.a(batch, GameScene.backLayer.bV + rootPositionX,
					GameScene.backLayer.bW + PositionY);
		}
		if (GameScene.bonusPanel != null && GameScene.bonusPanel.H()) {
			GameScene.bonusPanel.a(batch, GameScene.bonusPanel.bV + rootPositionX,
					GameScene.bonusPanel.bW + PositionY);
		}
		if (burstParticlesB.size() > 0) {
			for (int b = 0; b < burstParticlesB.size(); b++) {
				SpringSprite particle = (SpringSprite) burstParticlesB
						.elementAt(b);
				if (particle != null) {
					particle.a(batch, particle.bV + rootPositionX,
							particle.bW + PositionY);
				}
			}
		}
		if (scoreBar != null) {
			scoreBar.a(batch, scoreBar.bV + rootPositionX, scoreBar.bW
					+ PositionY);
		}
		if (boverlayVisible) {
			if (GameScene.bonusLayer6 != null && GameScene.bonusLayer6.H()) {
				GameScene.bonusLayer6.a(batch, GameScene.bonusLayer6.bV
						+ rootPositionX, GameScene.bonusLayer6.bW + PositionY);
			}
			if (GameScene.bonusLayer7 != null && GameScene.bonusLayer7.H()) {
				GameScene.bonusLayer7.a(batch, GameScene.bonusLayer7.bV
						+ rootPositionX, GameScene.bonusLayer7.bW + PositionY);
			}
			if (GameScene.bonusLayer8 != null && GameScene.bonusLayer8.H()) {
				GameScene.bonusLayer8.a(batch, GameScene.bonusLayer8.bV
						+ rootPositionX, GameScene.bonusLayer8.bW + PositionY);
			}
			if (GameScene.bonusLayer9 != null && GameScene.bonusLayer9.H()) {
				GameScene.bonusLayer9.a(batch, GameScene.bonusLayer9.bV
						+ rootPositionX, GameScene.bonusLayer9.bW + PositionY);
			}
			if (GameScene.bonusLayer10 != null && GameScene.bonusLayer10.H()) {
				GameScene.bonusLayer10.a(batch, GameScene.bonusLayer10.bV
						+ rootPositionX, GameScene.bonusLayer10.bW + PositionY);
			}
		}
		if (sideBubbles.size() > 0) {
			for (int i = 0; i < sideBubbles.size(); i++) {
				GameFormSprite sprite = (GameFormSprite) sideBubbles
						.elementAt(i);
				if (sprite != null && sprite.count == 1) {
					sprite.a(batch, sprite.bV + rootPositionX, sprite.bW
							+ PositionY);
				}
			}
		}
		updateBubbles(batch);
		if (scoreFlyers != null) {
			for (int flyerIndex = scoreFlyers.size() - 1; flyerIndex >= 0; flyerIndex--) {
				if (scoreFlyers != null) {
					if (flyerIndex >= scoreFlyers.size()) {
						continue;
					}
					BallBgForm particle = (BallBgForm) scoreFlyers
							.elementAt(flyerIndex);
					if (particle != null) {
						particle.a(batch, particle.bV + rootPositionX,
								particle.bW + PositionY);
						if (particle.K() <= 0.001F) {
							scoreFlyers.remove(particle);
							finishedParticles.add(particle);
						}
					}
				}
			}
		}
		if (shotParticles != null) {
			for (int particleIndex = 0; particleIndex < shotParticles.size(); particleIndex++) {
				BallBgForm particle = (BallBgForm) shotParticles
						.elementAt(particleIndex);
				if (particle != null) {
					particle.a(batch, particle.bV + rootPositionX,
							particle.bW + PositionY);
					if (particle.K() <= 0.001F) {
						shotParticles.removeElement(particle);
						spentParticles.add(particle);
					}
				}
			}
		}
		if (comboEffects != null && comboEffects.size() > 0) {
			for (int effectIndex = 0; effectIndex < comboEffects.size(); effectIndex++) {
				ScorePopup comboEffect = (ScorePopup) comboEffects
						.elementAt(effectIndex);
				if (comboEffect != null) {
					comboEffect.a(batch, comboEffect.bV + rootPositionX,
							comboEffect.bW + PositionY);
					if (comboEffect.K() < 0.0001F) {
						comboEffects.removeElement(comboEffect);
						recycledComboEffects.add(comboEffect);
					}
				}
			}
		}
		if (burstParticles != null && burstParticles.size() > 0) {
			for (int springIndex = 0; springIndex < burstParticles.size(); springIndex++) {
				SpringSprite spring = (SpringSprite) burstParticles
						.elementAt(springIndex);
				if (spring != null) {
					spring.a(batch, spring.bV + rootPositionX, spring.bW
							+ PositionY);
					if (spring.K() < 0.0001F) {
						burstParticles.removeElement(spring);
					}
				}
			}
		}
		if (bonusPopups.size() > 0) {
			for (int effectIndex = 0; effectIndex < bonusPopups.size(); effectIndex++) {
				ScorePopup effect = (ScorePopup) bonusPopups
						.elementAt(effectIndex);
				if (effect != null) {
					effect.a(batch, effect.bV + rootPositionX, effect.bW
							+ PositionY);
					if (effect.K() < 0.0001F) {
						bonusPopups.removeElement(effect);
					}
				}
			}
		}
		if (dropPopups.size() > 0) {
			for (int effectIndex = 0; effectIndex < dropPopups.size(); effectIndex++) {
				ScorePopup effect = (ScorePopup) dropPopups
						.elementAt(effectIndex);
				if (effect != null) {
					effect.a(batch, effect.bV + rootPositionX, effect.bW
							+ PositionY);
					if (effect.K() < 0.0001F) {
						dropPopups.removeElement(effect);
					}
				}
			}
		}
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
				ScorePopup effect = (ScorePopup) scoreEffects
						.elementAt(effectIndex);
				if (effect != null) {
					effect.a(batch, effect.bV + rootPositionX, effect.bW
							+ PositionY);
					if (effect.K() <= 0.0001F) {
						scoreEffects.removeElement(effect);
						recycledScoreEffects.add(effect);
					}
				}
			}
		}
		if (GameScene.midLayer != null) {
			GameScene.midLayer.a(batch, GameScene.midLayer.bV + rootPositionX,
					GameScene.midLayer.bW + PositionY);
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
						effect.a(batch, effect.bV + rootPositionX, effect.bW
								+ PositionY);
						if (effect.K() <= 0.001F) {
							poppingBubbles.remove(effect);
							poppedBubbles.add(effect);
						}
					}
				}
			}
		}
		if (lockedBubbles.size() > 0) {
			for (int lockedIndex = lockedBubbles.size() - 1; lockedIndex >= 0; lockedIndex--) {
				((PuzzleBubble) lockedBubbles.elementAt(lockedIndex))
						.updateFalling();
			}
		}
		if (topBoundary != null && topBoundary.H()) {
			topBoundary.a(batch, topBoundary.bV + rootPositionX,
					topBoundary.bW + PositionY);
		}
		if (bottomBoundary != null && bottomBoundary.H()) {
			bottomBoundary.a(batch, bottomBoundary.bV + rootPositionX,
					bottomBoundary.bW + PositionY);
		}
		if (sparkList != null && sparkList.size() > 0) {
			synchronized (sparkList) {
				for (int sparkIndex = 0; sparkIndex < sparkList.size(); sparkIndex++) {
					ComboSprite sparkSprite = (ComboSprite) sparkList
							.elementAt(sparkIndex);
					if (sparkSprite != null) {
						sparkSprite.a(batch, sparkSprite.bV + rootPositionX,
								sparkSprite.bW + PositionY);
						if (sparkSprite.K() <= 0.0001F) {
							sparkList.removeElement(sparkSprite);
							sparkPool.add(sparkSprite);
						}
					}
				}
			}
		}
		if (sideParticles.size() != 0) {
			for (int g = 0; g < sideParticles.size(); g++) {
				CoinSprite coinEffect = (CoinSprite) sideParticles.elementAt(g);
				if (coinEffect != null) {
					coinEffect.a(batch, coinEffect.bV + rootPositionX,
							coinEffect.bW + PositionY);
					if (coinEffect.K() <= 0.001F) {
						sideParticles.remove(coinEffect);
						spentSideParticles.add(coinEffect);
					}
				}
			}
		}
		if (cW != null) {
			for (short n = (short) (cW.b - 1); n >= 0; n--) {
				com.garrilio.lib.b.d currentSprite = (com.garrilio.lib.b.d) cW.a(n);
				String currentName = currentSprite.ca;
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
						&& currentSprite.H()) {
					currentSprite.a(batch, currentSprite.bV + rootPositionX,
							currentSprite.bW + PositionY);
				}
			}
		}
		if (fallingEffects.size() > 0) {
			for (int fallingIndex = 0; fallingIndex < fallingEffects.size(); fallingIndex++) {
				BallBgForm effect = (BallBgForm) fallingEffects
						.elementAt(fallingIndex);
				if (effect != null) {
					effect.a(batch, effect.bV + rootPositionX, effect.bW
							+ PositionY);
					if (effect.K() <= 0.0F) {
						fallingEffects.remove(fallingIndex);
					}
				}
			}
		}
		if (boverlayVisible) {
			if (GameScene.bonusLayer1 != null && GameScene.bonusLayer1.H()) {
				GameScene.bonusLayer1.a(batch, GameScene.bonusLayer1.bV
						+ rootPositionX, GameScene.bonusLayer1.bW + PositionY);
			}
			if (GameScene.bonusLayer2 != null && GameScene.bonusLayer2.H()) {
				GameScene.bonusLayer2.a(batch, GameScene.bonusLayer2.bV
						+ rootPositionX, GameScene.bonusLayer2.bW + PositionY);
			}
			if (GameScene.bonusLayer3 != null && GameScene.bonusLayer3.H()) {
				GameScene.bonusLayer3.a(batch, GameScene.bonusLayer3.bV
						+ rootPositionX, GameScene.bonusLayer3.bW + PositionY);
			}
			if (GameScene.bonusLayer4 != null && GameScene.bonusLayer4.H()) {
				GameScene.bonusLayer4.a(batch, GameScene.bonusLayer4.bV
						+ rootPositionX, GameScene.bonusLayer4.bW + PositionY);
			}
			if (GameScene.bonusLayer5 != null && GameScene.bonusLayer5.H()) {
				GameScene.bonusLayer5.a(batch, GameScene.bonusLayer5.bV
						+ rootPositionX, GameScene.bonusLayer5.bW + PositionY);
			}
			if (helperList.size() > 0) {
				for (int helperIndex = 0; helperIndex < helperList.size(); helperIndex++) {
					if (helperList.elementAt(helperIndex) != null
							&& ((com.garrilio.lib.b.d) helperList
									.elementAt(helperIndex)).H()) {
						((com.garrilio.lib.b.d) helperList.elementAt(helperIndex))
								.a(batch,
										rootPositionX
												+ ((com.garrilio.lib.b.d) helperList
														.elementAt(helperIndex)).bV,
										((com.garrilio.lib.b.d) helperList
												.elementAt(helperIndex)).bW
												+ PositionY);
					}
				}
			}
		}
		if (tileSprites.size() > 0) {
			for (int tileIndex = 0; tileIndex < tileSprites.size(); tileIndex++) {
				((LightningEffect) tileSprites.elementAt(tileIndex)).a(batch,
						rootPositionX
								+ ((LightningEffect) tileSprites
										.elementAt(tileIndex)).bV,
						((LightningEffect) tileSprites.elementAt(tileIndex)).bW
								+ PositionY);
			}
		}
		if (dragMarker != null) {
			dragMarker.a(batch);
		}
		if (nextBubble != null && BallSelector.isActive
				&& BallSelector.effectsEnabled && BallSelector.hintsEnabled) {
			nextBubble.a(batch, nextBubble.bV + rootPositionX + nextBubble.ce
					/ 2, nextBubble.bW + PositionY + nextBubble.cf / 2);
		}
		if (fadeCircle != null) {
			fadeCircle.a(batch);
		}
		if (aimCircle != null) {
			aimCircle.a(batch);
		}
		if (shooterMarker != null) {
			shooterMarker.a(batch);
		}
		if (targetMarker != null) {
			targetMarker.a(batch);
		}
		if (launcher != null) {
			launcher.a(batch, launcher.bV + rootPositionX, launcher.bW
					+ PositionY);
		}
		if (GameScene.launcherCover != null) {
			GameScene.launcherCover.a(batch, GameScene.launcherCover.bV
					+ rootPositionX, GameScene.launcherCover.bW + PositionY);
		}
		if (GameScene.launcherTop != null) {
			GameScene.launcherTop.a(batch, GameScene.launcherTop.bV
					+ rootPositionX, GameScene.launcherTop.bW + PositionY);
		}
		if (GameScene.firstPropButton != null) {
			GameScene.firstPropButton.a(batch);
		}
		if (GameScene.secondPropButton != null) {
			GameScene.secondPropButton.a(batch);
		}
		if (GameScene.thirdPropButton != null) {
			GameScene.thirdPropButton.a(batch);
		}
		if (GameScene.firstPropCount != null) {
			GameScene.firstPropCount.a(batch);
		}
		if (GameScene.secondPropCount != null) {
			GameScene.secondPropCount.a(batch);
		}
		if (GameScene.thirdPropCount != null) {
			GameScene.thirdPropCount.a(batch);
		}
		if (GameScene.propHint != null) {
			GameScene.propHint.a(batch);
		}
		if (hintSprites.size() > 0) {
			for (int starIndex = 0; starIndex < hintSprites.size(); starIndex++) {
				((StarForm) hintSprites.elementAt(starIndex)).a(batch,
						rootPositionX
								+ ((StarForm) hintSprites.elementAt(starIndex)).bV,
						((StarForm) hintSprites.elementAt(starIndex)).bW
								+ PositionY);
			}
		}
		if (helperSprites.size() > 0) {
			for (int helperIndex = 0; helperIndex < helperSprites.size(); helperIndex++) {
				((com.garrilio.lib.b.d) helperSprites.elementAt(helperIndex)).a(
						batch,
						rootPositionX
								+ ((com.garrilio.lib.b.d) helperSprites
										.elementAt(helperIndex)).bV,
						((com.garrilio.lib.b.d) helperSprites.elementAt(helperIndex)).bW
								+ PositionY);
			}
		}
		if (GameScene.firstStarMarker != null) {
			GameScene.firstStarMarker.a(batch, GameScene.firstStarMarker.bV
					+ rootPositionX, GameScene.firstStarMarker.bW + PositionY);
		}
		if (GameScene.secondStarMarker != null) {
			GameScene.secondStarMarker.a(batch, GameScene.secondStarMarker.bV
					+ rootPositionX, GameScene.secondStarMarker.bW + PositionY);
		}
		if (GameScene.thirdStarMarker != null) {
			GameScene.thirdStarMarker.a(batch, GameScene.thirdStarMarker.bV
					+ rootPositionX, GameScene.thirdStarMarker.bW + PositionY);
		}
		if (bannerTop != null) {
			bannerTop.a(batch, bannerTop.bV + rootPositionX, bannerTop.bW
					+ PositionY);
		}
		if (bannerLeft != null) {
			bannerLeft.a(batch, bannerLeft.bV + rootPositionX, bannerLeft.bW
					+ PositionY);
		}
		if (failBanner != null) {
			failBanner.a(batch, failBanner.bV + rootPositionX, failBanner.bW
					+ PositionY);
		}
		if (GameScene.frontLayer != null) {
			GameScene.frontLayer.a(batch, GameScene.frontLayer.bV
					+ rootPositionX, GameScene.frontLayer.bW + PositionY);
		}
		if (helpStage1 != null && helpStage1.H()) {
			helpStage1.a(batch);
		}
		if (helpStage2 != null && helpStage2.H()) {
			helpStage2.a(batch);
		}
		if (helpStage4 != null && helpStage4.H()) {
			helpStage4.a(batch);
		}
		if (helpStage3 != null && helpStage3.H()) {
			helpStage3.a(batch);
		}
		if (helpHand != null && helpHand.H()) {
			helpHand.a(batch);
		}
		if (helpArrow != null && helpArrow.H()) {
			helpArrow.a(batch);
		}
		if (helpLabel != null && helpLabel.H()) {
			helpLabel.a(batch);
		}
		if (helpTip != null && helpTip.H()) {
			helpTip.a(batch);
		}
		if (helpDog != null && helpDog.H()) {
			helpDog.a(batch);
		}
		if (helpTextA != null && helpTextA.H()) {
			helpTextA.a(batch);
		}
		if (helpTextB != null && helpTextB.H()) {
			helpTextB.a(batch);
		}
		if (overlay != null) {
			overlay.a(batch, overlay.bV + rootPositionX, overlay.bW + PositionY);
		}
		if (boostBubbles.size() > 0) {
			for (int bubbleIndex = 0; bubbleIndex < boostBubbles.size(); bubbleIndex++) {
				BubbleParticle particle = (BubbleParticle) boostBubbles
						.elementAt(bubbleIndex);
				if (particle != null) {
					particle.a(batch);
				}
			}
		}
		if (ringEffects.size() > 0) {
			for (int playIndex = 0; playIndex < ringEffects.size(); playIndex++) {
				GameFormPanel effect = (GameFormPanel) ringEffects
						.elementAt(playIndex);
				if (effect != null) {
					effect.a(batch, effect.bV + rootPositionX, effect.bW
							+ PositionY);
					if (effect.K() <= 0.0F) {
						ringEffects.remove(playIndex);
					}
				}
			}
		}
	}

	@Override
	public final boolean a(int touchX, int touchY, int deviceIndex) {
		boolean superResult = true;
		if (!isHelpVisible() && inputEnabled) {
			if (touchY < 650.0 / d_2.j_2 && touchY > 82.0F / d_2.j_2) {
				aimX = touchX;
				aimY = touchY;
				touchEnabled = true;
			} else {
				touchEnabled = false;
				superResult = super.a(touchX, touchY, deviceIndex);
			}
		}
		return superResult;
	}

	@Override
	public final boolean a(int touchX, int touchY, int deviceIndex,
			int pointerId) {
		boolean superResult = true;
		if (!isHelpVisible() && inputEnabled) {
			if (touchY < 650.0 / d_2.j_2 && touchY > 82.0F / d_2.j_2) {
				aimX = touchX;
				aimY = touchY;
				touchEnabled = true;
			} else {
				superResult = super.a(touchX, touchY, deviceIndex, pointerId);
			}
		}
		return superResult;
	}

	@Override
	public final boolean b(int touchX, int touchY, int deviceIndex,
			int pointerId) {
		if (inputEnabled) {
			if (!helpDismissing) {
				boolean helpHandled;
				if (GameScene.levelId == 1) {
					if (stage1Step == 2) {
						stage1Step = -1;
						helpStage1.a(false);
						helpHand.a(false);
						helpTextA.a(false);
						helpDog.a(false);
						helpTextB.a(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 2) {
					if (stage2Step == 2) {
						stage2Step = -1;
						helpStage2.a(false);
						helpHand.a(false);
						helpTextA.a(false);
						helpDog.a(false);
						helpTextB.a(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 3) {
					if (stage3Step == 2) {
						stage3Step = -1;
						helpStage3.a(false);
						helpHand.a(false);
						helpArrow.a(false);
						helpTextA.a(false);
						helpDog.a(false);
						helpTextB.a(false);
						helpHandled = true;
					} else {
						helpHandled = false;
					}
				} else if (GameScene.levelId == 4 && stage4Step == 2) {
					stage4Step = -1;
					helpStage4.a(false);
					helpHand.a(false);
					helpTextA.a(false);
					helpDog.a(false);
					helpTextB.a(false);
					helpHandled = true;
				} else {
					helpHandled = false;
				}
				if (!helpHandled) {
					float pixelPerspectiveX = touchX;
					float pixelPerspectiveY = touchY;
					boolean activeHandled = false;
					activeCheck: {
						if (helpDog == null || !helpDog.H()) {
							if (launcher != null
									&& BallSprite.contains((int) pixelPerspectiveX,
											(int) pixelPerspectiveY,
											launcher.d() / d_2.i,
											launcher.B() / d_2.j_2,
											launcher.ce / d_2.i,
											launcher.cf / d_2.j_2 * 2.0F)
									&& !touchLocked) {
								touchLocked = true;
								placeAimMarkers();
								activeHandled = true;
							} else if (GameScene.swapButton != null
									&& BallSprite.contains((int) pixelPerspectiveX,
											(int) pixelPerspectiveY,
											(GameScene.swapButton.bV - 50.0F) / d_2.i,
											(GameScene.swapButton.bW - 50.0F) / d_2.j_2,
											(GameScene.swapButton.ce + 50) / d_2.i,
											(GameScene.swapButton.cf + 50) / d_2.j_2
													* 2.0F) && !touchLocked) {
								touchLocked = true;
								placeAimMarkers();
								activeHandled = true;
							} else {
								if (ringEffects.size() > 0) {
									for (int ringIndex = 0; ringIndex < ringEffects
											.size(); ringIndex++) {
										GameFormPanel triggeredBubble = (GameFormPanel) ringEffects
												.elementAt(ringIndex);
										if (BallSprite.contains(
												(int) pixelPerspectiveX,
												(int) pixelPerspectiveY,
												triggeredBubble.d() / d_2.i,
												triggeredBubble.B() / d_2.j_2,
												triggeredBubble.ce / d_2.i,
												triggeredBubble.cf / d_2.j_2 * 2.0F)
												&& !touchLocked) {
											touchLocked = true;
											((com.garrilio.lib.b.a) triggeredBubble.ci)
													.a((short) 57);
											((com.garrilio.lib.b.a) triggeredBubble.ci)
													.a((byte) 2, new short[] { 1 });
											triggeredBubble.a(2,
													new RingBubbleTapped(this,
															triggeredBubble));
											activeHandled = true;
											break activeCheck;
										}
									}
								}
								if (GameScene.firstPropButton != null
										&& GameScene.propSlots[0][1] >= 0
										&& BallSprite.contains((int) pixelPerspectiveX,
												(int) pixelPerspectiveY,
												GameScene.firstPropButton.d() / d_2.i,
												GameScene.firstPropButton.B() / d_2.j_2,
												GameScene.firstPropButton.ce / d_2.i,
												GameScene.firstPropButton.cf / d_2.j_2)
										&& !propUsed) {
									propUsed = true;
									GameScene.firstPropButton.a(
											GameScene.firstPropButton.ce / 2,
											GameScene.firstPropButton.cf / 2, 1.5F,
											1.5F);
									((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
											.a(GameScene.firstPropButton, 1, 0.5F)
											.a(1.0F, 1.0F).a(d_2.a_3))
											.a(new FirstPropTapped(this));
								}
								if (GameScene.secondPropButton != null
										&& GameScene.propSlots[1][1] >= 0
										&& BallSprite.contains((int) pixelPerspectiveX,
												(int) pixelPerspectiveY,
												GameScene.secondPropButton.d() / d_2.i,
												GameScene.secondPropButton.B() / d_2.j_2,
												GameScene.secondPropButton.ce / d_2.i,
												GameScene.secondPropButton.cf / d_2.j_2)
										&& !propUsed) {
									propUsed = true;
									GameScene.secondPropButton.a(
											GameScene.secondPropButton.ce / 2,
											GameScene.secondPropButton.cf / 2, 1.5F,
											1.5F);
									((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
											.a(GameScene.secondPropButton, 1, 0.5F)
											.a(1.0F, 1.0F).a(d_2.a_3))
											.a(new SecondPropTapped(this));
								}
								if (GameScene.thirdPropButton != null
										&& GameScene.propSlots[2][1] >= 0
										&& BallSprite.contains((int) pixelPerspectiveX,
												(int) pixelPerspectiveY,
												GameScene.thirdPropButton.d() / d_2.i,
												GameScene.thirdPropButton.B() / d_2.j_2,
												GameScene.thirdPropButton.ce / d_2.i,
												GameScene.thirdPropButton.cf / d_2.j_2)
										&& !propUsed) {
									propUsed = true;
									GameScene.thirdPropButton.a(
											GameScene.thirdPropButton.ce / 2,
											GameScene.thirdPropButton.cf / 2, 1.5F,
											1.5F);
									((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
											.a(GameScene.thirdPropButton, 1, 0.5F)
											.a(1.0F, 1.0F).a(d_2.a_3))
											.a(new ThirdPropTapped(this));
								}
								if (GameScene.propHint != null
										&& BallSprite.contains((int) pixelPerspectiveX,
												(int) pixelPerspectiveY,
												GameScene.propHint.d() / d_2.i,
												GameScene.propHint.B() / d_2.j_2,
												20.0F / d_2.i, 20.0F / d_2.j_2)
										&& !propUsed) {
									propUsed = true;
									GameScene.propHint.a(20.0F, 20.0F, 1.5F, 1.5F);
									((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
											.a(GameScene.propHint, 1, 0.5F)
											.a(1.0F, 1.0F).a(d_2.a_3))
											.a(new PropHintTapped(this));
								}
							}
						}
					}
					if (activeHandled) {
						return true;
					}
					touchEnabled = false;
					boolean fireHandled;
					if (helpTextB != null
							&& BallSprite.contains(touchX, touchY, helpTextB.bV
									/ d_2.i, helpTextB.bW / d_2.j_2,
									(helpTextB.ce + 100) / d_2.i,
									(helpTextB.cf + 50) / d_2.j_2 * 2.0F)
							&& !touchLocked) {
						touchLocked = true;
						((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
								.a(helpTextB, 1, 0.2F).a(0.5F, 0.5F)
								.a(d_2.a_3)).a(new HelpTextTapped(this));
						fireHandled = false;
					} else {
						fireHandled = true;
					}
					if (fireHandled) {
						GameProgress.loadPuzzleLevel();
						boolean shouldFire;
						fireCheck: {
							if (GameScene.levelId == 1) {
								if (helpStage1 == null || !helpStage1.H()) {
									shouldFire = true;
									break fireCheck;
								}
							} else if (GameScene.levelId == 2) {
								if (helpStage2 == null || !helpStage2.H()) {
									shouldFire = true;
									break fireCheck;
								}
							} else if (GameScene.levelId == 3) {
								if (helpStage3 == null || !helpStage3.H()) {
									shouldFire = true;
									break fireCheck;
								}
							} else {
								if (GameScene.levelId != 4) {
									shouldFire = true;
									break fireCheck;
								}
								if (helpStage4 == null || !helpStage4.H()) {
									shouldFire = true;
									break fireCheck;
								}
							}
							// a help overlay is shown: only a tap on the dog moves it on
							if (helpDog != null
									&& helpDog.H()
									&& BallSprite.contains(touchX, touchY,
											(helpDog.bV + helpDog.ce / 2 - 20.0F) / d_2.i,
											(helpDog.B() + helpDog.cf / 2 - 20.0F) / d_2.j_2,
											80.0F / d_2.i, 80.0F / d_2.j_2)) {
								Log.e("tag", "   \u70b9\u51fb\u5230\u4e86\uff01\uff01\uff01\uff01");
								if (GameScene.levelId == 1) {
									stage1Step++;
								} else if (GameScene.levelId == 2) {
									stage2Step++;
									if (BallSprite.contains(touchX, touchY,
											GameScene.swapButton.d() / d_2.i,
											GameScene.swapButton.B() / d_2.j_2,
											GameScene.swapButton.ce / d_2.i,
											GameScene.swapButton.cf / d_2.j_2 * 2.0F)
											&& !touchLocked) {
										touchLocked = true;
										placeAimMarkers();
										advanceHelp();
										shouldFire = true;
										break fireCheck;
									}
								} else if (GameScene.levelId == 3) {
									if (stage3Step == 0) {
										if (BallSprite.contains(touchX, touchY,
												(GameScene.firstPropButton.bV - 20.0F) / d_2.i,
												(GameScene.firstPropButton.bW - 20.0F) / d_2.j_2,
												(GameScene.firstPropButton.ce + 10) / d_2.i,
												(GameScene.firstPropButton.cf + 10) / d_2.j_2)
												&& !touchLocked) {
											touchLocked = true;
											((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
													.a(GameScene.firstPropButton, 3, 1.0F)
													.c(1.0F).a(d_2.a_3))
													.a(new HelpPropUsed(this));
											if (currentBubbleType != 9
													&& currentBubbleType != 7
													&& currentBubbleType != 8
													&& currentBubbleType != 47) {
												if (GameScene.propSlots[0][0] == 3) {
													currentBubbleType = 47;
												} else {
													currentBubbleType = GameScene.propSlots[0][0] + 7;
												}
												if (launcher != null) {
													GameScene.propSlots[0][1]--;
													if (com.garrilio.lib.h.b
															.k("gamePropSaveArr")) {
														GameProgress.propSaves = (int[]) com.garrilio.lib.h.b
																.j("gamePropSaveArr");
													}
													GameProgress.propSaves[GameScene.propSlots[0][0]]--;
													com.garrilio.lib.h.b.a(
															"gamePropSaveArr",
															GameProgress.propSaves);
													com.garrilio.lib.h.b.a();
													GameScene.firstPropCount
															.a(GameScene.propSlots[0][1]);
													launcher.setColor(currentBubbleType);
												}
												stage3Step++;
												advanceHelp();
												shouldFire = true;
												break fireCheck;
											}
											aimX = pixelPerspectiveX;
											aimY = pixelPerspectiveY;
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
								aimX = pixelPerspectiveX;
								aimY = pixelPerspectiveY;
								aimPending = true;
								touchEnabled = true;
								advanceHelp();
								shouldFire = true;
							} else {
								shouldFire = false;
							}
						}
						if (shouldFire && touchY < 650.0 / d_2.j_2
								&& pixelPerspectiveY > 82.0F / d_2.j_2) {
							aimX = pixelPerspectiveX;
							aimY = pixelPerspectiveY;
							aimPending = true;
							return true;
						}
					}
					aimPending = false;
					return super.b(touchX, touchY, deviceIndex, pointerId);
				}
			}
			return true;
		}
		return true;
	}

	@Override
	public final void c_() {
		super.c_();
		Facade.Instance().closeBanner();
	}

	@Override
	public final boolean d_() {
		if (!isHelpVisible()) {
			com.garrilio.lib.i.x.a(null, "pause");
		}
		return true;
	}

	@Override
	public final void onTimesUp(short timeID, Object obj, int timerID) {
		int extraStars = 3;
		if (idleTimerId == timeID && secondsLeft <= 0
				&& lockedBubbles.size() <= 0 && landingBubbles.size() <= 0) {
			if (bonusMode == 0) {
				idleTimerId = -1;
				if (score < starThresholds[0]) {
					showFailed();
				} else if (levelMode.equals("DROPS")
						&& BallSelector.dropsCollected < targetCounts[0]
								+ targetCounts[1] + targetCounts[2]
								+ targetCounts[3] + targetCounts[4]) {
					showFailed();
				} else if (levelMode.equals("LIDS")
						&& BallSelector.lidsCollected < targetCounts[0]
								+ targetCounts[1] + targetCounts[2]
								+ targetCounts[3] + targetCounts[4]) {
					showFailed();
				} else {
					StageScene.gameEntered = true;
					com.garrilio.lib.h.b.a("isComeFromComplete",
							StageScene.gameEntered);
					com.garrilio.lib.h.b.a();
					GameProgress.loadPuzzleLevel();
					if (com.garrilio.lib.h.b.k("levelStateArr")) {
						StageScene.levelStates = (int[][]) com.garrilio.lib.h.b
								.j("levelStateArr");
					}
					int newStars;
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
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE] > 0) {
						extraStars = 0;
					}
					Log.e("tag", "    tempint   \u5b58\u50a8\u8bc4\u661f\u6570 ===  "
							+ newStars);
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] < score) {
						isNewBest = true;
					} else {
						isNewBest = false;
					}
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE] < newStars ? newStars
							: StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE];
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_VISITED] = score;
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS] < score ? score
							: StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STARS];
					StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_UNLOCKED] = StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE] + 2;
					StageScene.levelStates[GameScene.levelId][StageScene.FIELD_DONE] = 1;
					StageScene.unusedCounter = GameScene.levelId / 10 + score
							/ 10000 + newStars;
					int starScore = extraStars
							+ (int) Math
									.ceil((newStars + (GameScene.levelId / 10 + score / 10000)) / 10.0F);
					Log.e("tag", "============== SelectForm.starScore =  "
							+ StageScene.unusedCounter);
					Log.e("tag", "============== starScore =  " + starScore);
					for (int i = 0; i < starScore; i++) {
						StageScene.monsters.add(new Monster());
					}
					elapsedTicks++;
					updateScoreLabels(score, 0);
					com.garrilio.lib.h.b.a("levelStateArr", StageScene.levelStates);
					com.garrilio.lib.h.b.a();
					if (StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_PRICE] < 2) {
						showSuccess();
					} else {
						bonusMode = 1;
						GameProgress.loadPuzzleLevel();
						startStage(GameScene.levelId);
					}
				}
			} else {
				if (GameScene.bonusCountdown != null) {
					((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci).a((byte) 4,
							new short[] { 7 });
				}
				aurelienribon.tweenengine.g.a(GameScene.bonusPanel, 0, 0.5F)
						.a(GameScene.bonusPanel.bV + 500.0F, GameScene.bonusPanel.bW)
						.a(d_2.a_3);
				aurelienribon.tweenengine.g
						.a(GameScene.bonusCountdown, 0, 1.0F)
						.a(GameScene.bonusCountdown.bV,
								GameScene.bonusCountdown.bW + 400.0F).a(d_2.a_3);
				idleTimerId = -1;
				activeBubbles.clear();
				canShoot = true;
				bubblesDescending = false;
				scoreBar = null;
				descentRunning = false;
				descendingDown = false;
				shotLanded = false;
				showSuccess();
			}
		}
		if (lockTimerId == timeID) {
			nextAimPending = true;
			secondsLeft--;
			if (bonusMode == 1 && GameScene.bonusCountdown != null) {
				((com.garrilio.lib.b.a) GameScene.bonusCountdown.ci).a((byte) 4,
						new short[] { 7 });
			}
			if (secondsLeft == 1) {
				BallSelector.hintsEnabled = false;
			}
			if (secondsLeft <= 0) {
				BallSelector.hintsEnabled = false;
				BallSelector.shotsEnabled = false;
			}
			secondsLeft = secondsLeft < 0 ? 0 : secondsLeft;
			if (GameScene.shotsLabel != null) {
				((com.garrilio.lib.b.af) GameScene.shotsLabel.ci).b(String
						.valueOf(secondsLeft));
			}
			if (secondsLeft <= 0) {
				lockTimerId = -6;
			}
		}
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
		if (helpTimerId == timeID && helpShown) {
			GameScene.introLeft.d(-200.0F, 400.0F);
			((aurelienribon.tweenengine.g) ((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(GameScene.introLeft, 0, 0.5F)
					.a(GameScene.introLeft.bV + 180.0F, GameScene.introLeft.bW)
					.a(d_2.a_3)).a(d_2.a_3)).a(new IntroLeftArrived(this));
			GameScene.introRight.d(680.0F, 550.0F);
			((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g
					.a(GameScene.introRight, 0, 1.5F)
					.a(GameScene.introRight.bV - 250.0F, GameScene.introRight.bW)
					.a(d_2.a_3)).a(new IntroRightArrived(this));
		}
		// rolls the score label up to the new score
		if (shakeTimerId == timeID && scoreDelta > 50) {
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
		if (finishTimerId == timeID) {
			if (++delayTicks > 40) {
				delayTicks = 0;
				finishTimerId = -4;
			} else {
				elapsedTime -= 1.0;
				progressValue -= 1.0F;
				if (scoreBar != null) {
					scoreBar.d(GameConfig.pressBarX, progressValue);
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
