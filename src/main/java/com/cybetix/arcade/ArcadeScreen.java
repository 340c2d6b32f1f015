/*
 * Runs one round of arcade-mode bubble shooting and draws it each frame. The draw override does
 * the work in order: it aims and fires from touch input, pops caught bubbles with score effects,
 * advances the flying shot and settles the level when a shot ends, moves the grid up or down, and
 * then draws every layer. Nearly all state is static and shared with other classes through public
 * fields and the static helpers, which keep bubbleList in draw order and feed the caught, shot and
 * effect lists. Two timed jobs start from draw and run in onTimesUp: counting the score label up
 * and lifting the grid. Their timer-id fields hold the sentinels -2 and -4 while idle.
 */
package com.cybetix.arcade;

import android.graphics.Point;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;
import android.graphics.Rect;

import com.game.stage.FloatingNumber;
import com.game.core.SoundEffects;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.effect.MoveTween;
import com.garrilio.lib.effect.ScaleTween;
import com.zalrovex.CTBubbleCrush.GameConstants;
import com.pay.sdk.core.api.Facade;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;
import com.game.scene.GameScene;
import com.cybetix.game.data.ArcadeStage;

import java.util.Random;
import java.util.Vector;

/**
 * Receives TimerManager ticks in onTimesUp because draw registers this instance as the listener;
 * the timerId it gets is compared with bonusTimerId and comboTimerId.
 */
public final class ArcadeScreen extends Form implements ITimerCallback
{
	// Width of the score progress bar, capped at 210.
	private float barProgress;

	/**
	 * Score needed for three stars, levelScoreFactor * 600, computed only when the board is
	 * cleared; with levelScoreFactor 5 it is 3000.
	 */
	private int starThreeScore;

	/**
	 * Score needed for two stars, levelScoreFactor * 400; with levelScoreFactor 5 it is 2000.
	 */
	private int starTwoScore;

	/**
	 * Stars earned on the latest clear, indexed by stageId - 1; loaded from or saved to
	 * "arcadeShowStarArr", and created with 90 zero entries when the key is absent.
	 */
	private int[] showStars;

	private int gridCellX;

	private int gridCellY;

	/**
	 * Points shown for the latest popped caught bubble: 100 for each of the first three pops, then
	 * (popCount - 2) * 100, so the fifth pop shows 300.
	 */
	private int popScoreValue;

	/**
	 * While this is 0 a frame only increments it, so pops start one frame after popEffects is
	 * created; it returns to 0 only when popEffects is created.
	 */
	private int popCounter;

	/**
	 * Index into the hit tables; it advances only on frames where at least one neighbour moved.
	 */
	private int hitWobbleStep;

	/**
	 * Per-frame offsets for direct neighbours of hitBubble. The entries sum to 0, so the running
	 * offset goes -1, -3, -6, -7, -8 and back to 0 after ten frames, and the bubble ends where it
	 * started.
	 */
	private double[] hitWobbleX;

	private double[] hitWobbleY;

	/**
	 * Smaller wobble for the outer ring: the running offset peaks at -6 and also returns to 0
	 * after ten frames.
	 */
	private double[] outerWobbleX;

	private double[] outerWobbleY;

	/**
	 * Index into idleWobbleX and idleWobbleY for the idle wobble around idleWobbleBubble.
	 */
	private int idleWobbleStep;

	/**
	 * Frames since the last Bubble.pickRandomBall call; it is reset only while the game is not
	 * over.
	 */
	private int wobbleTicks;

	private float bounceSpeed;

	private float bounceRangeX;

	private float bounceRangeY;

	/**
	 * Sets per-instance wobble and progress-bar state only; static fields are not reset here and
	 * keep whatever values an earlier round left in them.
	 */
	public ArcadeScreen()
	{
		super(null);
		gridCellX = 25;
		gridCellY = 45;
		popScoreValue = 0;
		popCounter = 0;
		hitWobbleStep = 0;
		hitWobbleX = new double[] { -1D, -2D, -3D, -1D, -1D, 1.0D, 2D, 3D, 1.0D, 1.0D };
		hitWobbleY = new double[] { -1D, -2D, -3D, -1D, -1D, 1.0D, 2D, 3D, 1.0D, 1.0D };
		outerWobbleX = new double[] { -1D, -1D, -2D, -1D, -1D, 1.0D, 1.0D, 2D, 1.0D, 1.0D };
		outerWobbleY = new double[] { -1D, -1D, -2D, -1D, -1D, 1.0D, 1.0D, 2D, 1.0D, 1.0D };
		idleWobbleStep = 0;
		wobbleTicks = 0;
		bounceSpeed = 30F;
		bounceRangeX = 15F;
		bounceRangeY = 15F;
		barProgress = 0F;
		Engine.configure(new String[0]);
	}

	public static void playEffectAt(double x, double y)
	{
		// The flag is set even when effectSprite is null; draw checks both the flag and the
		// reference, so nothing is drawn in that case.
		effectPlaying = true;
		if (effectSprite != null)
		{
			effectSprite.setPosition((float) x, (float) y);
			((Animation) effectSprite.component).sendCommand((byte) 4, new short[]{0});
			((Animation) effectSprite.component).sendCommand((byte) 2, new short[]{0});
			// A fresh ResetStageAction is registered on flag 2 at every call.
			effectSprite.setFlagListener(2, new ResetStageAction());
		}
	}

	/**
	 * Puts the bubble last in bubbleList so it draws on top, queues it for dropAlt on every frame,
	 * and counts it in droppedCount; popBubble later scores droppedCount * 100.
	 */
	public static void addShotBubble(Bubble bubble)
	{
		moveToTop((BaseSprite) bubble);
		shotBubbles.addElement(bubble);
		droppedCount++;
	}

	/**
	 * Removing and then appending moves the sprite to the end of bubbleList, which draws in index
	 * order, so it is drawn above the others; a sprite not in the list is simply appended.
	 */
	public static void bringToFront(BaseSprite sprite)
	{
		bubbleList.removeElement(sprite);
		bubbleList.addElement(sprite);
	}

	// Moves the three star forms towards the given star sprite.
	private static void setupStars(Node scene)
	{
		// starBottom is always created, but when scene is null it is never added to starForms, so
		// draw never shows it.
		gameScene = scene;
		starBottom = new StarForm();
		starBottom.setPosition(240F, 900F);
		if (gameScene != null)
		{
			((Animation) gameScene.component).sendCommand((byte) 4, new short[]
					{ 1 });
			// Each of the three forms starts off-screen (below, right, left), tweens to the scene
			// node's position over 1.0, and gets its own completion callback.
			if (gameScene != null)
				MoveTween.to(starBottom, gameScene.x, gameScene.y, 1.0F)
						.setCallback(new StartGameCallback());
			starForms.add(starBottom);
			starRight = new StarForm();
			starRight.setPosition(600F, 400F);
			if (gameScene != null)
				MoveTween.to(starRight, gameScene.x, gameScene.y, 1.0F)
						.setCallback(new FrogEntranceCallback());
			starForms.add(starRight);
			starLeft = new StarForm();
			starLeft.setPosition(-600F, 400F);
			if (gameScene != null)
				MoveTween.to(starLeft, gameScene.x, gameScene.y, 1.0F)
						.setCallback(new SecondFrogEntranceCallback());
			starForms.add(starLeft);
		}
	}

