/*
 * Runs the scrollable level-select map. onInit updates the daily lottery reward, restores saved
 * level, rail and camera state from Storage, loads the stage1_1 scene, computes scroll limits and
 * then calls enterStage. enterStage sorts world objects into the static stage, rail and checkpoint
 * lists by params[0], places the hero and starts entry tweens whose callbacks carry the flow on.
 * The touch handlers scroll the camera on a drag and send short taps outside the HUD buttons to
 * onTapStage, which stores the chosen level and camera position before the entry tween. draw moves
 * the ripples along points built by spawnRipplePath, then draws overlays, popups and tokens,
 * dropping them once faded. Most state is static and is read and written together with GameScene
 * and GameProgress.
 */
package com.game.stage;

import android.graphics.Point;
import com.garrilio.lib.Engine;
import com.garrilio.lib.store.Storage;
import android.util.Log;

import aurelienribon.tweenengine.Tween;
import com.game.scene.GameScene;
import com.game.core.GameProgress;
import com.cybetix.arcade.BallSprite;
import com.cybetix.arcade.BezierCurve;
import com.cybetix.arcade.CoinSprite;
import com.cybetix.arcade.NumberLabel;
import com.garrilio.lib.Config;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.effect.AlphaTween;
import com.garrilio.lib.effect.MoveTween;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.scene.SceneManager;
import com.garrilio.lib.scene.SceneObject;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * onInit must run before enterStage or a tap is handled, because it loads levelStates, clears the
 * node lists and sets maxScrollX and maxScrollY.
 */
public final class StageScene extends com.garrilio.lib.screen.BaseScene implements ITimerCallback {
	/**
	 * The world object whose params[0] is ITEM_HERO, found by enterStage and tweened between stage
	 * nodes.
	 */
	public static com.garrilio.lib.runtime.Node hero;
	public static com.garrilio.lib.runtime.Node overlay;
	/**
	 * Rail object picked in enterStage when an uncleared rail blocks the current level;
	 * checkRailProgress places hintSprite at its centre.
	 */
	public static SceneObject pendingItem;
	public boolean touchIdle = true;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Cleared on every touch down and set when a secondary pointer is released; while set,
	 * onTouchUp does not pass the tap to onTapStage.
	 */
	public boolean isDragging = false;
	public boolean isLocked = false;
	/**
	 * One-based level number; onInit recomputes it from FIELD_OPEN, and stage node n sits at
	 * stageNodes index n-1.
	 */
	public int currentLevel = 1;
	/**
	 * Mirrors the stored firstEnterGame flag, which enterStage writes false the first time it
	 * places the hero.
	 */
	public boolean isFirstEnter = true;
	/**
	 * Despite the name, true means the release point moved too far from the press to count as a
	 * tap.
	 */
	public boolean isEnterTap = false;
	public static com.garrilio.lib.runtime.Node hintSprite, focusSprite;
	public float sceneOffsetX, sceneOffsetY;
    public int dragFrames= 0;
    /**
     * Set on touch down; while it is true each draw call increments dragFrames, otherwise
     * dragFrames drops back to 0.
     */
    public boolean touchHeld = false;  
    public static CoinSprite currentRipple;

    /**
     * Passed to BezierCurve.computeLength, together with the curve points, to get the number of
     * samples.
     */
    private static int rippleSpeed = 1;
    /**
     * double[] points sampled along the ripple curve; each ripple's levelIndex is a position in
     * this list.
     */
    public static Vector pathPoints = new Vector();
    /**
     * With rippleSpawning, these two flags form the ripple state: both true is idle,
     * rippleSpawning false means draw is adding ripples, and rippleFinished false means draw is
     * draining them until none remain.
     */
    public static boolean rippleFinished = true;
    public static boolean rippleSpawning = true;

    /**
     * Index 0 holds the newest ripple, since new ripples are inserted at the front and the last
     * element is the one furthest along.
     */
    private static Vector ripples = new Vector();
    /**
     * Number of path points a ripple moves per draw call, and also the gap the front ripple must
     * reach before draw adds another.
     */
    public static int stepLength=50;

    
    public static float scrollX = 0f;
    public static float scrollY = 0f;
    public static Vector coinEffects=new Vector();//金币移动特效集合
    public static Vector scorePopups=new Vector();//分数
 

    //item types
    public static int ITEM_NONE = 0;
    /**
     * Values of params[0] on world objects, which enterStage and onTapStage use to decide how each
     * object is treated.
     */
    public static int ITEM_HERO = 1;
    public static int ITEM_STAGE = 2;
    public static int ITEM_CHECKPOINT = 8;
    public static int ITEM_RAIL = 10;
    public static int ITEM_BONUS = 11;
    /**
     * levelStates has LEVEL_COUNT rows of LEVEL_FIELDS ints, and the FIELD constants are column
     * indices into a row.
     */
    public static int LEVEL_COUNT = 60;
    public static int STATE_LOCKED = 0;
    public static int LEVEL_FIELDS = 5;
    public static int FIELD_STATE = 0;
    public static int FIELD_LAST_SCORE = 1;
    public static int FIELD_BEST_SCORE = 2;
    public static int FIELD_STARS = 3;

    /**
     * A value of 1 makes onInit count the level towards currentLevel, and on the first entry it
     * makes the hero walk to the stage.
     */
    public static int FIELD_OPEN = 4;