	public static void popBubble(Bubble bubble)
	{
		// Builds a one-off effect node centred on the bubble and keeps it in fadingEffects; a
		// ClearAxAction listener is attached on flag 2.
		Node effect = new Node(null);
		effect.setComponent(Element.create("effect", 0));
		((Animation) effect.component).sendCommand((byte) 2, new short[]
				{ 1 });
		effect.setPosition(bubble.bounds.left + bubbleSize / 2, bubble.bounds.top
				+ bubbleSize / 2);
		fadingEffects.addElement(effect);
		if (fadingEffects.size() > 0)
			((Node) fadingEffects.lastElement()).setFlagListener(
					2,
					new ClearAxAction());
		// Depends on droppedCount from addShotBubble: with three shot bubbles counted, each pop
		// scores 300. resetShotChain sets the count back to 0.
		explodeScore = droppedCount * 100;
		// On the first call pointEffects is only created, so that pop shows no floating number;
		// later pops show explodeScore at the bubble centre.
		if (pointEffects == null)
		{
			pointEffects = new Vector();
		}
		else
		{
			FloatingNumber scoreEffect = new FloatingNumber(
					explodeScore,
					bubble.bounds.left + bubble.getSprite().width * 0.5F,
					bubble.bounds.top + bubble.getSprite().width * 0.5F);
			scoreEffect.showValue(explodeScore);
			scoreEffect.dismiss();
			pointEffects.addElement(scoreEffect);
		}
		// Removes the bubble from both the draw list and the shot list, so dropAlt no longer runs
		// on it.
		removeFromList((BaseSprite) bubble);
		shotBubbles.removeElement(bubble);
	}

	public static void removeFromList(BaseSprite sprite)
	{
		// The contains check keeps an absent sprite from being looked up for removal twice;
		// removeElement removes only the first occurrence.
		if (bubbleList.contains(sprite))
			bubbleList.removeElement(sprite);
	}

	// Runs the step-wise wobble animations around the two anchors, then draws the bubble list.
	private void updateWobblesAndDraw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		// The wobble tables have 10 entries, so an animation lasts 10 frames; then its lists and
		// anchor are dropped.
		if (hitWobbleStep >= hitWobbleX.length)
		{
			hitWobbleStep = 0;
			hitNeighbors = null;
			hitOuterBubbles = null;
			hitBubble = null;
		}
		// The hit wobble runs only while all three references are set; other code sets them to
		// start it, and they are dropped again after ten steps.
		if (hitNeighbors != null && hitOuterBubbles != null && hitBubble != null)
		{
			int moved = 0;
			for (int i = hitNeighbors.size() - 1; i >= 0; i--)
			{
				Bubble bubble = (Bubble) hitNeighbors.elementAt(i);
				if (bubble != null)
				{
					// Bubbles in another row move on both axes, away from or toward the hit bubble
					// depending on which side they are on; bubbles in the same row move only
					// horizontally.
					if (bubble.gridRow != hitBubble.gridRow)
					{
						if (bubble.posX < hitBubble.posX)
							bubble.posX += hitWobbleX[hitWobbleStep];
						else
							bubble.posX -= hitWobbleX[hitWobbleStep];
						if (bubble.gridRow < hitBubble.gridRow)
							bubble.posY += hitWobbleY[hitWobbleStep];
						else
							bubble.posY -= hitWobbleY[hitWobbleStep];
					}
					else if (bubble.posX < hitBubble.posX)
						bubble.posX += hitWobbleX[hitWobbleStep];
					else
						bubble.posX -= hitWobbleX[hitWobbleStep];
					// posX and posY keep the double value, while the sprite gets the truncated int
					// position.
					bubble.setPosition(new Point((int) bubble.posX,
							(int) bubble.posY));
					moved = 1;
				}
			}
			// The outer tables are indexed by hitWobbleStep as well, so they must be at least as long as
			// the hit tables.
			if (hitWobbleStep < outerWobbleX.length)
			{
				for (int i = hitOuterBubbles.size() - 1; i >= 0; i--)
				{
					Bubble bubble = (Bubble) hitOuterBubbles.elementAt(i);
					if (bubble != null)
					{
						if (bubble.gridRow != hitBubble.gridRow)
						{
							if (bubble.posX < hitBubble.posX)
								bubble.posX += outerWobbleX[hitWobbleStep];
							else
								bubble.posX -= outerWobbleX[hitWobbleStep];
							if (bubble.gridRow < hitBubble.gridRow)
								bubble.posY += outerWobbleY[hitWobbleStep];
							else
								bubble.posY -= outerWobbleY[hitWobbleStep];
						}
						else if (bubble.posX < hitBubble.posX)
							bubble.posX += outerWobbleX[hitWobbleStep];
						else
							bubble.posX -= outerWobbleX[hitWobbleStep];
						bubble.setPosition(new Point((int) bubble.posX,
								(int) bubble.posY));
					}
				}
			}
			// If every neighbour entry is null, the step goes back to 0 and the lists stay set, so
			// the same frame of the animation repeats.
			if (moved != 1)
				hitWobbleStep = 0;
			else
				hitWobbleStep++;
		}
		else
		{
			hitWobbleStep = 0;
		}
		// With the counter starting at 0, the 101st frame triggers pickRandomBall; during game
		// over the counter keeps growing and never resets.
		wobbleTicks++;
		if (wobbleTicks > 100)
			if (!gameOver)
			{
				wobbleTicks = 0;
				Bubble.pickRandomBall();
			}
		// Same scheme as the hit wobble, with larger steps: the running offset peaks at -18 and
		// returns to 0 after ten frames.
		if (idleWobbleStep >= idleWobbleX.length)
		{
			idleWobbleStep = 0;
			idleWobbleNeighbors = null;
			idleWobbleBubble = null;
		}
		if (idleWobbleNeighbors != null && idleWobbleBubble != null)
		{
			int moved = 0;
			for (int i = idleWobbleNeighbors.size() - 1; i >= 0; i--)
			{
				Bubble bubble = (Bubble) idleWobbleNeighbors.elementAt(i);
				if (bubble != null)
				{
					if (bubble.gridRow != idleWobbleBubble.gridRow)
					{
						if (bubble.posX < idleWobbleBubble.posX)
							bubble.posX += idleWobbleX[idleWobbleStep];
						else
							bubble.posX -= idleWobbleX[idleWobbleStep];
						if (bubble.gridRow < idleWobbleBubble.gridRow)
							bubble.posY += idleWobbleY[idleWobbleStep];
						else
							bubble.posY -= idleWobbleY[idleWobbleStep];
					}
					else if (bubble.posX < idleWobbleBubble.posX)
						bubble.posX += idleWobbleX[idleWobbleStep];
					else
						bubble.posX -= idleWobbleX[idleWobbleStep];
					bubble.setPosition(new Point((int) bubble.posX,
							(int) bubble.posY));
					moved = 1;
				}
			}

			if (moved != 1)
				idleWobbleStep = 0;
			else
				idleWobbleStep++;
		}
		else
		{
			idleWobbleStep = 0;
		}
		// Draws in list order, so later entries cover earlier ones; sprites whose bottom edge is
		// above 0 are skipped.
		for (int i = 0; i < bubbleList.size(); i++)
		{
			BaseSprite sprite = (BaseSprite) bubbleList.elementAt(i);
			if (sprite != null)
				if (sprite.getBounds().bottom >= 0)
					sprite.draw(batch);
		}

		// The effect sprite is drawn last, above all bubbles.
		if (effectPlaying && effectSprite != null)
			effectSprite.draw(batch);
	}

	public static void addCaughtBubble(Bubble bubble)
	{
		// Each catch also counts toward comboChain; draw starts the grid lift once that reaches 3.
		moveToTop((BaseSprite) bubble);
		caughtBubbles.addElement(bubble);
		caughtCount++;
		comboChain++;
		// Points per catch: 100 for the first three, then (caughtCount - 2) * 100, so five catches
		// total 100+100+100+200+300 = 800.
		if (caughtCount <= 3)
			chainScore += 100;
		else
			chainScore += (caughtCount - 2) * 100;
		// From comboLevel 2 each catch adds (comboLevel - 1) * 100 more; at comboLevel 3 that is
		// 200 per catch.
		if (comboLevel >= 2)
			chainScore += (comboLevel - 1) * 100;
	}

	/**
	 * Same remove-then-append as bringToFront, putting the sprite at the end of bubbleList so it
	 * draws on top.
	 */
	public static void moveToTop(BaseSprite sprite)
	{
		bubbleList.removeElement(sprite);
		bubbleList.addElement(sprite);
	}

	/**
	 * Despite the name, this takes the bubble out of bubbleList and caughtBubbles; draw calls it
	 * for each caught bubble it pops.
	 */
	public static void removeShotBubble(Bubble bubble)
	{
		removeFromList((BaseSprite) bubble);
		caughtBubbles.removeElement(bubble);
	}

	public static Bubble[][] getBubbleGrid()
	{
		// Returns the live array itself, so callers change the same grid this class walks.
		return bubbleGrid;
	}

	public static Random getRandom()
	{
		return gameRandom;
	}

	// Hides the other star sprites and sends the star forms to the one for the given stage.
	private static void playSoundFor(String result)
	{
		// Any other string does nothing, and result must not be null because equals is called on
		// it.
		if (result.equals("s1"))
		{
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			setupStars(GameScene.oneStar);
		}
		else if (result.equals("s2"))
		{
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			((Animation) GameScene.threeStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			setupStars(GameScene.twoStar);
		}
		else if (result.equals("s3"))
		{
			((Animation) GameScene.oneStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			((Animation) GameScene.twoStar.component).sendCommand((byte) 4, new short[]
					{ 0 });
			setupStars(GameScene.threeStar);
		}
	}

	public static void dropRow()
	{
		// The grid is indexed [column][row] and is walked from the last row and column back to 0;
		// it needs at least one column.
		int height = 0;
		int lastCol = bubbleGrid.length - 1;
		for (int row = bubbleGrid[0].length - 1; row >= 0; row--)
		{
			for (int col = lastCol; col >= 0; col--)
			{
				Bubble bubble = bubbleGrid[col][row];
				if (bubble != null)
				{
					// Only falling bubbles move, all by the same height of two bubble sizes
					// (bubbleSize 40 gives 80); every non-null bubble still has its position set
					// again.
					if (bubble.isFalling())
					{
						if (height <= 0)
							height = bubbleSize * 2;
						bubble.posY += height;
					}
					bubble.setPosition(new Point((int) bubble.posX,
							(int) bubble.posY));
				}
			}
		}
		// gridOffsetY and compressorY grow by the same height, and the compressor follows
		// compressorY. Zero if nothing fell.
		gridOffsetY += height;
		// The compressor is moved by the same height as the grid.
		compressorY = height + compressorY;
		compressorForm.setPosition(GameConstants.compressorX, compressorY);
	}

	public static void resetChain()
	{
		// Resets the caught-chain counters only once comboSprites exists, so the next catch scores
		// 100 again.
		if (comboSprites != null)
		{
			popChainLevel = 0;
			popCount = 0;
			caughtCount = 0;
		}
	}

	public static void resetShotChain()
	{
		// Resets the shot counters only once pointEffects exists; after that popBubble scores from
		// zero again.
		if (pointEffects != null)
		{
			chainCountShot = 0;
			droppedCount = 0;
		}
	}

	static StarForm clearStarBottom()
	{
		// starBottom is cleared here, but the form stays in starForms, which is what draw
		// iterates, so it is still drawn.
		starBottom = null;
		return null;
	}

	static StarForm clearStarRight()
	{
		starRight = null;
		return null;
	}

	static StarForm clearStarLeft()
	{
		starLeft = null;
		return null;
	}

	static BallSprite clearShotBall()
	{
		// draw shows shotBall only while it is non-null, so clearing it hides the ball.
		shotBall = null;
		return null;
	}

	static BallSprite clearQueuedBall()
	{
		// draw shows queuedBall only while it is non-null.
		queuedBall = null;
		return null;
	}

	static boolean clearEffectPlaying()
	{
		// Stops draw from showing effectSprite.
		effectPlaying = false;
		return false;
	}

	// Pushes the grid down one step; ends the game once a bubble reaches y 623.
	private static void advanceDrop()
	{
		// The grid moves by GameConstants.dropStep, while compressorY moves by only 1 per call.
		gridOffsetY += GameConstants.dropStep;
		compressorY++;
		compressorForm.setPosition(GameConstants.compressorX, compressorY);
		int cols = bubbleGrid.length - 1;
		int rows = bubbleGrid[0].length - 1;
		int found = 0;
		for (int r = rows; r >= 0; r--)
		{
			for (int c = cols; c >= 0; c--)
			{
				Bubble bubble = bubbleGrid[c][r];
				if (bubble != null)
				{
					bubble.stepDown();
					// Each bubble visited overwrites both banner flags, so the last bubble visited
					// before the loops end decides which banner shows.
					if (launchPending && bubble.bounds.top >= 500)
					{
						sideVisible = false;
						dangerVisible = true;
					}
					else
					{
						sideVisible = true;
						dangerVisible = false;
					}
					// The game ends once any bubble's top reaches 623 while launchPending is set.
					// The break only leaves the column loop; the row loop continues.
					if (!gameOver && launchPending && bubble.bounds.top >= 623)
					{
						gameOver = true;
						hudVisible = false;
						dangerVisible = false;
						sideVisible = false;
						risingActive = false;
						stepActive = false;
						FormManager.show("FailedForm", "failed", new Object[]{Boolean.valueOf(true)});
						freezeCeiling = true;
						break;
					}
					// Only the first bubble found decides the drop speed.
					if (found == 0)
					{
						if (bubble.bounds.top < 400)
						{
							dropRunning = true;
							// The first time any drop decision is made, launchPending turns on,
							// which enables aiming and firing in draw.
							if (firstLaunch)
							{
								firstLaunch = false;
								launchPending = true;
							}
							stepActive = true;

							dropCounter = 0;
							dropInterval = 1;
						}
						if (bubble.bounds.top >= 400)
						{
							dropRunning = true;
							if (firstLaunch)
							{
								firstLaunch = false;
								launchPending = true;
							}
							stepActive = true;

							dropCounter = 0;
							dropInterval = 6;
						}
						found = 1;
					}
				}
			}
		}
	}

	// Moves the grid up until a bubble reaches ceilingTop, then switches to dropping.
	private static void advanceCeiling()
	{
		// freezeCeiling is set when the game ends, which stops the grid from rising after that.
		if (freezeCeiling)
			return;
		int cols = bubbleGrid.length;
		int rows = bubbleGrid[0].length;
		for (int c = 0; c < cols; c++)
		{
			for (int r = 0; r < rows; r++)
			{
				Bubble bubble = bubbleGrid[c][r];
				if (bubble != null)
				{
					bubble.jumpUp();
					// One bubble at or above ceilingTop switches the mode: draw stops calling this
					// method and calls advanceDrop every 3rd frame (dropInterval 2). The loop
					// still lifts the rest of the grid during this call.
					if (bubble.bounds.top <= ceilingTop)
					{
						launchPending = true;
						dropRunning = true;
						risingActive = false;
						stepActive = true;

						ceilingStep = 1;
						dropInterval = 2;
					}
				}
			}
		}
	}

	/**
	 * Per-frame order: aim and fire, pop one caught bubble, update the shot and settle the level
	 * when it ends, run the game-over and grid movement, then draw the background, grid, effects,
	 * HUD and stars in layers.
	 */
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float offsetX, float offsetY)
	{
		if (!launchPending)
		{
		}
		else
		{
			if (aimPath != null)
			{
				// Dividing the aimPath coordinates by Engine.scaleX and Engine.scaleY brings them
				// into the units of touchX and touchY; the atan2 result is then turned into
				// degrees.
				aimAngleDegrees = Math.atan2(touchX - aimPath.hitX
						/ Engine.scaleX, aimPath.hitY / Engine.scaleY - touchY)
						* 180.0D / Math.PI;
				// PI minus the atan2 angle from the aimPath centre to the touch point gives a
				// value in 0 to 2·PI.
				aimRadians = Math.PI
						- Math.atan2((aimPath.y + aimPath.height / 2)
								/ Engine.scaleY - touchY, touchX - (aimPath.x + aimPath.width / 2)
								/ Engine.scaleX);
			}
			else
			{
				aimAngleDegrees = 0.0D;
			}
			if (!fireRequested)
			{
			}
			else
			{
				// A fire request is consumed on this frame whether or not a shot can start, and a
				// shot starts only when no bubble is in flight.
				fireRequested = false;
				if (flyingBubble != null)
				{
				}
				else
				{
					aimLocked = true;
					BallSelector.launcherReady = false;
					BallSelector.nextBallReady = false;
					// Scales the aim angle to bubbleSize units: an angle of PI/2 with bubbleSize
					// 40 gives 20. Results of 0 or less become 1 before being passed as the second
					// Bubble argument. This step needs aimPath to be non-null.
					int rawSteps = (int) ((Math.PI
							- Math.atan2((aimPath.y + aimPath.height / 2)
									/ Engine.scaleY - touchY, touchX - (aimPath.x + aimPath.width / 2)
									/ Engine.scaleX)) * bubbleSize / Math.PI);
					int steps = rawSteps <= 0 ? 1 : rawSteps;
					int x0 = aimPath.hitX;
					int y0 = aimPath.hitY;
					int x1 = x0 + bubbleSize;
					int y1 = y0 + bubbleSize;
					// The new shot starts at aimPath's hit point, one bubble wide, and is moved to
					// the end of bubbleList so it draws on top.
					bringToFront((BaseSprite) (flyingBubble = new Bubble(new Rect(x0, y0,
							x1, y1), steps, shotType,
							(BallSprite) BallSelector.tilePool.elementAt(shotType),
							ballSelector)));
					// The queued colour becomes the shot colour, and a new queued colour is drawn
					// from ballSelector using the shared gameRandom.
					shotType = queuedType;
					aimPath.setColor(shotType);
					// Both display balls start at (10 + bubbleSize/2, 663 + bubbleSize/2), which
					// is (30, 683) for bubbleSize 40; the shot ball tweens to (200, 680) over 0.4
					// while the queued ball scales up over 0.5.
					int cx = (int) (10.0F + bubbleSize / 2);
					int cy = (int) (663.0F + bubbleSize / 2);
					(shotBall = new BallSprite(0, 0,
							shotType)).setPosition(cx, cy);
					MoveTween.to(shotBall, 200.0F, 680.0F, 0.4F)
							.setCallback(new FadeOutCallback(this));
					queuedType = ballSelector.pickType(gameRandom);
					(queuedBall = new BallSprite(0, 0,
							queuedType)).setPosition(cx, cy);
					queuedBall.setScale(queuedBall.width / 2,
							queuedBall.height / 2, 0.0F, 0.0F);
					ScaleTween.to(queuedBall, 1.0F, 0.5F)
							.setCallback(new FadeInEndCallback(this));
					centerSprite.setTarget((BallSprite) BallSelector.tilePool.elementAt(queuedType));
					SoundEffects.playCannonShoot();
				}
			}
			if (aimPath != null)
				aimPath.setAim((float) aimAngleDegrees, aimRadians);
		}
		if (caughtBubbles != null && caughtBubbles.size() > 0)
		{
			// Only the first caught bubble is handled per frame, so ten caught bubbles take ten
			// frames to pop.
			Bubble bubble = (Bubble) caughtBubbles.elementAt(0);
			if (popEffects == null)
			{
				popEffects = new Vector();
				popCounter = 0;
			}
			else
			{
				if (popCounter <= 0)
				{
				}
				else
				{
					BallBgForm popEffect = new BallBgForm(
							bubble.bounds.left
									+ bubbleSize * 0.5F, bubble.bounds.top
									+ bubbleSize * 0.5F);
					popEffect.chainFade(popEffect);
					popEffects.addElement(popEffect);
					removeShotBubble(bubble);
					// Type 26 plays the wooden burst, type 27 the stone burst, and any other type
					// the normal burst.
					if (bubble.getType() == 26)
						SoundEffects.playWoodenBurst();
					else if (bubble.getType() == 27)
						SoundEffects.playStoneBurst();
					else
						SoundEffects.playBubbleBurst();
					// As with pointEffects, the first pop after comboSprites is created shows no
					// score number.
					if (comboSprites == null)
					{
						comboSprites = new Vector();
					}
					else
					{
						popCount++;
						if (popCount <= 3)
							popScoreValue = 100;
						else
							popScoreValue = (popCount - 2) * 100;
						FloatingNumber scoreEffect = new FloatingNumber(
								popScoreValue, bubble.bounds.left
										+ bubbleSize * 0.5F, bubble.bounds.top
										+ bubbleSize * 0.5F);
						scoreEffect.showValue(popScoreValue);
						scoreEffect.playAppear(scoreEffect);
						comboSprites.addElement(scoreEffect);
					}
				}
				popCounter++;
			}
		}
		// The shot gets one update here; once isFalling reports true, the shot is treated as
		// finished and the level state is settled.
		if (flyingBubble != null)
		{
			flyingBubble.updateLogic();
			if (flyingBubble.isFalling())
			{
				// Board cleared: store unlocks, scores and stars of the level.
				if (ballSelector.getPickedTotal() <= 0)
				{
					// Each saved array is loaded if present; otherwise it is created with 90 zeros
					// and saved immediately.
					if (Storage.has("arcadeLevel"))
						GameScene.stageId = Storage.getInt("arcadeLevel");
					if (Storage.has("arcadeUnlockLevelArr"))
					{
						ArcadeStage.arcadeUnlockLevels = (int[]) Storage.getObject("arcadeUnlockLevelArr");
					}
					else
					{
						ArcadeStage.arcadeUnlockLevels = new int[90];
						int i = 0;
						while (i < 90)
						{
							ArcadeStage.arcadeUnlockLevels[i] = 0;
							i++;
						}
						// A fresh unlock table marks index 0 with 1 and index 1 with 2.
						ArcadeStage.arcadeUnlockLevels[0] = 1;
						ArcadeStage.arcadeUnlockLevels[1] = 2;
						Storage.put("arcadeUnlockLevelArr",
								ArcadeStage.arcadeUnlockLevels);
						Storage.save();
					}
					if (Storage.has("arcadeScoreArr"))
					{
						ArcadeStage.arcadeScores = (int[]) Storage.getObject("arcadeScoreArr");
					}
					else
					{
						ArcadeStage.arcadeScores = new int[90];
						int i = 0;
						while (i < 90)
						{
							ArcadeStage.arcadeScores[i] = 0;
							i++;
						}
						Storage.put("arcadeScoreArr", ArcadeStage.arcadeScores);
						Storage.save();
					}
					if (Storage.has("arcadeBestScoreArr"))
					{
						ArcadeStage.arcadeBestScores = (int[]) Storage.getObject("arcadeBestScoreArr");
					}
					else
					{
						ArcadeStage.arcadeBestScores = new int[90];
						int i = 0;
						while (i < 90)
						{
							ArcadeStage.arcadeBestScores[i] = 0;
							i++;
						}
						Storage.put("arcadeBestScoreArr", ArcadeStage.arcadeBestScores);
						Storage.save();
					}
					if (Storage.has("arcadeStarArr"))
					{
						ArcadeStage.arcadeStars = (int[]) Storage.getObject("arcadeStarArr");
					}
					else
					{
						ArcadeStage.arcadeStars = new int[90];
						int i = 0;
						while (i < 90)
						{
							ArcadeStage.arcadeStars[i] = 0;
							i++;
						}
						Storage.put("arcadeStarArr", ArcadeStage.arcadeStars);
						Storage.save();
					}
					if (Storage.has("arcadeShowStarArr"))
					{
						showStars = (int[]) Storage.getObject("arcadeShowStarArr");
					}
					else
					{
						showStars = new int[90];
						int i = 0;
						while (i < 90)
						{
							showStars[i] = 0;
							i++;
						}
						Storage.put("arcadeShowStarArr", showStars);
						Storage.save();
					}
					// Unlocks use stageId as index while scores and stars use stageId - 1. Stage 5
					// sets unlock[5] to 1 and unlock[6] to 2 unless it is already 1; stage 89 only
					// marks itself; stage 90 marks nothing.
					if (GameScene.stageId == 89)
					{
						ArcadeStage.arcadeUnlockLevels[GameScene.stageId] = 1;
					}
					else if (GameScene.stageId != 90)
					{
						ArcadeStage.arcadeUnlockLevels[GameScene.stageId] = 1;
						if (ArcadeStage.arcadeUnlockLevels[GameScene.stageId + 1] != 1)
							ArcadeStage.arcadeUnlockLevels[GameScene.stageId + 1] = 2;
					}
					ArcadeStage.arcadeScores[GameScene.stageId - 1] = chainScore;
					// A best score of 0 counts as no record and is always replaced; otherwise the
					// best is replaced only when it is strictly beaten, and newBest is set in both
					// cases.
					if (ArcadeStage.arcadeBestScores[GameScene.stageId - 1] != 0)
					{
						if (ArcadeStage.arcadeBestScores[GameScene.stageId - 1] < chainScore)
						{
							newBest = true;
							ArcadeStage.arcadeBestScores[GameScene.stageId - 1] = chainScore;
							Storage.put("arcadeBestScoreArr", ArcadeStage.arcadeBestScores);
							Storage.save();
						}
					}
					else
					{
						newBest = true;
						ArcadeStage.arcadeBestScores[GameScene.stageId - 1] = chainScore;
						Storage.put("arcadeBestScoreArr", ArcadeStage.arcadeBestScores);
						Storage.save();
					}
					starThreeScore = 0;
					starTwoScore = 0;
					starThreeScore = levelScoreFactor * 100 * 6;
					starTwoScore = levelScoreFactor * 100 * 4;
					// With levelScoreFactor 5, a score of 2500 earns 2 stars and 3000 or more
					// earns 3; every clear earns at least 1.
					if (chainScore >= starThreeScore)
					{
						showStars[GameScene.stageId - 1] = 3;
					}
					else if (chainScore >= starTwoScore)
					{
						showStars[GameScene.stageId - 1] = 2;
					}
					else
					{
						showStars[GameScene.stageId - 1] = 1;
					}
					// The stored star count only ever grows; showStars keeps this clear's own
					// result.
					if (showStars[GameScene.stageId - 1] > ArcadeStage.arcadeStars[GameScene.stageId - 1])
						ArcadeStage.arcadeStars[GameScene.stageId - 1] = showStars[GameScene.stageId - 1];
					Storage.put("arcadeUnlockLevelArr",
							ArcadeStage.arcadeUnlockLevels);
					Storage.put("arcadeScoreArr",
							ArcadeStage.arcadeScores);
					Storage.put("arcadeStarArr",
							ArcadeStage.arcadeStars);
					Storage.put("arcadeShowStarArr",
							showStars);
					Storage.save();
					// Clearing launchPending stops aiming and firing; levelComplete starts the
					// success sequence further down in draw.
					launchPending = false;
					levelComplete = true;
				}
				landedShots++;
				int score = chainScore;
				if (GameScene.arcadeStarBar != null)
				{
					// barScale turns score into bar width; for example barScale 0.05 and score
					// 3000 give 150. Once the width reaches 210 it stays capped there.
					if (barProgress >= 210F)
					{
						GameScene.arcadeStarBar.setProgress(210F);
					}
					else
					{
						barProgress = score * barScale;
						if (barProgress >= 210F)
							GameScene.arcadeStarBar.setProgress(210F);
						else
							GameScene.arcadeStarBar.setProgress(barProgress);
					}
				}
				// scoreDelta is the gain from this shot, and onTimesUp counts the score label up
				// by that amount.
				scoreDelta = chainScore - lastScore;
				lastScore = chainScore;
				// landedShots counts landed shots, so "s1" fires only on the first landing.
				if (landedShots == 1)
				{
					playSoundFor("s1");
					currentSound = "s1";
				}
				// Two-star feedback fires once for scores in [400·levelScoreFactor,
				// 600·levelScoreFactor); a shot that jumps straight past the top of that range
				// skips it and triggers only the three-star branch below.
				if (chainScore >= levelScoreFactor * 100 * 4
						&& chainScore < levelScoreFactor * 100 * 6
						&& !reachedS2)
				{
					reachedS2 = true;
					playSoundFor("s2");
					currentSound = "s2";
				}
				if (chainScore >= levelScoreFactor * 100 * 6
						&& !reachedS3)
				{
					reachedS3 = true;
					playSoundFor("s3");
					currentSound = "s3";
				}
				// When the last shot is used up, the "remedy" form is shown once, because
				// launchPending is cleared at the same time.
				if (--shotsLeft > 0)
				{
					if (GameScene.shopForm != null)
						((TextLabel) GameScene.shopForm.component).setText(shotsLeft
								+ "");
				}
				else
				{
					if (launchPending)
					{
						FormManager.show(null, "remedy");
						launchPending = false;
						stepActive = false;
					}
					if (GameScene.shopForm != null)
						((TextLabel) GameScene.shopForm.component).setText(
								"0");
				}
				// -2 means the count-up timer is idle, so a new timer is registered only when none
				// is running.
				if (bonusTimerId == -2)
					bonusTimerId = TimerManager.addEventListener(
							this, 1, (byte) 2, 0, null);
				// The grid lift starts after three catches in the chain, and only while no lift
				// timer is active (-4).
				if (comboChain >= 3 && comboTimerId == -4)
					comboTimerId = TimerManager.addEventListener(
							this, 50, (byte) 2, 0, null);
				// Percent of the goal remaining: with levelScoreFactor 50 and 20 picked,
				// (50-20)*100/50 = 60; the result is 0 once the picked total reaches the factor
				// and is capped at 100.
				if (levelScoreFactor <= ballSelector.getPickedTotal())
					GameScene.clearPercent = 0;
				else
					GameScene.clearPercent = (levelScoreFactor - ballSelector.getPickedTotal())
							* 100 / levelScoreFactor;
				GameScene.clearPercent = GameScene.clearPercent >= 100 ? 100 : GameScene.clearPercent;
				if (GameScene.arcadeGoalLabel != null)
					((TextLabel) GameScene.arcadeGoalLabel.component).setText(GameScene.clearPercent
							+ "");
				doneBubbles.add(flyingBubble);
				flyingBubble = null;
				// After a shot, colours that no longer match an active slot are replaced so the
				// player is not left holding one that cannot match.
				if (launchPending)
				{
					// Types 7, 8 and 9 are kept even if no such bubble is left on the board.
					if (shotType != 9 && shotType != 7 && shotType != 8 && !ballSelector.isSlotActive(shotType))
					{
						shotType = ballSelector.pickType(gameRandom);
						aimPath.setColor(shotType);
					}
					if (queuedType != 9 && queuedType != 7 && queuedType != 8 && !ballSelector.isSlotActive(queuedType))
					{
						queuedType = ballSelector.pickType(gameRandom);
						centerSprite.setTarget((BallSprite) BallSelector.tilePool.elementAt(queuedType));
					}
				}
			}
		}
		// After game over every grid bubble gets dropOne on each frame.
		if (gameOver)
		{
			int cols = bubbleGrid.length;
			int rows = bubbleGrid[0].length;
			for (int c = 0; c < cols; c++)
			{
				for (int r = 0; r < rows; r++)
					if (bubbleGrid[c][r] != null)
						bubbleGrid[c][r].dropOne();
			}
		}
		// A new shot gets 15 more updates here; its end is checked only after the single update
		// above, so it is noticed on the next frame.
		if (flyingBubble != null)
		{
			for (int i = 0; i < 15; i++)
				if (flyingBubble != null)
					flyingBubble.updateLogic();
		}
		if (risingActive)
			advanceCeiling();
		// dropCounter must exceed dropInterval, so an interval of 6 calls advanceDrop every 7th
		// frame.
		if (stepActive && ++dropCounter > dropInterval)
		{
			dropCounter = 0;
			advanceDrop();
		}
		// Drawing starts here: the background first, then the grid from updateWobblesAndDraw, so
		// later layers cover them.
		if (GameScene.puzzleBg != null)
			GameScene.puzzleBg.draw(batch);
		updateWobblesAndDraw(batch);
		if (fadeBanners.size() > 0)
		{
			for (int i = 0; i < fadeBanners.size(); i++)
			{
				FadeBanner banner = (FadeBanner) fadeBanners.elementAt(i);
				if (banner != null)
					banner.draw(batch);
				// A banner is retired once its alpha is 0.9 or less; removal inside this forward
				// loop shifts the next banner into index i, so that banner is drawn on the next
				// frame instead.
				if (banner.getAlpha() <= 0.9F)
				{
					fadeBanners.removeElement(banner);
					doneBanners.add(banner);
				}
			}
		}
		// Falling bubbles are drawn and moved only while their bottom edge is at or below 0.
		for (int i = 0; i < fallingBubbles.size(); i++)
		{
			BaseSprite sprite = (BaseSprite) fallingBubbles.elementAt(i);
			if (sprite != null)
				if (sprite.getBounds().bottom >= 0)
				{
					sprite.draw(batch);
					Bubble bubble = (Bubble) sprite;
					bubble.updateFlight();
				}
		}
		if (compressorForm != null && hudVisible)
			compressorForm.draw(batch);
		if (GameScene.coinBg != null)
			GameScene.coinBg.draw(batch);
		if (popEffects != null)
		{
			// Iterating backwards lets finished effects be removed without shifting the ones still
			// to be visited; the size check guards against the list shrinking during the loop.
			for (int i = popEffects.size() - 1; i >= 0; i--)
			{
				if (popEffects != null)
				{
					if (i >= popEffects.size())
						continue;
					BallBgForm popEffect = (BallBgForm) popEffects.elementAt(i);
					if (popEffect == null)
						continue;
					popEffect.draw(batch);
					if (popEffect.getAlpha() <= 0.001F)
					{
						popEffects.remove(popEffect);
						doneBursts.add(popEffect);
					}
				}
			}

		}
		if (comboSprites != null && comboSprites.size() > 0)
		{
			for (int i = 0; i < comboSprites.size(); i++)
			{
				FloatingNumber scoreEffect = (FloatingNumber) comboSprites.elementAt(i);
				if (scoreEffect != null)
				{
					scoreEffect.draw(batch);
					if (scoreEffect.getAlpha() < 0.001F)
					{
						comboSprites.removeElement(scoreEffect);
						doneComboSprites.add(scoreEffect);
					}
				}
			}
		}
		if (pointEffects != null)
		{
			for (int i = 0; i < pointEffects.size(); i++)
			{
				FloatingNumber scoreEffect = (FloatingNumber) pointEffects.elementAt(i);
				if (scoreEffect != null)
				{
					scoreEffect.draw(batch);
					if (scoreEffect.getAlpha() <= 0.001F)
					{
						pointEffects.removeElement(scoreEffect);
						donePointEffects.add(scoreEffect);
					}
				}
			}
		}
		// The success form opens once every bubble is gone and the delay has passed.
		if (shotBubbles.size() <= 0 && caughtBubbles.size() <= 0 && levelComplete)
			if (levelWon)
			{
				levelComplete = false;
				sideVisible = false;
				dangerVisible = false;
				hudVisible = false;
				if (GameScene.arcadeGoalLabel != null)
					((TextLabel) GameScene.arcadeGoalLabel.component).setText(100 + "");
				// Setting -2 makes later ticks from the count-up timer stop matching in onTimesUp
				// and lets a new count-up start.
				bonusTimerId = -2;
				if (GameScene.arcadeScoreLabel != null)
					((TextLabel) GameScene.arcadeScoreLabel.component).setText(chainScore + "");
				FormManager.show("ArcSuccessForm", "arcadesuccess", new Object[]{Boolean.valueOf(true)});
			}
			else
			{
				if (successDelay >= 50)
					levelWon = true;
				successDelay++;
			}
		if (burstEffects != null)
		{
			for (int i = burstEffects.size() - 1; i >= 0; i--)
			{
				if (burstEffects != null)
				{
					if (i >= burstEffects.size())
						continue;
					BallBgForm effect = (BallBgForm) burstEffects.elementAt(i);
					if (effect == null)
						continue;
					effect.draw(batch);
					if (effect.getAlpha() <= 0.001F)
					{
						burstEffects.remove(effect);
						fadedEffects.add(effect);
					}
				}
			}

		}
		// Every shot bubble gets dropAlt on each frame until popBubble takes it out of
		// shotBubbles.
		if (shotBubbles.size() > 0)
		{
			for (int i = shotBubbles.size() - 1; i >= 0; i--)
			{
				Bubble bubble = (Bubble) shotBubbles.get(i);
				bubble.dropAlt();
			}
		}
		if (sideBanner != null && sideVisible)
			sideBanner.draw(batch);
		if (dangerBar != null && dangerVisible)
			dangerBar.draw(batch);
		if (comboEffects != null && comboEffects.size() > 0)
		{
			for (int i = 0; i < comboEffects.size(); i++)
			{
				ComboSprite comboSprite = (ComboSprite) comboEffects.elementAt(i);
				if (comboSprite != null)
				{
					comboSprite.draw(batch);
					if (((ComboSprite) comboEffects.elementAt(i)).getAlpha() <= 0.001F)
					{
						comboEffects.remove(comboSprite);
						doneComboEffects.add(comboSprite);
					}
				}
			}
		}
		if (coinSprites.size() != 0)
		{
			for (int i = 0; i < coinSprites.size(); i++)
			{
				CoinSprite coin = (CoinSprite) coinSprites.elementAt(i);
				if (coin != null)
				{
					coin.draw(batch);
					if (coin.getAlpha() <= 0.001F)
					{
						coinSprites.remove(coin);
						doneCoins.add(coin);
					}
				}
			}
		}
		if (children != null)
		{
			// Children are drawn from last to first, and the four named children are skipped.
			for (short i = (short) (children.size - 1); i >= 0; i--)
			{
				Node child = children.get(i);
				String name = child.name;
				if (!name.equals("pig1") && !name.equals("pig2") && !name.equals("adventurebg") && !name.equals("adventureprebg"))
					child.draw(batch);
			}
		}
		if (lightningEffects.size() > 0)
		{
			for (int i = 0; i < lightningEffects.size(); i++)
			{
				LightningEffect lightning = (LightningEffect) lightningEffects.elementAt(i);
				lightning.draw(batch);
			}
		}
		if (shotBall != null)
			shotBall.draw(batch);
		// The centre ball shows only when both BallSelector ready flags are set.
		if (centerSprite != null && BallSelector.nextBallReady && BallSelector.swapFinished)
			centerSprite.draw(batch);
		if (queuedBall != null)
			queuedBall.draw(batch);
		if (currentBall != null)
			currentBall.draw(batch);
		if (reserveBall != null)
			reserveBall.draw(batch);
		if (swapBall != null)
			swapBall.draw(batch);
		if (aimPath != null)
			aimPath.draw(batch);
		if (GameScene.arcadeMenuBtn != null)
			GameScene.arcadeMenuBtn.draw(batch);
		if (GameScene.arcadeLauncher != null)
			GameScene.arcadeLauncher.draw(batch);
		if (GameScene.arcadeCoinLabel != null)
			GameScene.arcadeCoinLabel.draw(batch);
		if (GameScene.arcadeBestLabel != null)
			GameScene.arcadeBestLabel.draw(batch);
		if (GameScene.arcadeLimitLabel != null)
			GameScene.arcadeLimitLabel.draw(batch);
		if (GameScene.arcadeLevelLabel != null)
			GameScene.arcadeLevelLabel.draw(batch);
		// Star forms and the three star sprites are drawn last, so they appear above everything
		// else.
		if (starForms.size() > 0)
		{
			for (int i = 0; i < starForms.size(); i++)
				((StarForm) starForms.elementAt(i)).draw(
						batch);
		}
		if (GameScene.oneStar != null)
			GameScene.oneStar.draw(batch);
		if (GameScene.twoStar != null)
			GameScene.twoStar.draw(batch);
		if (GameScene.threeStar != null)
			GameScene.threeStar.draw(batch);
	}

	@Override
	public final void onPause()
	{
		// Besides the base pause handling, this asks the SDK Facade to close its banner.
		super.onPause();
		Facade.Instance().closeBanner();
	}

	@Override
	public final void onTimesUp(short timerId, Object data, int value)
	{
		// Counts the shown score up towards the real one in steps of at most 50.
		int step = 50;
		// Ticks do nothing while scoreDelta is 50 or less. With scoreDelta 300, six ticks of 50
		// show chainScore-250 up to chainScore-50 and then chainScore; with 80 the step is 30, so
		// the label shows chainScore-50 and chainScore-20, and the third tick reaches 90 ≥ 80 and
		// shows chainScore.
		if (bonusTimerId == timerId && scoreDelta > 50)
		{
			if (scoreDelta - 50 <= 50)
				step = scoreDelta - 50;
			bonusAccum += step;
			if (bonusAccum >= scoreDelta)
			{
				// Back to -2 marks the count-up as idle so draw can start the next one.
				bonusTimerId = -2;
				bonusAccum = 0;
				bonusShown = 0;
				if (GameScene.arcadeScoreLabel != null)
					((TextLabel) GameScene.arcadeScoreLabel.component).setText(chainScore
							+ "");
			}
			else
			{
				bonusShown = step + bonusShown;
				if (GameScene.arcadeScoreLabel != null)
					((TextLabel) GameScene.arcadeScoreLabel.component).setText((chainScore
							- scoreDelta + bonusShown)
							+ "");
			}
		}
		// Lifts the whole grid by 4 pixels per tick, eight times.
		if (comboTimerId == timerId)
			if (++blinkCount > 8)
			{
				blinkCount = 0;
				comboTimerId = -4;
			}
			else
			{
				gridOffsetY -= 4F;
				compressorY -= 4;
				compressorForm.setPosition(GameConstants.compressorX, compressorY);
				// comboChain is cleared on every lift, so another lift needs three new catches.
				comboChain = 0;
				int cols = bubbleGrid.length;
				int rows = bubbleGrid[0].length;
				for (int c = 0; c < cols; c++)
				{
					for (int r = 0; r < rows; r++)
					{
						Bubble bubble = bubbleGrid[c][r];
						if (bubble != null)
						{
							bubble.posY -= 4D;
							bubble.setPosition(new Point((int) bubble.posX,
									(int) bubble.posY));
						}
					}
				}
			}
	}

	/**
	 * Catches in the current chain; it sets the per-catch points in addCaughtBubble, and
	 * resetChain clears it.
	 */
	private static int caughtCount;

	/**
	 * Pops in the current chain; it sets popScoreValue in draw.
	 */
	private static int popCount;

	/**
	 * Shot bubbles counted by addShotBubble; popBubble scores droppedCount * 100.
	 */
	private static int droppedCount;

	private static BannerSprite dangerBar;

	/**
	 * Set when the board is cleared; draw opens the success form once the caught and shot lists
	 * are empty, then clears it.
	 */
	private static boolean levelComplete;

	private static int popChainLevel;

	private static int chainCountShot;

	/**
	 * Colour of the next ball; after each shot it becomes shotType and is replaced by a new pick.
	 */
	private static int queuedType;

	private static BallSprite currentBall;

	static BallSprite queuedBall;

	private static BallSprite reserveBall;

	private static BallSprite swapBall;

	static BallSprite shotBall;

	private static Random gameRandom;

	private static CenterSprite centerSprite;

	/**
	 * The one bubble in flight; draw starts a new shot only while this is null.
	 */
	private static Bubble flyingBubble;

	private static BallSelector ballSelector;

	/**
	 * Pop burst effects, created by draw on the first frame that has caught bubbles.
	 */
	private static Vector popEffects;

	private static Vector comboSprites;

	/**
	 * Score numbers from popBubble; the vector is created on the first popBubble call.
	 */
	private static Vector pointEffects;

	private static BannerSprite sideBanner;

	static StarForm starBottom;

	static StarForm starRight;

	static StarForm starLeft;

	private static Node gameScene;

	// Number of shots that have landed.
	private static int landedShots;

	/**
	 * Live grid indexed [column][row]; every routine here reads bubbleGrid[0], so it needs at
	 * least one column.
	 */
	public static Bubble[][] bubbleGrid;

	public static AimPath aimPath;

	public static CompressorForm compressorForm;

	public static Vector burstEffects;

	/**
	 * Vertical grid offset: advanceDrop and dropRow add to it, and the combo lift subtracts 4 per
	 * tick.
	 */
	public static float gridOffsetY;

	public static int shotType;

	public static double aimRadians = 0.0;

	/**
	 * While true, draw aims and fires and advanceDrop can end the game; clearing the board,
	 * running out of shots or the game ending turns it off.
	 */
	public static boolean launchPending = false;

	public static Vector fadedEffects = new Vector();

	/**
	 * Neighbours and outer ring of hitBubble for the ten-frame hit wobble; all three are set to
	 * null when it ends.
	 */
	public static Vector hitNeighbors = null;

	public static Vector hitOuterBubbles = null;

	public static Vector fallingBubbles = new Vector();

	public static Vector idleWobbleNeighbors = null;

	public static Bubble hitBubble = null;

	public static Bubble idleWobbleBubble = null;

	/**
	 * Starts true, so unless other code clears it the success form opens with no delay.
	 */
	public static boolean levelWon = true;

	/**
	 * From 2 upwards it adds (comboLevel - 1) * 100 per caught bubble.
	 */
	public static int comboLevel = 0;

	public static boolean vibrateRequested = true;

	/**
	 * Height at which the rising grid switches to dropping.
	 */
	public static int ceilingTop = 0;

	private static short idleTimerId = -1;

	/**
	 * Timer ids below 0 are idle sentinels; only -2 and -4 are compared against incoming timer
	 * ids.
	 */
	private static short bonusTimerId = -2;

	private static short unusedTimerId = -3;

	private static short comboTimerId = -4;

	/**
	 * Y position of the compressor form; it follows every grid move: +1 per drop step, +height in
	 * dropRow, -4 per lift tick.
	 */
	private static int compressorY = 30;

	private static boolean dropRunning = false;

	/**
	 * Base value for the star thresholds (×400 and ×600) and for the clear percent.
	 */
	public static int levelScoreFactor = 0;

	/**
	 * Once true, the game-over branch in advanceDrop does not run again, and every bubble drops
	 * each frame.
	 */
	public static boolean gameOver = false;

	private static Vector caughtBubbles = new Vector();

	private static Vector shotBubbles = new Vector();

	/**
	 * Bubbles in draw order; moveToTop and bringToFront put a sprite at the end so it draws on
	 * top.
	 */
	public static Vector bubbleList = new Vector();

	private static Vector spareList = null;

	public static Vector comboEffects = new Vector();

	public static Vector doneComboEffects = new Vector();

	static Vector fadingEffects = new Vector();

	static Vector starForms = new Vector();

	public static Vector coinSprites = new Vector();

	public static Vector doneCoins = new Vector();

	public static Vector lightningEffects = new Vector();

	public static boolean sideVisible = true;

	public static boolean dangerVisible = true;

	public static boolean freezeCeiling = false;

	/**
	 * Level score built up by addCaughtBubble; it is saved as the level score and drives the bar,
	 * the stars and the score label.
	 */
	private static int chainScore = 0;

	/**
	 * chainScore as of the previous finished shot, used to compute scoreDelta.
	 */
	private static int lastScore = 0;

	private static int explodeScore = 0;

	private static int idleCounter = 0;

	private static double aimAngleDegrees = 0.0;

	/**
	 * Lets the first drop decision turn launchPending on; after that, only advanceCeiling sets it
	 * from this code.
	 */
	private static boolean firstLaunch = true;

	/**
	 * Idle wobble steps; they sum to 0, so each bubble ends where it started after ten frames.
	 */
	private static final double[] idleWobbleX = { -3D, -4D, -5D, -3D, -3D, 3.0D, 4D, 5D, 3.0D, 3.0D };

	private static final double[] idleWobbleY = { -3D, -4D, -5D, -3D, -3D, 3.0D, 4D, 5D, 3.0D, 3.0D };

	static boolean effectPlaying = false;

	private static Node effectSprite = null;

	// Bubbles caught since the last grid lift.
	private static int comboChain = 0;

	/**
	 * Frames waited while levelWon is false before the success form opens.
	 */
	private static int successDelay = 0;

	/**
	 * Pixel size of one bubble; it scales the shot step count, the fall height, the spawn points
	 * and the effect centres.
	 */
	public static int bubbleSize = 0;

	/**
	 * While true, draw calls advanceCeiling every frame.
	 */
	public static boolean risingActive = false;

	/**
	 * While true, draw counts frames toward the next advanceDrop.
	 */
	public static boolean stepActive = false;

	/**
	 * Frames counted since the last advanceDrop; advanceDrop runs when it exceeds dropInterval.
	 */
	private static int dropCounter = 0;

	private static int dropInterval = 0;

	public static int ceilingStep = 0;

	public static boolean hudVisible = true;

	/**
	 * Score counted up so far by the current count-up; it is compared with scoreDelta.
	 */
	private static int bonusAccum = 0;

	/**
	 * Amount already added to the label during the current count-up.
	 */
	private static int bonusShown = 0;

	/**
	 * Score gained by the last finished shot; onTimesUp counts the label up by this amount.
	 */
	private static int scoreDelta = 0;

	private static int bonusTicks = 0;

	private static boolean aimLocked = false;

	/**
	 * Lift ticks done in the current combo lift; the ninth tick ends the lift.
	 */
	private static int blinkCount = 0;

	public static float barScale = 0.0F;

	/**
	 * Shots remaining; draw decrements it after each finished shot and shows "remedy" when it
	 * reaches 0.
	 */
	public static int shotsLeft = 0;

	/**
	 * Makes the two-star and three-star feedback fire at most once each, since nothing here resets
	 * them.
	 */
	private static boolean reachedS2 = false;

	private static boolean reachedS3 = false;

	public static boolean levelWin = false;

	/**
	 * Banners being faded in draw; they move to doneBanners once their alpha is 0.9 or less.
	 */
	public static Vector fadeBanners = new Vector();

	private static String currentSound = "s3";

	/**
	 * Finished objects are moved into these done lists when draw or onTimesUp takes them out of a
	 * live list.
	 */
	private static Vector doneComboSprites = new Vector();

	private static Vector donePointEffects = new Vector();

	private static Vector doneBubbles = new Vector();

	private static Vector spareBubbles = new Vector();

	private static Vector doneBursts = new Vector();

	private static Vector sparePops = new Vector();

	private static Vector spareScores = new Vector();

	private static Vector doneBanners = new Vector();

	public static boolean newBest = false;

	/**
	 * Touch point read by draw to aim; it is compared with aimPath coordinates divided by
	 * Engine.scaleX and Engine.scaleY.
	 */
	public static float touchX = 0.0F;

	public static float touchY = 0.0F;

	public static boolean swapRequested = false;

	public static boolean pauseRequested = false;

	public static boolean hintRequested = false;

	/**
	 * Set by input handling; draw clears it on the next frame while launchPending is set, firing
	 * only if no bubble is in flight.
	 */
	public static boolean fireRequested = false;

	public static boolean inputEnabled = true;

}