    //shared state arrays
    public static int[][] levelStates = new int[LEVEL_COUNT][LEVEL_FIELDS];
    /**
     * Filled by enterStage in world.objects order; rail index i matches row i of
     * GameProgress.railStates because both are filled in the same pass.
     */
    public static Vector
                stageNodes = new Vector(), 
                railNodes = new Vector(), 
                checkpointNodes = new Vector();
    /**
     * Saved under cameraCoordinateArr by onTapStage and enterStage, so returning to the map
     * restores the last view.
     */
    public static float[] cameraCoordinate = {0f, 0f};
    public float maxScrollX, maxScrollY;
    /**
     * Row 0 is the primary press, row 1 a secondary press, row 2 the primary release and row 3 a
     * secondary release.
     */
    public static float[][] touchPoints = {{0f,0f},{0f,0f},{0f,0f},{0f,0f}};
    /**
     * When it is false, enterStage only places the hero; when it is true, enterStage animates from
     * the previous stage and resets it to false.
     */
    public static boolean gameEntered = false;
    /**
     * Tokens are hit-tested first in onTapStage, flown to the lottery button by the timer, and
     * dropped by draw once their alpha reaches 0.
     */
    public static Vector lotteryTokens = new Vector();
    public static int rawStarScore = 0;
    public static boolean firstDayRewardChecked = false;
    /**
     * Holds a rail's params[1] id, matched against railStates column 0, and is also used directly
     * as an index into stageNodes.
     */
    public static int currentRailIndex = 0;
  
    /**
     * Stays -1 until onInit registers the timer.
     */
    public static short timerId = -1;
    /**
     * True while enterStage's entry sequence is running, and onTouchUp ignores taps while it is
     * set.
     */
    public static boolean isEntering=false;
    public static int lotteryBonus = 10;
	public StageScene(com.garrilio.lib.runtime.Node element) {
		super(element);
	}
	
	/**
	 * Builds a single quadratic curve from the start point to the anchor and either starts a train
	 * of ripples along it or, for a short curve, sends one ripple straight to the anchor.
	 */
	public static void spawnRipplePath(float startX,float startY,com.garrilio.lib.runtime.Node anchor) {
		int[][] controlPoints = new int[3][2];
		controlPoints[0][0] = (int)startX;
		controlPoints[0][1] = (int)startY;
		// The middle control point is the midpoint of start and anchor moved 20 pixels right; for
		// example start (0,0) and anchor (200,100) give (120,50).
		controlPoints[1][0] = (int) ((startX+anchor.x)*0.5f+20);
		controlPoints[1][1] = (int) ((startY+anchor.y)*0.5f);
		controlPoints[2][0] = (int) (anchor.x);
		controlPoints[2][1] = (int) anchor.y;
		// Remembers the list size so that a short curve's points can be rolled back.
		int pathStart = pathPoints.size();
		// With three control points the body runs once, for ix 0, so p0 is the start, p1 the
		// middle point and p2 the anchor.
		for(int ix=0;ix<controlPoints.length-2;ix++) {
			Point p0=null,p1=null,p2=null;
			if(ix==0) {//一段二阶
				p0=new Point(controlPoints[0][0], controlPoints[0][1]);
			}else {
				p0=new Point((controlPoints[ix][0]+controlPoints[ix+1][0])/2, (controlPoints[ix][1]+controlPoints[ix+1][1])/2);
			}
			p1=new Point(controlPoints[ix+1][0], controlPoints[ix+1][1]);
			
			// With three points the test is 0 <= -1, which fails, so p2 is the anchor itself
			// rather than a midpoint.
			if(ix<=controlPoints.length-4) {
				p2=new Point((controlPoints[ix+1][0]+controlPoints[ix+2][0])/2, (controlPoints[ix+1][1]+controlPoints[ix+2][1])/2);
			}else {
				p2=new Point(controlPoints[ix+2][0], controlPoints[ix+2][1]);
			}
			// Samples 1 to accuracy are appended and sample 0 is skipped, so the path begins one
			// step past the start point.
			int accuracy=BezierCurve.computeLength(p0,p1,p2,rippleSpeed);
			for(int i=1;i<=accuracy;i++) {
				double[] point=BezierCurve.pointAt(i);
				pathPoints.addElement(point);
			}
		}
		currentRipple=new CoinSprite(startX, startY);
		// More than 100 points is enough for a train; the first ripple is placed on path step 1,
		// and clearing rippleSpawning lets draw spawn and move the rest.
		if(pathPoints.size()>100) {
			if(ripples==null) {
				ripples = new Vector();
			}else {
				ripples.insertElementAt(currentRipple, 0);
			}
			currentRipple.moveAlongPath(1,false);
			rippleSpawning=false;
		}else {
			// A short curve keeps no points, and the lone ripple instead tweens to the anchor's
			// centre over 2 seconds, with FadeOutCallback run at the end.
			pathPoints.setSize(pathStart);
			ripples.addElement(currentRipple);
			Tween tween = Tween.to(currentRipple, 0, 2f).target(anchor.x + anchor.width*0.5f, anchor.y + anchor.height*0.5f)
					.start(Engine.tweenManager);
			tween.setCallback(new FadeOutCallback());
		}
	}
 	/**
 	 * The hit order is lottery tokens first, then rails that are not yet cleared, which swallow the tap,
 	 * then stage nodes. Only the first matching stage node is handled.
 	 */
 	private void onTapStage(int x, int y) {
		SceneObject elem;
		if(lotteryTokens.size()>0) {
			for(int i=0;i<lotteryTokens.size();i++) {
				LotteryToken token= (LotteryToken) lotteryTokens.elementAt(i);
				// Screen taps are compared in unscaled coordinates, so world boxes are shifted by
				// the camera and divided by the scale. Token and stage boxes are grown by 20
				// pixels, while rail boxes are shrunk by 20.
				if (BallSprite.contains(x, y, (token.x - camera.x - 20.0f) / Engine.scaleX, (token.y - camera.y - 20.0f) / Engine.scaleY,
						(token.width + 20) / Engine.scaleX, (token.height + 20) / Engine.scaleY)) {
					token.flyIn(token,GameScene.lotteryEmptyBtn.x + camera.x,GameScene.lotteryEmptyBtn.y + camera.y);
					return;
				}
			}
		}
		
		
		// A rail that is hit stops the tap only while its railStates flag is 0; once the rail is
		// cleared, the tap falls through to the stages.
		for (int i = 0; i < railNodes.size(); i++) {
			elem = (SceneObject) railNodes.elementAt(i);
			boolean hitRail = BallSprite.contains(x, y, (elem.x - camera.x + 20.0f) / Engine.scaleX,
					(elem.y - camera.y + 20.0f) / Engine.scaleY, (elem.width - 20) / Engine.scaleX,
					(elem.height - 20) / Engine.scaleY);
			if (hitRail && GameProgress.railStates[i][1] == 0) {
				return;
			}
		}
		for (SceneObject object : (ArrayList<SceneObject>) world.objects) {
			if (object instanceof SceneObject) {
				elem = object;
				short[] bounds = elem.bounds;
				// The stage box is sized from bounds as right minus left and bottom minus top,
				// each plus 20; params[1] is the one-based level that the stage opens.
				if (BallSprite.contains(x, y, (elem.x - camera.x - 20.0f) / Engine.scaleX,
						(elem.y - camera.y - 20.0f) / Engine.scaleY, (bounds[2] - bounds[0] + 20) / Engine.scaleX,
						(bounds[3] - bounds[1] + 20) / Engine.scaleY)
						&& elem.params != null && elem.params[1] > 0 && elem.params[0] == ITEM_STAGE) {
					// A stage can only be entered if its FIELD_STATE is set. With no lives
					// left, the out-of-lives prompt is shown instead.
					if (levelStates[elem.params[1] - 1][FIELD_STATE] > 0) {
						if(GameProgress.lives<=0) {
							HlgeActivity.instance.runOnUiThread(new StageNoLivesRunnable(this));
							return;
						}
						Log.e("tag","ScriptLib.puzzlelevel    ==============   "+GameScene.levelId);
						// The level id is set and also saved under puzzleLevel before any
						// animation starts.
						GameScene.levelId = elem.params[1];
						Storage.put("puzzleLevel", elem.params[1]);
						Storage.save();
						// The node jumps to 1.8 times its size about its centre and shrinks back
						// to 1 over 0.2 seconds, and ShopEntryAnimation runs when that tween ends.
						elem.setScale(elem.width / 2, elem.height / 2, 1.8f, 1.8f);
						Tween tween=Tween.to(elem, 1, 0.2f).target(1f, 1f).start(Engine.tweenManager);
						tween.setCallback(new ShopEntryAnimation(this));
						// Saving the camera lets enterStage reopen the map at this same view.
						cameraCoordinate[0] = camera.x ;
						cameraCoordinate[1] = camera.y ;
						Storage.put("cameraCoordinateArr", cameraCoordinate);
						Storage.save();
					}
					// The loop stops at the first stage whose box contains the tap, even when that
					// level is locked, so stages overlapping it are never tried.
					break;
				}
			}
		}
	}

    /**
     * Does nothing when parent is null. Otherwise it shows the NumberLabel for frame at parent
     * plus (30,20) and the amount 40 and 20 further on; both rise 100 pixels and fade over 2.5
     * seconds, and draw renders them from coinEffects and scorePopups until they have faded.
     */
    public static void showAmountPopup(int amount, int frame, com.garrilio.lib.runtime.Node parent) {
        if (parent != null) {
        	NumberLabel frameLabel = new NumberLabel();
            ((Animation) frameLabel.component).sendCommand((byte) 4, new short[]{(short) frame}); 
            frameLabel.setPosition(parent.x + 30f, parent.y + 20f);
            MoveTween.to(frameLabel, frameLabel.x, frameLabel.y - 100f, 2.5f);
            AlphaTween.to(frameLabel, 0.0001f, 2.5f);
            coinEffects.add(frameLabel);
            FloatingNumber amountLabel = new FloatingNumber(frameLabel.x+40f, frameLabel.y+20f);
            String text=" "+amount;
            ((TextLabel) amountLabel.component).setText(text);
            amountLabel.setVisible(true);
            MoveTween.to(amountLabel, amountLabel.x, amountLabel.y - 100f, 2.5f);
            AlphaTween.to(amountLabel, 0.001f,2.5f);
            scorePopups.add(amountLabel);
            
        }
    }

    /**
     * The frame index is base plus an offset chosen by params[2], with values outside 0 to 4
     * keeping offset 0; for example base 1 with params[2] 2 gives 19. The same index sets both the
     * component and its action.
     */
    static void applyItemState(SceneObject obj, short base) {
        int offset = 0;
        switch (obj.params[2]) {
			case 0:
				offset = 0;
				break;
			case 1:
				offset = 40;
				break;
			case 2:
				offset = 18;
				break;
			case 3:
				offset = 49;
				break;
			case 4:
				offset = 9;
				break;
        }
        obj.setComponent(Element.create("stageitem", (short) (base + offset)));
        ((Animation) obj.component).setAction((short) (offset + base));
    }
     
    /**
     * Only the reload is governed by the if; the loop always runs. It marks the first uncleared
     * rail whose id equals currentRailIndex as cleared and shows hintSprite at pendingItem, then
     * saves the rail states and walks the hero to that stage.
     */
    public static void checkRailProgress() {
        if (Storage.has("sceneRailStateArr"))
            GameProgress.railStates = (int[][]) Storage.getObject("sceneRailStateArr");        
            for (int i = 0; i < GameProgress.railStates.length; i++) {
            if (GameProgress.railStates[i][0] == currentRailIndex &&
                    GameProgress.railStates[i][1] == 0) {
                GameProgress.railStates[i][1] = 1;
                if (pendingItem != null) {
                    hintSprite = new com.garrilio.lib.runtime.Node(null);
                    hintSprite.setComponent(Element.create("stageitem", 61));
                    hintSprite.setPosition(pendingItem.x + pendingItem.width / 2, pendingItem.y + pendingItem.height / 2);                    
                    Animation sobj = (Animation) hintSprite.component;
                    sobj.sendCommand((byte) 2, new short[]{1});
                    hintSprite.setFlagListener(2, new OffscreenSlideTask());
                    
                    
                }
                break;
            }
        }
        Storage.put("sceneRailStateArr", GameProgress.railStates);
        Storage.save();
        // currentRailIndex is used as a stageNodes index, so rail id 3 sends the hero over 1
        // second to 80 pixels above stageNodes[3], and LevelUnlockCallback receives that stage.
        SceneObject elem = (SceneObject) stageNodes.elementAt(currentRailIndex);
        Tween tween = Tween.to(hero, 0, 1.0f).target(((SceneObject) stageNodes.elementAt(currentRailIndex)).x, ((SceneObject) stageNodes.elementAt(currentRailIndex)).y - 80.0f)
                .start(Engine.tweenManager);
         tween.setCallback(new LevelUnlockCallback(elem));
    }
    /**
     * Called at the end of onInit once loadScene and the scroll limits are ready. It restores the
     * camera, sorts the objects, moves passed items aside and then places the hero in one of three
     * ways: first entry, plain return, or return after a level has been played.
     */
    private void enterStage() {
    	isEntering=true;
        GameProgress.loadPuzzleLevel();

        // The first time, the camera tweens down by maxScrollY over 3 seconds while (0,
        // maxScrollY) is stored as the position to restore.
        if (Storage.has("cameraCoordinateArr")) {
            cameraCoordinate = (float[]) Storage.getObject("cameraCoordinateArr");
            camera.setPosition(cameraCoordinate[0], cameraCoordinate[1]);
        } else {
        	cameraCoordinate[0] = 0.0f;
            cameraCoordinate[1] = maxScrollY;
            Tween tween = Tween.to(camera, 0, 3f).target(camera.x, camera.y + maxScrollY).start(Engine.tweenManager);
            tween.setCallback(new NoopTweenCallback(this));
            
            Storage.put("cameraCoordinateArr", cameraCoordinate);
            Storage.save();
        }

        // Each rail fills the next railStates row in the order it is found, and its params[1] id
        // goes into column 0 so that checkRailProgress can match it.
        int railCnt = 0;
        for (SceneObject so : (ArrayList<SceneObject>) world.objects) { 
            if (so instanceof SceneObject) {
                if (so.params != null) {
                	
                    if (so.params[0] == ITEM_STAGE && so.params[1] > 0) {
                        stageNodes.add(so);
                        // Stage art follows the level's FIELD_STATE through applyItemState.
                        applyItemState(so, (short) levelStates[so.params[1] - 1][FIELD_STATE]);
                    } else if (so.params[0] == ITEM_HERO) {
                        hero = so;
                    } else  if (so.params[0] == ITEM_RAIL) {
                        railNodes.add(so);
                        GameProgress.railStates[railCnt][0] = so.params[1];
                        railCnt++;
                    } else if (so.params[0] == ITEM_CHECKPOINT) {
                        checkpointNodes.add(so);
                    }
                }
            }
        }
        // Cleared rails move 800 pixels left and checkpoints at or below currentLevel move 1000
        // pixels left; both stay in their lists, so the indices still line up with railStates.
        for (int i = 0; i < railNodes.size(); i++) {
            SceneObject elem = (SceneObject) railNodes.elementAt(i);
            if (elem.params != null) {
                if (GameProgress.railStates[i][1] == 1) {
                    elem.setPosition(elem.x - 800.0f, elem.y);
                }
            }
        }
        for (int i = 0; i < checkpointNodes.size(); i++) {
            SceneObject elem = (SceneObject) checkpointNodes.elementAt(i);
            if (currentLevel >= elem.params[1]) {
                elem.setPosition(elem.x - 1000.0f, elem.y);
            }
        }
        if (hero != null && stageNodes !=null) {
            if (Storage.has("firstEnterGame")) {
                isFirstEnter = Storage.getBoolean("firstEnterGame");
            }
            // The flag is saved as false straight away. The hero starts at x 0, 80 pixels above
            // the current stage, and walks to it over 3 seconds with one action lower only if the
            // level is open.
            if (isFirstEnter) {
                isFirstEnter = false;
                Storage.put("firstEnterGame", isFirstEnter);
                Storage.save();
                SceneObject elem = (SceneObject) stageNodes.elementAt(currentLevel - 1);
                hero.setPosition(0.0f, elem.y - 80.0f);
                camera.setPosition(hero.x, hero.y);
                if (levelStates[currentLevel - 1][FIELD_OPEN] == 1) {
                    ((Animation) hero.component).setAction((short) (((Animation) hero.component).getAction() - 1));
                    Tween tween = Tween.to(hero, 0, 3f).target(elem.x, elem.y - 80f)
                            .start( Engine.tweenManager);
                    tween.setCallback(new LevelCompleteCallback(this,elem));
                }
            } else {
            	// Plain placement when gameEntered is false, or when the played level precedes
            	// currentLevel and the current level is already open; for example currentLevel 5,
            	// levelId 3 and levelStates[4][0] equal to 1.
            	if(gameEntered==false||(GameScene.levelId<=currentLevel-1&&levelStates[currentLevel-1][FIELD_STATE]==1)) {
            		isEntering=false;
            		Log.e("tag","没进来！！！！！！！！");
            		// Clamps to the number of stage nodes, so a saved level 60 with 42 nodes
            		// becomes 42 and elementAt stays in range.
            		currentLevel=currentLevel>stageNodes.size()?stageNodes.size():currentLevel;
                    SceneObject elem = (SceneObject) stageNodes.elementAt(currentLevel - 1);
                    if(lotteryTokens.size()>0) {
                    	// Token i is placed i*20 right and i*30 down from the played stage, so the
                    	// third token sits at +40, +60.
                    	for(int i=0;i<lotteryTokens.size();i++) {
                    		((LotteryToken)lotteryTokens.elementAt(i)).setPosition((i*20)+((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).x,((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).y+i*30);
                    	}
                    }
                     hero.setPosition(elem.x, elem.y - 80.0f);
                    scrollCameraTo(((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).x-100.0f,((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).y);
            		SceneObject item;
                    boolean skipRailMove = false;
                    // For rails params[0] is ITEM_RAIL, so the test reduces to params[1] equal to
                    // currentLevel-1; a rail that is not yet cleared holds the hero on it and
                    // stops the level from being opened.
                    for (int j = 0; j < railNodes.size(); j++) {
                        item = (SceneObject) railNodes.elementAt(j);
                        if (item.params[1] == currentLevel - 1 && item.params[0] > 0) {
                            if (GameProgress.railStates[j][1] != 0) continue;
                            skipRailMove = true;
                            hero.setPosition(item.x, item.y);
                             
                            break;
                        }
                    }
                    if (!skipRailMove) {
                        // Only levels below 42 are opened here: FIELD_STATE becomes 1, the stage
                        // is redrawn and the array is saved.
                        if (currentLevel < 42) {
                            levelStates[currentLevel - 1][FIELD_STATE] = 1;
                            applyItemState(elem, (short) levelStates[currentLevel - 1][FIELD_STATE]);
                            Storage.put("levelStateArr", levelStates);
                            Storage.save();
                            if (Storage.has("firstBuyGift")) {
                                GameProgress.firstBuyGift = Storage.getBoolean("firstBuyGift");
                            }
                            // The first-purchase gift is offered once: giftOfferPending is
                            // cleared, and a 2-second tween on hero ends in ShowFirstGiftCallback.
                            if (!GameProgress.firstBuyGift && GameProgress.giftOfferPending == 1) {
                                GameProgress.giftOfferPending = 0;
                                Tween.to(hero, 3, 2f).target(1.0f).start( Engine.tweenManager).setCallback(new ShowFirstGiftCallback(this));
                            }
                        }
                    }
            		
            	}else {
            		Log.e("tag","进来了！！！！！！！！");
            		
                    // Cleared so that the next entry takes the plain branch unless something sets
                    // it again.
                    gameEntered = false;
            		
                    if (currentLevel > 1) {
                        // With currentLevel above 1, idx is at least 2, so idx-2 is a valid
                        // previous stage as long as at least two stages exist.
                        int idx = currentLevel > stageNodes.size() ? stageNodes.size() : currentLevel;
                        SceneObject prevElem = (SceneObject) stageNodes.elementAt(idx - 2);
                        SceneObject elem = (SceneObject) stageNodes.elementAt(idx - 1);
                        if(lotteryTokens.size()>0) {
                        	for(int i=0;i<lotteryTokens.size();i++) {
                        		((LotteryToken)lotteryTokens.elementAt(i)).setPosition((i*20)+((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).x,((SceneObject) stageNodes.elementAt(GameScene.levelId-1)).y+i*30);
                        	}
                        }
                        // Above level 42 the hero stands on the current stage; otherwise it starts
                        // on the previous one and the callbacks move it forward.
                        if (currentLevel > 42) {
                            hero.setPosition(elem.x, elem.y - 80f);
                        } else {
                            hero.setPosition(prevElem.x, prevElem.y - 80f);
                        }
                        boolean skipRailMove = false;
                        // An uncleared rail at currentLevel-1 sets currentRailIndex and
                        // pendingItem for checkRailProgress; the early return leaves isEntering
                        // true for StageResetCallback's chain.
                        for (int j = 0; j < railNodes.size(); j++) {
                        	   SceneObject item;
                            item = (SceneObject) railNodes.elementAt(j);
                            if (item.params[1] == currentLevel - 1 && item.params[0] > 0) {
                                if (GameProgress.railStates[j][1] != 0) continue;
                                skipRailMove = true;
                                hero.setPosition(item.x,  item.y);
                                currentRailIndex = item.params[1];
                                pendingItem = (SceneObject) railNodes.elementAt(j);
                               
                                Tween.to(hero, 3, 3f).target(1.0f).start(Engine.tweenManager)
                                .setCallback(new StageResetCallback(this));
                                
                                return;
                            }
                        }
                        if (!skipRailMove) {                        	
                            int offset = 0;
                            // Uses the same offsets as applyItemState but with base 2 on the
                            // previous stage, so params[2] 3 gives action 51; LevelLoadCallback
                            // then receives both stages.
                            switch (prevElem.params[2]) {
								case 1:
									offset = 40;
									break;
								case 2:
									offset = 18;
									break;
								case 3:
									offset = 49;
									break;
								case 4:
									offset = 9;
									break;
								default:
									offset = 0;
									break;
							}
                            ((Animation) prevElem.component).setAction((short) (offset + 2));
                            //跳转动画
                            Tween.to(prevElem, 3, 2f).target(1.0f).start( Engine.tweenManager)
                            .setCallback(new LevelLoadCallback(this, prevElem, elem));
                        }
                    } else {
                        // Level 1 has no previous stage, so nothing animates and taps are accepted
                        // again.
                        isEntering = false;
                    }
                	
            	}
            	       
                
            }
        }
    }

    @Override
    protected final void onInit() {
        // The reward, list and state steps must finish before loadScene and enterStage, because
        // enterStage reads all of them.
        super.onInit();
        isEnterTap = false;
        new com.garrilio.lib.runtime.Node(null).setComponent(Element.create("UI_stageshop", 1 ) );
        // One lottery turn is granted on the first run; afterwards one is granted only when today
        // equals the stored date, and the stored date is always moved to tomorrow. Opening on day
        // D stores D+1, opening on D+1 grants and stores D+2, and skipping to D+3 grants nothing.
        String now = "";
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        now = df.format(date);
        if (Storage.has("firstDayRewardJudge")) {
            firstDayRewardChecked = Storage.getBoolean("firstDayRewardJudge");
        }
        if (!firstDayRewardChecked) {
            firstDayRewardChecked = true;
            Storage.put("firstDayRewardJudge", firstDayRewardChecked);
            Storage.save();
            GameProgress.lotteryNum++;
            Storage.put("lotteryNum", GameProgress.lotteryNum);
            Storage.save();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);
            Date nextDay = calendar.getTime();
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            String nextTimer = df2.format(nextDay);
            Storage.put("nextTimerArr", nextTimer);
            Storage.save();
        } else {            
            String savedTimer = "";
            if (Storage.has("nextTimerArr")) {
                savedTimer = Storage.getString("nextTimerArr");
            }
            if (now.equals(savedTimer)) {
                GameProgress.lotteryNum++;
                Storage.put("lotteryNum", GameProgress.lotteryNum);
                Storage.save();
            }
            
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);
            Date nextDay = calendar.getTime();
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            String nextTimer = df2.format(nextDay);
            Storage.put("nextTimerArr", nextTimer);
            Storage.save();
        }
        // The lists are static and outlive the scene, so they are emptied here before enterStage
        // fills them again from the new scene.
        stageNodes.clear();
        railNodes.clear();
        checkpointNodes.clear();
        // The 1000 millisecond timer drives onTimesUp, which sends every lottery token flying towards
        // the empty lottery button; once none remain it stores -4 so later ticks no longer match.
        timerId = TimerManager.addEventListener(this, 1000, (byte)2, 0, null);
        if (Storage.has("sceneRailStateArr")) {
            GameProgress.railStates = (int[][]) Storage.getObject("sceneRailStateArr");
        }
        if (Storage.has("accScore")) {
            GameProgress.lotteryPoints = Storage.getInt("accScore");
        }
        // The lottery button shows the points saved under accScore.
        GameScene.lotteryBtn.setValue(GameProgress.lotteryPoints);
        // The full lottery button replaces the empty one once accScore reaches 200.
        if (GameProgress.lotteryPoints >= 200) {
        	GameScene.lotteryEmptyBtn.setVisible(false);
        	GameScene.lotteryFullBtn.setVisible(true);
        } else {
        	GameScene.lotteryEmptyBtn.setVisible(true);
        	GameScene.lotteryFullBtn.setVisible(false);
        }
        touchPoints = new float[][]{{0f,0f},{0f,0f},{0f,0f},{0f,0f}};
        if (Storage.has("levelStateArr")) {
            levelStates = (int[][]) Storage.getObject("levelStateArr");
            // currentLevel ends as one past the index of the last level whose FIELD_OPEN is 1,
            // scanning in order; for example done flags at indices 0, 1 and 4 give currentLevel 5.
            // If none is set it keeps its previous value.
            for (int i = 0; i < levelStates.length; i++) {
                if (levelStates[i][FIELD_OPEN] == 1) {
                    currentLevel = i + 1;
                    Log.e("tag","  saveLevel ===   "+currentLevel);
                }
            }         
        } else {
            // With nothing saved, every field is zeroed, only level 1 is open and currentLevel
            // keeps its initial 1.
            for (int i = 0; i < levelStates.length; i++)
                for (int j = 0; j < levelStates[0].length; j++)
                    levelStates[i][j] = 0;
            levelStates[0][FIELD_OPEN] = 1;
            Storage.put("levelStateArr", levelStates);
            Storage.save();
        }
        sceneOffsetX = 0f;
        sceneOffsetY = 0f;
        // The factory is set before loadScene so that objects of the loaded scene are built
        // through it.
        SceneManager.setFactory(new IdentityMapper(this));
        loadScene("stage1_1");
        // The view is the screen size limited to the map size, and the scroll limit is map minus
        // view; a 1280-pixel map on a 720-pixel screen gives maxScrollX 560, and a map smaller
        // than the screen gives 0.
        int viewW = (Config.CONF_SCREEN_WIDTH < ( world.tileMap.tileWidth  *  world.tileMap.width)) ? Config.CONF_SCREEN_WIDTH : ( world.tileMap.tileWidth  *  world.tileMap.width);
        int viewH = (Config.CONF_SCREEN_HEIGHT < ( world.tileMap.tileHeight  *  world.tileMap.height)) ? Config.CONF_SCREEN_HEIGHT : ( world.tileMap.tileHeight  *  world.tileMap.height);
        maxScrollX = ( world.tileMap.tileWidth  *  world.tileMap.width) - viewW;
        maxScrollY = ( world.tileMap.tileHeight  *  world.tileMap.height) - viewH;
        enterStage();
}

    
    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float offsetX, float offsetY) {
        // Draining runs back to front. A ripple within the last 2*stepLength points is removed,
        // and others advance; with 500 points and stepLength 50, a ripple is removed once
        // levelIndex passes 399, and removing the last one clears the path and sets both flags
        // back to idle.
        if (!rippleFinished) {
        	  for (int i = ripples.size() - 1; i >= 0; i--) {
        		  if (((CoinSprite) ripples.elementAt(i)).levelIndex > (pathPoints.size() - stepLength * 2) - 1) {
        			  ripples.removeElementAt(i);
    					if (ripples.size() <= 0) {
    						rippleSpawning = true;
    						rippleFinished = true;
    						ripples.clear();
    						pathPoints.clear();
    					}

    				} else if (((CoinSprite) ripples.elementAt(i)).levelIndex < (pathPoints.size() - stepLength)) {
    					((CoinSprite) ripples.elementAt(i)).moveAlongPath(stepLength, true);
    				}
    			}
        }
    	

    	// The ripple count is capped at path size divided by stepLength, with anything above 10
    	// cut to 8 and a minimum of 1; 300 points allow 6 and 600 points allow 8.
    	if (!rippleSpawning) {
			int maxVisibleItems = pathPoints.size()/stepLength;
			if(maxVisibleItems>10) maxVisibleItems=8;
			if (maxVisibleItems <= 0)
				maxVisibleItems = 1;
			if (ripples.size() < maxVisibleItems) {
    			for (int j = 0; j < ripples.size(); j++) {
    				((CoinSprite) ripples.elementAt(j)).moveAlongPath(stepLength, true);
    			}    			
    			// A new ripple is added only after the front one has moved at least stepLength,
    			// which spaces the ripples one step apart.
    			if(((CoinSprite) ripples.elementAt(0))!=null&&((CoinSprite) ripples.elementAt(0)).levelIndex>=stepLength) {
    				// The constructor position is not used; moveAlongPath(1,false) puts the new
    				// ripple at path step 1.
    				currentRipple = new CoinSprite(-1,-1);
    	            currentRipple.moveAlongPath(1,false);
    	            ripples.insertElementAt(currentRipple, 0);
				}	            
    		} else {
    			
    			for (int j = 0; j <= ripples.size() - 1; j++) {
    				((CoinSprite) ripples.elementAt(j)).moveAlongPath(stepLength, true);
    			}

    			// Once the cap is reached and the oldest ripple gets near the end, the phase
    			// switches to draining.
    			if (ripples.lastElement()!=null&&((CoinSprite) ripples.lastElement()).levelIndex >= (pathPoints.size() - (stepLength * 2) + 1)) {
    				rippleFinished = false;
					rippleSpawning = true;
    			}

    		}
    	}

	     if (touchHeld) {
	         dragFrames++;
	     } else {
	         dragFrames = 0;
	     }
	     
	    // After the world is drawn, the overlays are drawn in screen space by subtracting the
	    // camera position from their world positions.
	    super.draw(batch, offsetX, offsetY);
	    
	    if (focusSprite != null) {
	        focusSprite.draw(batch, focusSprite.x + offsetX - camera.x, focusSprite.y + offsetY - camera.y);
	    }
	    if (overlay != null) {
	        overlay.draw(batch, overlay.x + offsetX - camera.x, overlay.y + offsetY - camera.y);
	    }
	    // Each kind of effect is dropped at its own fade level: coin labels at 0.01 alpha, score
	    // popups at 0.1, and tokens and ripples at 0.
	    if (coinEffects.size()>0) {
	    	for(int i=0;i<coinEffects.size();i++) {
	    		if(coinEffects.elementAt(i)!=null) {
	    			((NumberLabel)coinEffects.elementAt(i)).draw(batch);		    			
		    		if(((NumberLabel)coinEffects.elementAt(i)).getAlpha()<=0.01f)
		    			coinEffects.removeElementAt(i);	    			
	    		}	    		
	    	}
	    }
	    if (scorePopups.size()>0) {
	    	for(int i=0;i<scorePopups.size();i++) {
	    		FloatingNumber sp=(FloatingNumber) scorePopups.elementAt(i);
	    		if(sp!=null) {
	    			sp.draw(batch);		    			
		    		if(sp.getAlpha()<=0.1f)
		    			scorePopups.removeElement(sp);	    			
	    		}	    		
	    	}
	    }
	    if(lotteryTokens.size()>0) {        	
	    	for(int i=0;i<lotteryTokens.size();i++) {
	    		if(lotteryTokens.elementAt(i)!=null) {
	    			((LotteryToken)lotteryTokens.elementAt(i)).draw(batch,((LotteryToken)lotteryTokens.elementAt(i)).x + offsetX - camera.x, ((LotteryToken)lotteryTokens.elementAt(i)).y + offsetY - camera.y);
		    		   if(((LotteryToken)lotteryTokens.elementAt(i)).getAlpha()<=0) lotteryTokens.remove(i);
	    		}	    		
	    	}
	    }
	    		 
	    if (hintSprite != null) {
	    	 if(hintSprite.component!=null) hintSprite.draw(batch, hintSprite.x + offsetX - camera.x, hintSprite.y + offsetY - camera.y);
	    }
	    // Ripples are drawn last, so they appear above every other layer.
	    if(ripples != null && ripples.size() > 0) {
	    	for(int i=0;i<ripples.size();i++) {
	    		((CoinSprite)ripples.elementAt(i)).draw(batch);
	    		if(((CoinSprite)ripples.elementAt(i)).getAlpha()<=0f) ripples.remove(i);
	    	}
	    }
		
    }

    @Override
    public final boolean onTouchDragged(int x, int y, int pointer) {
        // The camera scrolls against the finger by the change since the last event; a finger
        // moving 30 pixels right scrolls 30 left.
        float deltaX = x - lastTouchX;
        float deltaY = y - lastTouchY;
        lastTouchX = (float) x;
        lastTouchY = (float) y;
        camera.scroll((int)(-deltaX), (int)(-deltaY));
        return super.onTouchDragged(x, y, pointer);
    }

	@Override
	public final boolean onTouchDown(int x, int y, int pointer, int button) {
		if (touchPoints == null) {
			touchPoints = new float[][] { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
		}
		// Any pointer other than 0 writes row 1, so a third finger overwrites the second.
		if (pointer > 0) {
			touchPoints[1][0] = x;
			touchPoints[1][1] = y;
		} else {
			touchPoints[0][0] = x;
			touchPoints[0][1] = y;
		}
		isDragging = false;
		touchIdle = false;
		touchHeld = true;
		// Saving the press point gives the first drag event a delta measured from where the finger
		// went down.
		lastTouchX = (float) x;
		lastTouchY = (float) y;
		return super.onTouchDown(x, y, pointer, button);
	}

    @Override
    public final boolean onTouchUp(int x, int y, int pointer, int button) {
        if (pointer > 0) {
            touchPoints[3][0] = x;
            touchPoints[3][1] = y;
            isDragging = true;
        } else {
            touchPoints[2][0] = x;
            touchPoints[2][1] = y;
        }
        // Each HUD box is its position and size divided by the scale, with its height doubled so
        // that taps slightly below the widget still count.
        boolean inBank = false;
        if (GameScene.coinBar != null) {
            inBank = BallSprite.contains(x, y, GameScene.coinBar.getX() / Engine.scaleX,
                    GameScene.coinBar.getY() / Engine.scaleY, GameScene.coinBar.width / Engine.scaleX,
                    GameScene.coinBar.height / Engine.scaleY * 2.0f);
        }
        boolean inManager = false;
        if (GameScene.puzzleShopBtn != null) {
            inManager = BallSprite.contains(x, y,
                    GameScene.puzzleShopBtn.getX() / Engine.scaleX,
                    GameScene.puzzleShopBtn.getY() / Engine.scaleY,
                    GameScene.puzzleShopBtn.width / Engine.scaleX,
                    GameScene.puzzleShopBtn.height / Engine.scaleY * 2.0f);
        }
        boolean inRewards = false;
        if (GameScene.lotteryFullBtn != null) {
            inRewards = BallSprite.contains(x, y,
                    GameScene.lotteryFullBtn.getX() / Engine.scaleX,
                    GameScene.lotteryFullBtn.getY() / Engine.scaleY,
                    GameScene.lotteryFullBtn.width / Engine.scaleX,
                    GameScene.lotteryFullBtn.height / Engine.scaleY * 2.0f);
        }
        boolean inPowers = false;
        if (GameScene.lotteryEmptyBtn != null) {
            inPowers = BallSprite.contains(x, y,
                    GameScene.lotteryEmptyBtn.getX() / Engine.scaleX,
                    GameScene.lotteryEmptyBtn.getY() / Engine.scaleY,
                    GameScene.lotteryEmptyBtn.width / Engine.scaleX,
                    GameScene.lotteryEmptyBtn.height / Engine.scaleY * 2.0f);
        }
        boolean inTasks = false;
        if (GameScene.lifeBar != null) {
            inTasks = BallSprite.contains(x, y,
                    GameScene.lifeBar.getX() / Engine.scaleX,
                    GameScene.lifeBar.getY() / Engine.scaleY,
                    GameScene.lifeBar.width / Engine.scaleX,
                    GameScene.lifeBar.height / Engine.scaleY * 2.0f);
        }
        boolean inAds = false;
        if (GameScene.giftBtn != null) {
        	inAds = BallSprite.contains(x, y,
                    GameScene.giftBtn.getX() / Engine.scaleX,
                    GameScene.giftBtn.getY() / Engine.scaleY,
                    GameScene.giftBtn.width / Engine.scaleX,
                    GameScene.giftBtn.height / Engine.scaleY * 2.0f);
        }
        boolean inSettings = false;
        if (GameScene.selectBack != null) {
        	inSettings = BallSprite.contains(x, y,
                    GameScene.selectBack.getX() / Engine.scaleX,
                    GameScene.selectBack.getY() / Engine.scaleY,
                    GameScene.selectBack.width / Engine.scaleX,
                    GameScene.selectBack.height / Engine.scaleY * 2.0f);
        }
        // isEnterTap is true when either axis moved more than 10 pixels, and such moves are not
        // treated as taps, also a move along only one axis.
        if (Math.abs(touchPoints[0][0] - (float) x) > 10f || Math.abs(touchPoints[0][1] - (float) y) > 10f) {
            isEnterTap = true;
        } else {
            isEnterTap = false;
        }
        // A secondary pointer's release sets isDragging, so a multi-touch gesture never ends in a
        // stage tap.
        if (!isDragging) {
            Log.e("tag","   isEnterGame   ==   "+isEnterTap);
        	// The tap reaches onTapStage only when the finger stayed close, no entry sequence is
        	// running, and no HUD button or back button is under it; a press at (100,100) released
        	// at (108,95) still counts.
        	if(!isEnterTap) {          
	            if(!inSettings&&!isEntering) {
	            	if(!inBank&&!inManager&&!inTasks&&!inAds&&!inPowers&&!inRewards) {
	            		onTapStage(x, y);
	            	}
	        	}
        	}
        	
        }
        return super.onTouchUp(x, y, pointer, button);
    }


	/**
	 * The camera aims 100 left of and 500 above the target, clamped to the range 0 to the scroll
	 * limit, and moves there over 1 second. Target (50,1200) with maxScrollY 600 gives (0,600).
	 */
	public final void scrollCameraTo(float targetX, float targetY) {
        float x = targetX - 100.0f;
        float y = targetY - 500.0f;
        if (x < 0.0f) {
            x = 0.0f;
        } else if (x >= maxScrollX) {
            x = maxScrollX;
        }
        if (y < 0.0f) {
            y = 0.0f;
        } else if (y >= maxScrollY) {
            y = maxScrollY;
        }
         Tween.to(camera, 0, 1.0f).target(x, y).start(Engine.tweenManager);
    }

	
	@Override
	public final void onTimesUp(short id, Object data, int count) {
		// Ticks from other timers are ignored.
		if(timerId==id) {
			if(lotteryTokens.size()>0) {
				for(int i=0;i<lotteryTokens.size();i++) {		
				    LotteryToken token = (LotteryToken) lotteryTokens.elementAt(i);			  
				     // Adding the camera turns the button's HUD position into world coordinates,
				     // the same conversion onTapStage uses for a tapped token.
				     token.flyIn(token,GameScene.lotteryEmptyBtn.x + camera.x,GameScene.lotteryEmptyBtn.y + camera.y);
					 
				}
			}else {
				timerId=-4;
			}
		}
		
	}	
	
}
