/*
 * Acts as the screen controller for the form system. createNode maps component type names from
 * form data to concrete classes. onAttach stores each newly loaded form in a static field chosen
 * by its formId, loads level config and prop counts into GameForm's static state, and starts that
 * form's intro tween. handleUnknown routes each button event id by the current form's id to
 * slide-out tweens, form switches or purchases, and most exits finish in callback task objects
 * that get this scene plus an action string. Coins, lives, keys and lottery spins live in
 * GameProgress and are persisted through Storage. onTimesUp steps the lottery wheel when its timer
 * fires.
 */
package com.game.scene;

import android.graphics.Point;
import com.garrilio.lib.Engine;
import com.garrilio.lib.store.Storage;
import android.util.Log;

import com.game.core.GameProgress;
import com.game.core.SoundEffects;
import com.cybetix.arcade.GameForm;
import com.game.stage.StarBarGroup;
import com.game.stage.ArcadeSelectScreen;
import com.game.stage.BallCountLabel;
import com.game.stage.FailedScreen;
import com.game.stage.BuyLifeScreen;
import com.game.stage.BuyCoinLabel;
import com.game.stage.ConfigTables;
import com.game.stage.HelpItem;
import com.game.stage.HelpScreen;
import com.game.stage.HighScoreForm;
import com.game.stage.ItemBuyButton;
import com.game.stage.LeftCountLabel;
import com.game.stage.LevelButton;
import com.game.stage.LevelRankItem;
import com.game.stage.LifeBarView;
import com.game.stage.LotteryBar;
import com.game.stage.CountUpBar;
import com.game.stage.PropSellItem;
import com.game.stage.SuccessScreen;
import com.game.stage.ScoreBar;
import com.game.stage.ShopPageForm;
import com.game.stage.BuyCoinScreen;
import com.game.stage.StageScene;
import com.game.stage.StageShopScreen;
import com.game.stage.WorldMapScreen;
import com.game.stage.WorldNode;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.Constants;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.FormManager;
import android.graphics.Rect;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.BaseScreen;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.util.AppInfo;
import com.garrilio.lib.util.Audio;
import com.garrilio.lib.util.Browser;
import com.garrilio.lib.util.Toaster;
import com.pay.sdk.core.api.Facade;
import com.sdk.core.plugin.common.ad.IAd;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;

import java.util.Vector;

/**
 * Scene controller: builds the form components, runs the per-form intro
 * animations and handles the button events of every form.
 */
public class GameScene extends BaseScreen implements ITimerCallback
{
   /**
    * Per-level tables read from Storage; bestShootArr is loaded from "currentBestShootArr" when
    * the game form attaches and is indexed by levelId - 1.
    */
   public static int[] levelScoreArr;
   public static int[] levelStarArr;
   public static int[] bestShootArr;
   public static int[] levelShootArr;
   /**
    * Form roots assigned in onAttach when a form with the matching formId loads (16, 9, 25, 21, 8,
    * 12, 11, 18 in this block's order); each keeps pointing at the most recently loaded instance
    * until the next load replaces it.
    */
   public static Node mainForm;
   public static Node failedForm;
   public static Node successForm;
   public static Node selectForm;
   public static Node exitForm;
   public static Node helpForm;
   public static Node gameForm;
   public static Node pauseForm;
   /**
    * Children of the game form (formId 11), looked up by name in onAttach; coinBg and
    * platformLabel are hidden there, and the others are filled with level number, shot count, best
    * shot count and coins.
    */
   public static Node puzzleBg;
   public static Node coinBg;
   public static Node platformLabel;
   public static Node puzzlePreBg;
   public static Node levelLabel;
   public static Node shootLabel;
   public static Node bestShootLabel;
   /**
    * Found under the child name "cangetstart" and cast to ScoreBar, so the form data must create
    * that child through the "StarBar" entry in createNode.
    */
   public static ScoreBar canGetStarBar;
   public static Node threeStar;
   public static Node twoStar;
   public static Node oneStar;
   public static Node starLabel;
   public static Node scoreLabel;
   public static Node comboLabel;
   public static Node bonusLabel;
   public static Node timeLabel;
   /**
    * Hidden every time the game form attaches.
    */
   public static Node sunflower1;
   public static Node sunflower2;
   public static Node sunflower3;
   public static Node sunflower4;
   public static Node sunflower5;
   /**
    * Bucket and bucket-back nodes stay visible only for slots whose initBucketsArr entry is 1; for
    * the other slots both are hidden.
    */
   public static Node bucket1;
   public static Node bucket2;
   public static Node bucket3;
   public static Node bucket4;
   public static Node bucket5;
   public static Node bucketBack1;
   public static Node bucketBack2;
   public static Node bucketBack3;
   public static Node bucketBack4;
   public static Node bucketBack5;
   /**
    * Also collected in order into GameForm.lidNodes; a lid is shown only while its GameForm.lids
    * entry is above zero.
    */
   public static Node lid1;
   public static Node lid2;
   public static Node lid3;
   public static Node lid4;
   public static Node lid5;
   public static Node arcadeBg;
   public static StarBarGroup arcadeStarBar;
   public static Node arcadeScoreLabel;
   public static Node arcadeCoinLabel;
   public static Node arcadeLevelLabel;
   public static Node arcadeBestLabel;
   public static Node arcadeLimitLabel;
   public static Node arcadeGoalLabel;
   public static Node arcadeMenuBtn;
   public static Node arcadeLauncher;
   /**
    * One of the six coin labels that refreshCoinLabels rewrites from GameProgress.gold; it is
    * skipped while null or without a component.
    */
   public static Node worldCoinLabel;
   public static Node goalSign;
   public static Node anotherShoot;
   public static Node hintLabel;
   public static Node hintItem;
   public static Node tipLabel;
   public static Node puzzleGoldNum;
   public static Node puzzleMenu;
   public static Node launcherFront;
   public static Node labelPipe;
   public static Node changeBubble;
   public static Node limitShootLabel;
   /**
    * Prop icons and count labels for the three game prop slots; onAttach of form 11 nulls all six
    * first and then creates only those whose slot count is 0 or more.
    */
   public static Node propIcon1;
   public static Node propIcon2;
   public static Node propIcon3;
   public static BallCountLabel propCount1;
   public static BallCountLabel propCount2;
   public static BallCountLabel propCount3;
   /**
    * Life count labels rewritten by refreshLifeLabels from GameProgress.lives.
    */
   public static Node lifeCountLabel;
   public static Node coinLabel;
   public static Node shopForm;
   public static Node shopBackBtn;
   /**
    * Shop form children set in onAttach of form 22; shopContainer is cast to PropSellItem, the
    * class createNode builds for "ShopBar".
    */
   public static PropSellItem shopContainer;
   /**
    * Lottery form (formId 15) children; the three spin buttons start hidden and the item tip
    * slides 450 to the right when a spin ends and 450 back to the left in hideItemTip.
    */
   public static Node spinBtn;
   public static Node wheel;
   public static Node getItem;
   public static Node leftTimeLabel;
   public static Node itemTip;
   public static Node tryAgainBtn;
   public static Node tipCloseBtn;
   public static Node spinCostBtn;
   public static Node noSpinBtn;
   public static Node labelFrame;
   public static Node closeBtn;
   public static Node labelPointer;
   public static Node stageShopForm;
   /**
    * Remedy form (formId 20) and its continue/end buttons; playOnBtn and endGameBtn are also slid
    * in through topItems.
    */
   public static Node remedyForm;
   public static Node playOnBtn;
   public static Node endGameBtn;
   public static Node levelPro;
   public static Node remedyTime;
   /**
    * Animation labels on the buy-prop tip forms; onAttach sends them the selected prop index as a
    * state command.
    */
   public static Node buyStagePropLabel;
   public static Node buyBallPropLabel;
   public static Node coinTipForm;
   public static Node unlockForm;
   public static Node buyLifeTipForm;
   /**
    * Select form (formId 21) parts; lifeBar is cast to LifeBarView and the lottery button to
    * LotteryBar, matching the "LifeBar" and "LotteryBar" entries of createNode.
    */
   public static LifeBarView lifeBar;
   public static Node exitLifeCount;
   public static Node selectBack;
   public static Node lotteryEmptyBtn;
   public static Node lotteryFullBtn;
   public static LotteryBar lotteryBtn;
   public static Node puzzleShopBtn;
   public static Node coinBar;
   public static Node selectCoin;
   public static Node shopCoinLabel;
   public static Node shopCountLabel;
   public static Node lotteryCountLabel;
   public static Node giftBtn;
   public static Node anotherGoalScore;
   public static Node completeGoalScore;
   public static Node gameGoals;
   public static Node puzzleStar;
   public static Node completeMenuBtn;
   public static Node completeNextBtn;
   public static Node newScoreLabel;
   public static int[] lotteryRewardIds;
   public static int[] lotteryRewardCounts;
   public static int[] lotteryRewardAngles;
   public static int[] lotteryRewardRates;
   public static ShopPageForm shopPage;
   public static Node voteForm;
   public static Node lotteryForm;
   public static Node quitGameForm;
   public static Node buySpecialTipForm;
   public static Node buyBallTipForm;
   public static Node buySpecialGiftForm;
   public static Node outOfLifeForm;
   public static Node firstGiftForm;
   public static Node inGameGiftForm;
   public static Node aboutForm;
   public static Node pauseLabel;
   /**
    * fastjson object for the current levelId from the "world_internal_info" table; replaced each
    * time form 11 or form 24 attaches, and every GameForm level field is copied out of it there.
    */
   public static com.alibaba.fastjson.JSONObject levelConfig;
   public static com.alibaba.fastjson.JSONObject arcadeConfig;
   private static Node helpLabel;
   static Node helpBtn;
   private static Node splashIcon;
   private static Node splashLabel;
   private static Node failedKeyCount;
   private static Node failedMenuKey;
   private static Node failedReplay;
   private static Node failedMenu;
   private static Node skipKeyTip;
   private static Node failedUseKey;
   static Node unlockKey;
   private static Node unlockMoney;
   static Node keyCount;
   public static int[] bubbleColorArr;
   public static int[] bubbleRowArr;
   public static int[] bubbleColArr;
   /**
    * Set true when the main menu opens the exit form (event 53) and back to false when that form's
    * "no" button is pressed (event 27).
    */
   public static boolean exitShowing = false;
   public static boolean gamePaused = false;
   public static int worldIndex = 0;
   /**
    * One-based level number; level data is read at levelStates[levelId - 1], and level 90 hides
    * the success form's next button.
    */
   public static int levelId = 1;
   public static int currentStage = 1;
   public static int stageId = 0;
   public static int totalScore = 0;
   public static int comboCount = 0;
   public static int bonusScore = 0;
   public static int shootCount = 0;
   public static int dropCount = 0;
   public static int lidCount = 0;
   /**
    * Negative ids that sit in the short timer id fields until a real timer is started; onTimesUp
    * resets wheelTimerId to -5 when a spin ends.
    */
   public static short countdownTimerId = -1;
   public static short bonusTimerId = -2;
   public static short comboTimerId = -3;
   public static short hintTimerId = -4;
   public static short wheelTimerId = -5;
   public static String currentWorldKey = "w1";
   public static Vector effectList = new Vector<>();
   public static Vector popList = new Vector<>();
   public static Vector dropList = new Vector<>();
   public static int effectCount = 0;
   /**
    * Cleared by the main menu's puzzle button (event 49) and set again only by onReturnToSelect,
    * so repeated taps during the transition are ignored.
    */
   static boolean menuClickEnabled = true;
   public static boolean quitToMain = false;
   public static com.alibaba.fastjson.JSONObject shopItemConfig;
   public static int[] worldUnlocks, world1Stars, world2Stars, world3Stars, world4Stars, world5Stars;
   public static Vector worldNodes = new Vector();
   /**
    * Allocated with the same 90 by 10 by 3 shape as the level text tables filled in the static
    * block.
    */
   public static String[][][] rankCache = new String[90][10][3];
   public static int stateA, stateB, stateC, stateD;
   public static Node propHint;
   public static int clearPercent = 0;
   public static int aimLineMode = 1;
   public static Node bonusPanel;
   public static Node bonusCountdown;
   public static Node introLeft;
   public static Node introRight;
   public static Node dropTargetPanel;
   public static Node bossHealthBar;
   public static int coinValue = 1;
   public static String[][][] levelNames;
   public static String[][][] levelTips;
   public static String[][][] levelGoals;
   public static String[][][] levelRewards;
   public static String[][][] levelHints;
   public static String[][][] levelNotes;
   /**
    * Three game prop slots, each {prop index, count}. An index of -1 means the level has no prop
    * there, and a count of -1 means no icon is built for the slot; forms 11 and 24 rebuild it from
    * the level's "gameProp" array.
    */
   public static int[][] gamePropSlots = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
   public static int arcadeScore = 0;
   public static int arcadeBestScore = 0;
   public static int arcadeStage = 0;
   public static int arcadeCombo = 0;
   /**
    * Extra starting shots read from Storage key "startShootBallCountForever" when the game form
    * attaches; if the key is missing, the value from an earlier load, or 0, is used.
    */
   public static int extraShootCount = 0;
   public static int arcadeWorld = 1;
   public static int arcadeShots = 0;
   /**
    * Index into ShopPageForm.propSold and costCoins for the shop's buy button (event 72); the
    * value 10 sends the player to the coin tip form instead.
    */
   public static int selectedShopId = 0;
   public static boolean isReviving = false;
   public static boolean isGuiding = false;
   public static String pendingForm = "";
   /**
    * Blocks a second spin (event 42) and the close button (event 43) while the wheel turns;
    * cleared when onTimesUp reaches the target angle, or at once when a paid spin lacks coins.
    */
   public static boolean lotterySpinning = false;
   public static boolean lotteryOpen = false;
   /**
    * Set when a spin has stopped and the item tip is showing; while it is true the close button
    * hides the tip instead of closing the lottery form.
    */
   public static boolean wheelStopped = false;
   Node puzzleBtn;
   private Node moreGameBtn;
   private Node soundBtn;
   private Node musicBtn;
   private Node exitBtn;
   private Node aboutBtn;
   private Node titleNode;
   private Node topLabel;
   /**
    * Wheel stepping state used by onTimesUp: current angle in degrees, ticks since the last step,
    * and ticks needed per step; all three return to 0 when the wheel stops.
    */
   public int wheelAngle = 0;
   public int wheelTick = 0;
   public int wheelDelay = 0;
   private boolean firstShow = true;
   public int score = 0;
   private int touchX = 0;
   private int touchY = 0;
   private Point touchStart = null;
   private Point touchEnd = null;
   int[] coinPackAmounts = {10, 20, 30, 40};
   int[] coinPackPrices = {0, 60, 120, 240};
   /**
    * Nodes the remedy form slides in from above and from below; onAttach of form 20 clears and
    * refills both before calling slideLists.
    */
   private Vector topItems = new Vector<>();
   private Vector bottomItems = new Vector<>();
   private boolean dragging = false;
   public int dragIndex = 0;
   private boolean tipShown = false;
   /**
    * Angle in degrees at which the current spin stops; chosen from a random draw in event 42 and
    * reset to 0 by onTimesUp.
    */
   private float wheelTargetAngle = 0.0F;
   double randomValue = 0.0;
   /**
    * The spin button that started the current spin: spinCostBtn for a paid spin and spinBtn for a
    * free one; its animation is switched to action 6 when the spin starts.
    */
   public Node activeSpinBtn = null;
   /**
    * True while the failed form's skip-key tip is slid in; events 28, 29 and 30 are ignored during
    * that time.
    */
   public boolean skipKeyTipShown = false;

   static
   {
      // The six level text tables are allocated once, at class load, as 90 by 10 by 3 arrays of
      // null strings.
      levelNames = new String[90][10][3];
      levelTips = new String[90][10][3];
      levelGoals = new String[90][10][3];
      levelRewards = new String[90][10][3];
      levelHints = new String[90][10][3];
      levelNotes = new String[90][10][3];
   }

   private void hideSuccessLayer(String action) {
      // Scale is set around each button's center (origin width/2, height/2) to 1 before both
      // buttons shrink to 0 over 0.5 s. Meanwhile the form moves 800 up with Back.INOUT over 1 s,
      // and only that longer tween carries FormNavigateTask, so the action runs after the form has
      // left.
      if (successForm != null) {
         completeMenuBtn.setScale(completeMenuBtn.width / 2, completeMenuBtn.height / 2, 1.0F, 1.0F);
         completeNextBtn.setScale(completeNextBtn.width / 2, completeNextBtn.height / 2, 1.0F, 1.0F);
         aurelienribon.tweenengine.Tween.to(completeMenuBtn, 1, 0.5F).start(Engine.tweenManager).target(0.0F, 0.0F);
         aurelienribon.tweenengine.Tween.to(completeNextBtn, 1, 0.5F).start(Engine.tweenManager).target(0.0F, 0.0F);
         aurelienribon.tweenengine.Tween.to(successForm, 0, 1.0F).ease(aurelienribon.tweenengine.equations.Back.INOUT)
               .start(Engine.tweenManager).target(successForm.x, successForm.y - 800.0F)
               .setCallback(new FormNavigateTask(this, action));
      }
   }

   private static int[] getNodeBounds(Element sprite, float baseX, float baseY, float width, float height, int frameIndex) {
      // Converts an atlas frame's bounds into scene coordinates by adding the node position plus
      // half its size; the frame bounds appear to be relative to the node's center. For example,
      // frame bounds (-20, -30, 20, 30) on a node at (100, 200) sized 80 by 60 give {120, 200,
      // 160, 260} as {left, top, right, bottom}.
      Rect bounds = ((Animation) sprite).atlas.getBounds(frameIndex, 0);
      bounds.left = (int) (bounds.left + baseX + width / 2.0F);
      bounds.top = (int) (bounds.top + baseY + height / 2.0F);
      bounds.right = (int) (bounds.right + baseX + width / 2.0F);
      bounds.bottom = (int) (bounds.bottom + baseY + height / 2.0F);
      return new int[]{bounds.left, bounds.top, bounds.right, bounds.bottom};
   }

   /**
    * Slides the collected top items in from above and the bottom items in from below.
    */
   private void slideLists(Node node) {
      // Each item is first moved 600 off screen and the tween target is computed after that move,
      // so the Elastic.OUT tween over 2 s ends exactly at the item's original position. An item at
      // y = 400 starts at -200 and settles back at 400; null entries are skipped.
      if (node != null && topItems != null) {
         for (int i = 0; i < topItems.size(); i++) {
            if (topItems.elementAt(i) != null) {
               ((Node) topItems.elementAt(i)).setPosition(((Node) topItems.elementAt(i)).x,
                     ((Node) topItems.elementAt(i)).y - 600.0F);
               aurelienribon.tweenengine.Tween.to(topItems.elementAt(i), 0, 2.0F)
                     .ease(aurelienribon.tweenengine.equations.Elastic.OUT)
                     .target(((Node) topItems.elementAt(i)).x,
                           ((Node) topItems.elementAt(i)).y + 600.0F)
                     .start(Engine.tweenManager);
            }
         }

         // Bottom items go the opposite way: they start 600 below and rise back to where they
         // were.
         if (bottomItems != null && bottomItems.size() >= 0) {
            for (int i = 0; i < bottomItems.size(); i++) {
               if (bottomItems.elementAt(i) != null) {
                  ((Node) bottomItems.elementAt(i)).setPosition(((Node) bottomItems.elementAt(i)).x,
                        ((Node) bottomItems.elementAt(i)).y + 600.0F);
                  aurelienribon.tweenengine.Tween.to(bottomItems.elementAt(i), 0, 2.0F)
                        .ease(aurelienribon.tweenengine.equations.Elastic.OUT)
                        .target(((Node) bottomItems.elementAt(i)).x,
                              ((Node) bottomItems.elementAt(i)).y - 600.0F)
                        .start(Engine.tweenManager);
               }
            }
         }
      }
   }

   private void slideOutUp(Node node, String action) {
      // Moves the node 1000 up over 1 s and lets FailedMenuCallback act on the string once the
      // tween ends; the failed form and the shop's back button (action "shopback") both use it.
      if (node != null) {
         aurelienribon.tweenengine.Tween.to(node, 0, 1.0F).target(node.x, node.y - 1000.0F)
               .start(Engine.tweenManager).setCallback(new FailedMenuCallback(this, action));
      }
   }

   /**
    * Shrinks the pause menu buttons away and then runs the given action.
    */
   private void hidePauseMenu(String action) {
      if (pauseForm != null && pauseLabel != null) {
         // Each of the three buttons gets its origin at its center before a type 2 tween to 60
         // over 0.5 s. All three tweens take the same time and only the last one carries
         // PauseMenuSlideOutTask, so the action runs once, when the buttons finish together.
         pauseForm.findChild("homeBtn").setOrigin(pauseForm.findChild("homeBtn").width / 2, pauseForm.findChild("homeBtn").height / 2);
         pauseForm.findChild("pausemenu").setOrigin(pauseForm.findChild("pausemenu").width / 2, pauseForm.findChild("pausemenu").height / 2);
         pauseForm.findChild("pausecontinue").setOrigin(pauseForm.findChild("pausecontinue").width / 2, pauseForm.findChild("pausecontinue").height / 2);
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("homeBtn"), 2, 0.5F).target(60.0F).start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("pausemenu"), 2, 0.5F).target(60.0F).start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("pausecontinue"), 2, 0.5F).target(60.0F)
               .start(Engine.tweenManager).setCallback(new PauseMenuSlideOutTask(this, action));
      }
   }

   /**
    * Called after the main menu's puzzle button has switched to the level map: the button takes
    * taps again.
    */
   public static void onReturnToSelect() {
      // Until this runs, event 49 on the main form does nothing after the first tap.
      menuClickEnabled = true;
   }

   public static void updateInputFlags() {
      // Counterpart of resetInputFlags: re-enables bubble descent and input, then, for "STOP" and
      // "DOWN" levels, turns back on the flag that matches descentPhase. Any other gameType only
      // gets the first two flags.
      GameForm.bubblesDescending = true;
      GameForm.inputEnabled = true;

      // For "STOP" and "DOWN" the branches are identical: phase 0 sets descentRunning, phase 1
      // sets shotLanded, and phase 2 sets descentRunning only when bonusMode is not 0. With
      // bonusMode 0 and phase 2 no extra flag changes.
      if (GameForm.gameType.equals("STOP")) {
         if (GameForm.bonusMode == 0) {
            if (GameForm.descentPhase == 0) {
               GameForm.descentRunning = true;
            } else if (GameForm.descentPhase == 1) {
               GameForm.shotLanded = true;
            }
         } else if (GameForm.descentPhase == 0) {
            GameForm.descentRunning = true;
         } else if (GameForm.descentPhase == 1) {
            GameForm.shotLanded = true;
         } else if (GameForm.descentPhase == 2) {
            GameForm.descentRunning = true;
         }

      } else if (GameForm.gameType.equals("DOWN")) {
         if (GameForm.bonusMode == 0) {
            if (GameForm.descentPhase == 0) {
               GameForm.descentRunning = true;
            } else if (GameForm.descentPhase == 1) {
               GameForm.shotLanded = true;
            }
         } else if (GameForm.descentPhase == 0) {
            GameForm.descentRunning = true;
         } else if (GameForm.descentPhase == 1) {
            GameForm.shotLanded = true;
         } else if (GameForm.descentPhase == 2) {
            GameForm.descentRunning = true;
         }
      }
   }

   private static void slideDownPanel(Node node) {
      // Starts the node 1000 above its place and drops it back with Elastic.OUT over 3 s; the
      // failed form and the shop form enter this way.
      if (node != null) {
         node.setPosition(node.x, node.y - 1000.0F);
         aurelienribon.tweenengine.Tween.to(node, 0, 3.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(node.x, node.y + 1000.0F)
               .start(Engine.tweenManager);
      }
   }

   private void slideOutPanel(Node node, String action) {
      // Standard dialog exit: slides the node 600 to the left over 1 s, and DialogActionCallback
      // carries out the action string afterwards. Most dialog buttons in handleUnknown go through
      // here with their own action name.
      if (node != null) {
         aurelienribon.tweenengine.Tween.to(node, 0, 1.0F).target(node.x - 600.0F, node.y)
               .start(Engine.tweenManager).setCallback(new DialogActionCallback(this, action));
      }
   }

   private void hideStageShop(String action) {
      // The form is locked before its 1 s slide 800 up, and StageShopCallback then receives the
      // action ("stageshopplay" or "stageshopback").
      if (stageShopForm != null) {
         ((Form) stageShopForm).setLocked(true);
         aurelienribon.tweenengine.Tween.to(stageShopForm, 0, 1.0F).ease(aurelienribon.tweenengine.equations.Back.INOUT)
               .target(stageShopForm.x, stageShopForm.y - 800.0F).start(Engine.tweenManager)
               .setCallback(new StageShopCallback(this, action));
      }
   }

   public static void refreshCoinLabels() {
      // Writes GameProgress.gold into every coin label that currently exists, so it can be called
      // from any form. It does not reload gold from Storage, so callers save or load gold first.
      if (worldCoinLabel != null && worldCoinLabel.component != null) {
         ((TextLabel) worldCoinLabel.component).setText(String.valueOf(GameProgress.gold));
      }
      if (selectCoin != null && selectCoin.component != null) {
         ((TextLabel) selectCoin.component).setText(String.valueOf(GameProgress.gold));
      }
      if (shopCoinLabel != null && shopCoinLabel.component != null) {
         ((TextLabel) shopCoinLabel.component).setText(String.valueOf(GameProgress.gold));
      }
      if (coinLabel != null && coinLabel.component != null) {
         ((TextLabel) coinLabel.component).setText(String.valueOf(GameProgress.gold));
      }
      if (arcadeCoinLabel != null && arcadeCoinLabel.component != null) {
         ((TextLabel) arcadeCoinLabel.component).setText(String.valueOf(GameProgress.gold));
      }
      if (puzzleGoldNum != null && puzzleGoldNum.component != null) {
         ((TextLabel) puzzleGoldNum.component).setText(String.valueOf(GameProgress.gold));
      }
   }

   private static void slideInFromRight(Node node) {
      // Starts the node 600 to the right and tweens it back with Elastic.OUT over 2 s; this is the
      // default intro for forms that only need to appear.
      if (node != null) {
         node.setPosition(node.x + 600.0F, node.y);
         aurelienribon.tweenengine.Tween.to(node, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(node.x - 600.0F, node.y)
               .start(Engine.tweenManager);
      }
   }

   public static void refreshLifeLabels() {
      // Writes GameProgress.lives into every life label that exists, then lets lifeBar refresh its
      // own label as well; lives are not reloaded here.
      if (lifeCountLabel != null && lifeCountLabel.component != null) {
         ((TextLabel) lifeCountLabel.component).setText(String.valueOf(GameProgress.lives));
      }
      if (exitLifeCount != null && exitLifeCount.component != null) {
         ((TextLabel) exitLifeCount.component).setText(String.valueOf(GameProgress.lives));
      }
      if (lifeBar != null && lifeBar.lifeLabel != null && lifeBar.lifeLabel.component != null) {
         ((TextLabel) lifeBar.lifeLabel.component).setText(String.valueOf(GameProgress.lives));
      }
      if (lifeBar != null) {
         lifeBar.refreshLifeLabel();
      }
   }

   /**
    * Buys three of the selected game prop with coins.
    */
   public static void buyGameProp() {
      // Price is 100 coins, or 200 when selectedPropIndex is 1; any other index costs 100.
      int price = 100;
      if (GameForm.selectedPropIndex == 1) {
         price = 200;
      }
      int gold = GameProgress.gold;
      // Worked example: with 250 gold and prop index 1, 250 - 200 = 50 is not negative, so 50 is
      // saved and the prop count rises by 3; with 150 gold the toast is shown and nothing changes.
      if (gold - price >= 0) {
         GameProgress.saveGold(gold - price);
         GameProgress.loadGold();
         int propIndex = GameForm.selectedPropIndex;
         // Counts are re-read from Storage before the increment, so the in-memory array cannot
         // overwrite a newer stored one; the new total is copied into the slots and labels before
         // it is persisted.
         if (Storage.has("gamePropSaveArr")) {
            GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
         }
         GameProgress.gamePropCounts[propIndex] += 3;
         applyGameProps();
         Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
         Storage.save();
         refreshCoinLabels();
      } else {
         Toaster.show("coin not enough");
      }
   }

   public static void applyGameProps() {
      // Copies stored counts into every slot holding that prop index, but only for props whose
      // count is above 0. A prop at 0 leaves its slot's count unchanged, so a slot already showing
      // a count keeps it.
      for (int i = 0; i < GameProgress.gamePropCounts.length; i++) {
         for (int j = 0; j < gamePropSlots.length; j++) {
            if (GameProgress.gamePropCounts[i] > 0 && gamePropSlots[j][0] != -1 && gamePropSlots[j][0] == i) {
               gamePropSlots[j][1] = GameProgress.gamePropCounts[gamePropSlots[j][0]];
            }
         }
      }
      // Labels are updated only for slots whose count is 0 or more, which are the slots that
      // received a BallCountLabel when the game form attached. Example: counts {5,0,0,0} with
      // slots {{0,0},{2,0},{-1,-1}} show 5 and 0, and the third label is untouched.
      if (gamePropSlots[0][1] >= 0) {
         propCount1.setCount(gamePropSlots[0][1]);
      }
      if (gamePropSlots[1][1] >= 0) {
         propCount2.setCount(gamePropSlots[1][1]);
      }
      if (gamePropSlots[2][1] >= 0) {
         propCount3.setCount(gamePropSlots[2][1]);
      }
   }

   private static void resetInputFlags() {
      // Mirror of updateInputFlags with false: used when an overlay form attaches over the game
      // (forms 2, 13, 18, 20), it stops descent and input, and for "STOP"/"DOWN" also clears the
      // flag matching descentPhase.
      GameForm.bubblesDescending = false;
      GameForm.inputEnabled = false;

      if (GameForm.gameType.equals("STOP")) {
         if (GameForm.bonusMode == 0) {
            if (GameForm.descentPhase == 0) {
               GameForm.descentRunning = false;
            } else if (GameForm.descentPhase == 1) {
               GameForm.shotLanded = false;
            }
         } else if (GameForm.descentPhase == 0) {
            GameForm.descentRunning = false;
         } else if (GameForm.descentPhase == 1) {
            GameForm.shotLanded = false;
         } else if (GameForm.descentPhase == 2) {
            GameForm.descentRunning = false;
         }

      } else if (GameForm.gameType.equals("DOWN")) {
         if (GameForm.bonusMode == 0) {
            if (GameForm.descentPhase == 0) {
               GameForm.descentRunning = false;
            } else if (GameForm.descentPhase == 1) {
               GameForm.shotLanded = false;
            }
         } else if (GameForm.descentPhase == 0) {
            GameForm.descentRunning = false;
         } else if (GameForm.descentPhase == 1) {
            GameForm.shotLanded = false;
         } else if (GameForm.descentPhase == 2) {
            GameForm.descentRunning = false;
         }
      }
   }

   private void showWheelIntro() {
      // Returns without any change if the lottery form or one of the four parts it checks has not
      // been found yet.
      if (lotteryForm == null || labelFrame == null || wheel == null || spinBtn == null || labelPointer == null) {
         return;
      }
      // Moves the pointer and close button 500 up, offsets the frame by (+250, +350) and sets the
      // frame, wheel and spin button to zero scale, the spin button using the wheel's center as
      // origin. Only the frame is tweened here; its scale tween carries LotteryShowTweenTask.
      labelPointer.setPosition(labelPointer.x, labelPointer.y - 500.0F);
      closeBtn.setPosition(closeBtn.x, closeBtn.y - 500.0F);
      labelFrame.setPosition(labelFrame.x + 250.0F, labelFrame.y + 350.0F);
      labelFrame.setScale(labelFrame.width / 2, labelFrame.height / 2, 0.0F, 0.0F);
      wheel.setScale(wheel.width / 2, wheel.height / 2, 0.0F, 0.0F);
      spinBtn.setScale(wheel.width / 2, wheel.height / 2, 0.0F, 0.0F);
      aurelienribon.tweenengine.Tween.to(labelFrame, 0, 0.5F).start(Engine.tweenManager)
            .target(labelFrame.x - 250.0F, labelFrame.y - 350.0F);
      aurelienribon.tweenengine.Tween.to(labelFrame, 1, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.INOUT)
            .start(Engine.tweenManager).target(1.0F, 1.0F).setCallback(new LotteryShowTweenTask(this));
   }

   private static void hideBuyTip() {
      // Moves the shop's buy tip to the fixed position (-400, 300) with Back.OUT over 1 s instead
      // of by an offset, so it ends at the same place however far it had moved.
      aurelienribon.tweenengine.Tween.to(ShopPageForm.buyTipBg, 0, 1.0F).ease(aurelienribon.tweenengine.equations.Back.OUT).target(-400.0F, 300.0F)
            .start(Engine.tweenManager);
   }

   private void showMainMenu() {
      // Runs only when the main form and its puzzle button exist. The puzzle button starts at zero
      // scale; the five lower buttons start 200 below and spring back with Elastic.OUT over 2 s.
      if (mainForm != null && puzzleBtn != null) {
         puzzleBtn.setScale(puzzleBtn.width / 2, puzzleBtn.height / 2, 0.0F, 0.0F);
         moreGameBtn.setPosition(moreGameBtn.x, moreGameBtn.y + 200.0F);
         soundBtn.setPosition(soundBtn.x, soundBtn.y + 200.0F);
         musicBtn.setPosition(musicBtn.x, musicBtn.y + 200.0F);
         exitBtn.setPosition(exitBtn.x, exitBtn.y + 200.0F);
         aboutBtn.setPosition(aboutBtn.x, aboutBtn.y + 200.0F);
         // The title starts 100 lower with alpha 0 and moves back up over 2 s; its type 3 tween to
         // 1.0 over the same 2 s carries ShakeTweenTask.
         titleNode.setPosition(titleNode.x, titleNode.y + 100.0F);
         titleNode.setAlpha(0.0F);
         aurelienribon.tweenengine.Tween.to(titleNode, 0, 2.0F).target(titleNode.x, titleNode.y - 100.0F).start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(titleNode, 3, 2.0F).target(1.0F).start(Engine.tweenManager).setCallback(new ShakeTweenTask(this));
         aurelienribon.tweenengine.Tween.to(moreGameBtn, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(moreGameBtn.x, moreGameBtn.y - 200.0F)
               .start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(soundBtn, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(soundBtn.x, soundBtn.y - 200.0F)
               .start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(musicBtn, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(musicBtn.x, musicBtn.y - 200.0F)
               .start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(exitBtn, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(exitBtn.x, exitBtn.y - 200.0F)
               .start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(aboutBtn, 0, 2.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(aboutBtn.x, aboutBtn.y - 200.0F)
               .start(Engine.tweenManager);
      }
   }

   private void showPauseMenu() {
      if (pauseForm != null && pauseLabel != null) {
         // Each button is pushed away by its own offset ((220,120), (200,200), (120,250)) and
         // tweened back by the same amount with Elastic.OUT over 1.5 s; the pause label starts 300
         // right and 300 down and comes back in 0.5 s with PauseLabelInTask.
         pauseForm.findChild("homeBtn").setPosition(pauseForm.findChild("homeBtn").x + 220.0F, pauseForm.findChild("homeBtn").y + 120.0F);
         pauseForm.findChild("pausemenu").setPosition(pauseForm.findChild("pausemenu").x + 200.0F, pauseForm.findChild("pausemenu").y + 200.0F);
         pauseForm.findChild("pausecontinue").setPosition(pauseForm.findChild("pausecontinue").x + 120.0F, pauseForm.findChild("pausecontinue").y + 250.0F);
         pauseLabel.setPosition(pauseLabel.x + 300.0F, pauseLabel.y + 300.0F);
         aurelienribon.tweenengine.Tween.to(pauseLabel, 0, 0.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
               .target(pauseLabel.x - 300.0F, pauseLabel.y - 300.0F).start(Engine.tweenManager).setCallback(new PauseLabelInTask(this));
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("homeBtn"), 0, 1.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
               .target(pauseForm.findChild("homeBtn").x - 220.0F, pauseForm.findChild("homeBtn").y - 120.0F).start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("pausemenu"), 0, 1.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
               .target(pauseForm.findChild("pausemenu").x - 200.0F, pauseForm.findChild("pausemenu").y - 200.0F).start(Engine.tweenManager);
         aurelienribon.tweenengine.Tween.to(pauseForm.findChild("pausecontinue"), 0, 1.5F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
               .target(pauseForm.findChild("pausecontinue").x - 120.0F, pauseForm.findChild("pausecontinue").y - 250.0F).start(Engine.tweenManager);
      }
   }

   private void hideItemTip() {
      // Reverses the 450-pixel slide that onTimesUp applies when a spin ends;
      // ClearWheelStoppedTask runs after the 0.5 s tween.
      aurelienribon.tweenengine.Tween.to(itemTip, 0, 0.5F).target(itemTip.x - 450.0F, itemTip.y).start(Engine.tweenManager)
            .setCallback(new ClearWheelStoppedTask(this));
   }

   /**
    * Creates the component instance for a component type name of the form data.
    *
    * @param parent the parent node
    * @param name the component type name
    * @return the new component, or null if the name is unknown
    */
   @Override
   public final Node createNode(Node parent, String name) {
      // Each name maps to exactly one class; the two game forms are built without a parent. An
      // unknown name, or an exception thrown by a constructor, which is printed, gives null.
      try {
         if (name.equals("FrozenGame")) {
            return new GameForm();
         }
         if (name.equals("ArcadeGame")) {
            return new com.cybetix.arcade.ArcadeScreen();
         }
         if (name.equals("WorldBar")) {
            return new WorldNode(parent);
         }
         if (name.equals("ArcadeForm")) {
            return new ArcadeSelectScreen(parent);
         }
         if (name.equals("ArcadeBar")) {
            return new LevelButton(parent);
         }
         if (name.equals("WorldForm")) {
            return new WorldMapScreen(parent);
         }
         if (name.equals("SelectForm")) {
            return new StageScene(parent);
         }
         if (name.equals("ShopBar")) {
            return new PropSellItem(parent);
         }
         if (name.equals("ShopForm")) {
            return new ShopPageForm(parent);
         }
         if (name.equals("StageShopForm")) {
            return new StageShopScreen(parent);
         }
         if (name.equals("StageShopBar")) {
            return new ItemBuyButton(parent);
         }
         if (name.equals("LifeBar")) {
            return new LifeBarView(parent);
         }
         if (name.equals("HighScoreBar")) {
            return new LevelRankItem(parent);
         }
         if (name.equals("StarBar")) {
            return new ScoreBar(parent);
         }
         if (name.equals("ArcStarBar")) {
            return new StarBarGroup(parent);
         }
         if (name.equals("BuyCoinForm")) {
            return new BuyCoinScreen(parent);
         }
         if (name.equals("BuyLifeForm")) {
            return new BuyLifeScreen(parent);
         }
         if (name.equals("ProgressBar")) {
            return new CountUpBar(parent);
         }
         if (name.equals("BuyLeftBar")) {
            return new LeftCountLabel(parent);
         }
         if (name.equals("BuyCoinBar")) {
            return new BuyCoinLabel(parent);
         }
         if (name.equals("HelpBar")) {
            return new HelpItem(parent);
         }
         if (name.equals("HelpForm")) {
            return new HelpScreen(parent);
         }
         if (name.equals("SuccessForm")) {
            return new SuccessScreen(parent);
         }
         if (name.equals("ArcSuccessForm")) {
            return new HighScoreForm(parent);
         }
         if (name.equals("FailedForm")) {
            return new FailedScreen(parent);
         }
         if (name.equals("LotteryBar")) {
            return new LotteryBar(parent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Called when a form is loaded. Shows the form's banner or interstitial,
    * remembers its nodes and starts its intro animation.
    *
    * @param node the loaded form (form id is node.formId)
    */
   @Override
   public final void onAttach(Node node) {
      // Any banner from the previous form is closed first, so only forms that call showBanner
      // below have one.
      Facade.Instance().closeBanner();
      if (node.formId == 16) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         mainForm = node;
      } else if (node.formId == 8) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         exitForm = node;
      } else if (node.formId == 9) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         failedForm = node;
      } else if (node.formId == 25) {
         // The success form shows an interstitial on about 30 % of attaches (Math.random() below
         // 0.3), then a banner; the pause form (18) shows an interstitial every time.
         if (Math.random() < 0.3) {
            HlgeActivity.showInterstitial(IAd.AD_POS.GAME_PASSLEVEL);
         }
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         successForm = node;
      } else if (node.formId == 11) {
         gameForm = node;
      } else if (node.formId == 21) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_BOTTOM);
         selectForm = node;
      } else if (node.formId == 18) {
         HlgeActivity.showInterstitial(IAd.AD_POS.GAME_PAUSE);
         pauseForm = node;
      } else if (node.formId == 12) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         helpForm = node;
      } else if (node.formId == 22) {
         shopForm = node;
      } else if (node.formId == 24) {
         stageShopForm = node;
      } else if (node.formId == 20) {
         HlgeActivity.showBanner(IAd.AD_POS.LEFT_TOP);
         remedyForm = node;
      } else if (node.formId == 6) {
         coinTipForm = node;
      } else if (node.formId == 3) {
         buyLifeTipForm = node;
      } else if (node.formId == 26) {
         unlockForm = node;
      } else if (node.formId == 27) {
         voteForm = node;
      } else if (node.formId == 15) {
         lotteryForm = node;
      } else if (node.formId == 19) {
         quitGameForm = node;
      } else if (node.formId == 5) {
         buySpecialTipForm = node;
      } else if (node.formId == 2) {
         buyBallTipForm = node;
      } else if (node.formId == 4) {
         buySpecialGiftForm = node;
      } else if (node.formId == 17) {
         outOfLifeForm = node;
      } else if (node.formId == 10) {
         firstGiftForm = node;
      } else if (node.formId == 13) {
         inGameGiftForm = node;
      } else if (node.formId == 1) {
         aboutForm = node;
      }
      // Any form with a "moregamebox" or "reward_level" child has it hidden, whatever its formId.
      if (node.findChild("moregamebox") != null) {
         node.findChild("moregamebox").setVisible(false);
      }
      if (node.findChild("reward_level") != null) {
         node.findChild("reward_level").setVisible(false);
      }
      // Cases that end in break fall through to the slideInFromRight call after the switch. Cases that
      // return do their own intro, or none.
      switch (node.formId) {
         case 1:
            break;
         case 2:
            // Sends the selected prop index to the label's animation as a state command, then
            // disables bubble input while the tip is open.
            buyBallPropLabel = node.findChild("buyballproplabel");
            ((Animation) buyBallPropLabel.component)
                  .sendCommand((byte) 4, new short[]{(short) GameForm.selectedPropIndex});
            slideInFromRight(node);
            resetInputFlags();
            return;
         case 3:
            slideInFromRight(node);
            return;
         case 4:
         case 10:
         case 17:
            slideInFromRight(node);
            return;
         case 5:
            // StageShopScreen.selectedItem is one-based, so item 1 reads selectedProps[0].
            buyStagePropLabel = node.findChild("buystageproplabel");
            ((Animation) buyStagePropLabel.component)
                  .sendCommand((byte) 4, new short[]{(short) GameForm.selectedProps[StageShopScreen.selectedItem - 1]});
            break;
         case 6:
            slideInFromRight(node);
            return;
         case 7:
            slideInFromRight(node);
            return;
         case 8:
            // Lives are reloaded from Storage before the exit form shows them; after this case
            // breaks, the form slides in from the right.
            GameProgress.loadLives();
            exitLifeCount = node.findChild("exitlifecount");
            ((TextLabel) exitLifeCount.component).setText(String.valueOf(GameProgress.lives));
            break;
         case 9:
            // The game is paused before the failed panel drops in. The skip-key tip is pushed 600
            // to the left; events 31 and 34 slide it in and out by the same amount.
            Engine.pauseGame();
            slideDownPanel(node);
            SoundEffects.playGameFailed();
            failedKeyCount = node.findChild("failedkey");
            failedMenuKey = node.findChild("fdmenukey");
            skipKeyTip = node.findChild("skipKeyTip");
            failedUseKey = skipKeyTip.findChild("failedusekey");
            skipKeyTip.setPosition(skipKeyTip.x - 600.0F, skipKeyTip.y);
            skipKeyTipShown = false;
            if (Storage.has("unlockLevelKeyCount")) {
               GameProgress.levelKeys = Storage.getInt("unlockLevelKeyCount");
            }
            // Both key icons take state 1 when at least 2 level keys are stored, the amount event
            // 33 spends, otherwise state 0.
            if (GameProgress.levelKeys >= 2) {
               ((Animation) failedMenuKey.component).sendCommand((byte) 4, new short[]{1});
               ((Animation) failedUseKey.component).sendCommand((byte) 4, new short[]{1});
            } else {
               ((Animation) failedMenuKey.component).sendCommand((byte) 4, new short[]{0});
               ((Animation) failedUseKey.component).sendCommand((byte) 4, new short[]{0});
            }
            failedReplay = node.findChild("fdreplay");
            failedMenu = node.findChild("fdmenu");
            GameForm.bubblesDescending = false;
            GameProgress.loadPuzzleLevel();
            ((TextLabel) failedKeyCount.component).setText(String.valueOf(GameProgress.levelKeys));
            // Each attach of the failed form costs one life: lives are reloaded, decremented,
            // stored under "gameLife" and shown in every life label, so 3 lives become 2.
            GameProgress.loadLives();
            GameProgress.lives--;
            Storage.put("gameLife", GameProgress.lives);
            Storage.save();
            refreshLifeLabels();
            return;
         case 11:
            // Level setup: the row for levelId in "world_internal_info" is copied into GameForm's
            // static fields. The array loops read fixed counts (five tasks, props, buckets and
            // lids, three star thresholds, six preset bubbles) from the named JSON arrays.
            GameProgress.loadPuzzleLevel();
            ConfigTables.loadStageItems("world_internal_info");
            levelConfig = (com.alibaba.fastjson.JSONObject) ConfigTables.getStageItem(levelId);
            GameForm.gameType = levelConfig.getString("gameType");
            GameForm.levelMode = levelConfig.getString("gameMode");
            GameForm.backgroundIndex = levelConfig.getIntValue("backGround");
            GameForm.isGuide = levelConfig.getString("isGuide");
            GameForm.isElasticObj = levelConfig.getString("isElasticObj");
            GameForm.startBubbleType = levelConfig.getIntValue("bubbleCoin");
            for (int i = 0; i < 5; i++) {
               GameForm.targetCounts[i] = levelConfig.getJSONArray("tasksArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               // initElasticObjArr is copied into two separate arrays, and initLidsArr below
               // likewise, so each pair starts out equal.
               GameForm.shotPropCounts[i] = levelConfig.getJSONArray("initElasticObjArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.defaultBonusCounts[i] = levelConfig.getJSONArray("initElasticObjArr").getIntValue(i);
            }
            GameForm.buckets = new int[]{0, 0, 0, 0, 0};
            for (int i = 0; i < 5; i++) {
               GameForm.buckets[i] = levelConfig.getJSONArray("initBucketsArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.lids[i] = levelConfig.getJSONArray("initLidsArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.initialLids[i] = levelConfig.getJSONArray("initLidsArr").getIntValue(i);
            }
            for (int i = 0; i < 3; i++) {
               GameForm.starThresholds[i] = levelConfig.getJSONArray("starLevelScoreArr").getIntValue(i);
            }
            for (int i = 0; i < 6; i++) {
               GameForm.presetBubbles[i] = levelConfig.getJSONArray("bubbleOrderArr").getIntValue(i);
            }
            // shotsLeft includes the stored extra shots, while initialShots keeps the plain limit:
            // with limitShoot 25 and 5 stored extra shots, shotsLeft is 30 and initialShots 25.
            GameForm.shotsLeft = levelConfig.getIntValue("limitShoot");
            GameForm.comboStep = 7;
            GameForm.initialShots = levelConfig.getIntValue("limitShoot");
            if (Storage.has("startShootBallCountForever")) {
               extraShootCount = Storage.getInt("startShootBallCountForever");
            }
            GameForm.shotsLeft += extraShootCount;
            for (int i = 0; i < 3; i++) {
               GameForm.selectedProps[i] = levelConfig.getJSONArray("stageShopProp").getIntValue(i);
            }
            // Slots are rebuilt for this level: a non-negative prop index gets count 0, which
            // later gives it an icon, and -1 leaves the slot {-1,-1} without one.
            gamePropSlots = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
            for (int i = 0; i < 3; i++) {
               gamePropSlots[i][0] = levelConfig.getJSONArray("gameProp").getIntValue(i);
               if (gamePropSlots[i][0] >= 0) {
                  gamePropSlots[i][1] = 0;
               }
            }
            puzzleBg = node.findChild("puzzlebg");
            coinBg = node.findChild("coinbg");
            platformLabel = node.findChild("platformlabel");
            coinBg.setVisible(false);
            platformLabel.setVisible(false);
            puzzlePreBg = node.findChild("puzzleprebg");
            levelLabel = node.findChild("gamepuzlelevel");
            shootLabel = node.findChild("gamepuzzleshoot");
            bestShootLabel = node.findChild("gamepuzzlebestshoot");
            puzzleGoldNum = node.findChild("puzzlegoldnum");
            puzzleMenu = node.findChild("gamepuzzlemenu");
            launcherFront = node.findChild("luncherfront");
            labelPipe = node.findChild("labelpipe");
            changeBubble = node.findChild("changebubble");
            limitShootLabel = node.findChild("gamepuzzlimitshoot");
            canGetStarBar = (ScoreBar) node.findChild("cangetstart");
            threeStar = node.findChild("threestar");
            twoStar = node.findChild("twostar");
            oneStar = node.findChild("onestar");
            goalSign = node.findChild("goalSign");
            anotherShoot = goalSign.findChild("anothershoot");
            ((TextLabel) anotherShoot.component).setText(String.valueOf(0));
            // The goal sign takes a different animation state for "BOSS", "LIDS" and "DROPS"
            // levels and hides its shot count for bosses; any other mode hides both sign and
            // count.
            if (GameForm.levelMode.equals("BOSS")) {
               ((Animation) goalSign.component).sendCommand((byte) 4, new short[]{2});
               anotherShoot.setVisible(false);
            } else if (GameForm.levelMode.equals("LIDS")) {
               ((Animation) goalSign.component).sendCommand((byte) 4, new short[]{0});
            } else if (GameForm.levelMode.equals("DROPS")) {
               ((Animation) goalSign.component).sendCommand((byte) 4, new short[]{1});
            } else {
               anotherShoot.setVisible(false);
               goalSign.setVisible(false);
            }
            hintLabel = node.findChild("hintlabel");
            hintItem = hintLabel.findChild("hintitem");
            hintItem.setVisible(false);
            hintLabel.setVisible(false);
            // The game form reads the hint panel and its item as the bonus-round panel and
            // countdown, and the goal sign as the panel that drops fly to and the boss health shows on.
            bonusPanel = hintLabel;
            bonusCountdown = hintItem;
            dropTargetPanel = bossHealthBar = goalSign;
            // Background indexes 1 to 5 swap in the matching UI_bg sprite; any other value keeps
            // the component from the form data.
            if (GameForm.backgroundIndex == 1) {
               puzzleBg.setComponent(Element.create("UI_bg1", 0));
            } else if (GameForm.backgroundIndex == 2) {
               puzzleBg.setComponent(Element.create("UI_bg2", 0));
            } else if (GameForm.backgroundIndex == 3) {
               puzzleBg.setComponent(Element.create("UI_bg3", 0));
            } else if (GameForm.backgroundIndex == 4) {
               puzzleBg.setComponent(Element.create("UI_bg4", 0));
            } else if (GameForm.backgroundIndex == 5) {
               puzzleBg.setComponent(Element.create("UI_bg5", 0));
            }
            GameProgress.loadPuzzleLevel();
            // The best shot count is read at levelId - 1, clamped at 0 so a levelId of 0 still
            // reads the first entry; without stored data it shows 0.
            if (Storage.has("currentBestShootArr")) {
               bestShootArr = (int[]) Storage.getObject("currentBestShootArr");
               ((TextLabel) bestShootLabel.component).setText(String.valueOf(bestShootArr[levelId - 1 < 0 ? 0 : levelId - 1]));
            } else {
               ((TextLabel) bestShootLabel.component).setText(String.valueOf(0));
            }
            GameProgress.loadGold();
            ((TextLabel) puzzleGoldNum.component).setText(String.valueOf(GameProgress.gold));
            ((TextLabel) levelLabel.component).setText(String.valueOf(levelId));
            ((TextLabel) shootLabel.component).setText(String.valueOf(0));
            if (Storage.has("gamePropForeverArr")) {
               GameProgress.foreverProps = (int[]) Storage.getObject("gamePropForeverArr");
            }
            // On first run the prop counts default to {5,0,0,0} and are stored at once, so later
            // reads of "gamePropSaveArr" find them.
            if (Storage.has("gamePropSaveArr")) {
               GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
            } else {
               GameProgress.gamePropCounts = new int[]{5, 0, 0, 0};
               Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
               Storage.save();
            }
            // Same copying rule as applyGameProps, but without touching labels, which do not exist
            // yet at this point.
            for (int i = 0; i < GameProgress.gamePropCounts.length; i++) {
               for (int j = 0; j < gamePropSlots.length; j++) {
                  if (GameProgress.gamePropCounts[i] > 0 && gamePropSlots[j][0] != -1 && gamePropSlots[j][0] == i) {
                     gamePropSlots[j][1] = GameProgress.gamePropCounts[gamePropSlots[j][0]];
                  }
               }
            }
            // The placeholder item and num nodes are hidden; they serve only as anchors that the
            // new icons and count labels are placed on.
            for (int i = 1; i < 4; i++) {
               node.findChild("item" + i).setVisible(false);
               node.findChild("num" + i).setVisible(false);
            }
            propIcon1 = null;
            propIcon2 = null;
            propIcon3 = null;
            propCount1 = null;
            propCount2 = null;
            propCount3 = null;
            if (gamePropSlots[0][1] >= 0) {
               propIcon1 = new Node(null);
               // Prop index 3 uses frame 47 of the "balls" sprite; every other index uses frame
               // index + 7.
               if (gamePropSlots[0][0] == 3) {
                  propIcon1.setComponent(Element.create("balls", 47));
               } else {
                  propIcon1.setComponent(Element.create("balls", gamePropSlots[0][0] + 7));
               }
               propIcon1.placeAt(node.findChild("item1"));
               // The count label is centered on the num1 placeholder: its x + width/2 and y +
               // height/2.
               propCount1 = new BallCountLabel(node.findChild("num1").x + node.findChild("num1").width / 2,
                     node.findChild("num1").y + node.findChild("num1").height / 2);
               propCount1.setCount(gamePropSlots[0][1]);
            }
            if (gamePropSlots[1][1] >= 0) {
               propIcon2 = new Node(null);
               if (gamePropSlots[1][0] == 3) {
                  propIcon2.setComponent(Element.create("balls", 47));
               } else {
                  propIcon2.setComponent(Element.create("balls", gamePropSlots[1][0] + 7));
               }
               propIcon2.placeAt(node.findChild("item2"));
               propCount2 = new BallCountLabel(node.findChild("num2").x + node.findChild("num2").width / 2,
                     node.findChild("num2").y + node.findChild("num2").height / 2);
               propCount2.setCount(gamePropSlots[1][1]);
            }
            if (gamePropSlots[2][1] >= 0) {
               propIcon3 = new Node(null);
               if (gamePropSlots[2][0] == 3) {
                  propIcon3.setComponent(Element.create("balls", 47));
               } else {
                  propIcon3.setComponent(Element.create("balls", gamePropSlots[2][0] + 7));
               }
               propIcon3.placeAt(node.findChild("item3"));
               propCount3 = new BallCountLabel(node.findChild("num3").x + node.findChild("num3").width / 2,
                     node.findChild("num3").y + node.findChild("num3").height / 2);
               propCount3.setCount(gamePropSlots[2][1]);
            }
            sunflower1 = node.findChild("sunflower1");
            sunflower2 = node.findChild("sunflower2");
            sunflower3 = node.findChild("sunflower3");
            sunflower4 = node.findChild("sunflower4");
            sunflower5 = node.findChild("sunflower5");
            sunflower1.setVisible(false);
            sunflower2.setVisible(false);
            sunflower3.setVisible(false);
            sunflower4.setVisible(false);
            sunflower5.setVisible(false);
            bucket1 = node.findChild("backet1");
            bucket2 = node.findChild("backet2");
            bucket3 = node.findChild("backet3");
            bucket4 = node.findChild("backet4");
            bucket5 = node.findChild("backet5");
            bucketBack1 = node.findChild("bucketBack1");
            bucketBack2 = node.findChild("bucketBack2");
            bucketBack3 = node.findChild("bucketBack3");
            bucketBack4 = node.findChild("bucketBack4");
            bucketBack5 = node.findChild("bucketBack5");
            lid1 = node.findChild("lid1");
            lid2 = node.findChild("lid2");
            lid3 = node.findChild("lid3");
            lid4 = node.findChild("lid4");
            lid5 = node.findChild("lid5");
            // lidNodes is rebuilt in lid1..lid5 order with every lid hidden; the loop near the end
            // of this case shows the ones whose lids entry is above 0.
            GameForm.lidNodes.clear();
            for (int i = 0; i < 5; i++) {
               node.findChild("lid" + (i + 1)).setVisible(false);
               GameForm.lidNodes.add(node.findChild("lid" + (i + 1)));
            }
            for (int i = 1; i < 7; i++) {
               node.findChild("frame_" + i).setVisible(false);
            }
            // Both bound lists are cleared, and bucketBounds gets five zero rectangles before the
            // active buckets are added.
            GameForm.bucketBounds.clear();
            GameForm.frameBounds.clear();
            for (int i = 0; i < 5; i++) {
               GameForm.bucketBounds.add(new int[]{0, 0, 0, 0});
            }
            // An active bucket (state 1) makes the two frames on either side of it visible at
            // alpha 0 and records its bounds; frame k sits between buckets k-1 and k. An inactive
            // bucket hides its front and back nodes.
            for (int i = 0; i < GameForm.buckets.length; i++) {
               int bucketState = GameForm.buckets[i];
               if (i == 0) {
                  if (bucketState == 1) {
                     node.findChild("frame_1").setVisible(true);
                     node.findChild("frame_1").setAlpha(0.0F);
                     node.findChild("frame_2").setVisible(true);
                     node.findChild("frame_2").setAlpha(0.0F);
                     // Vector.add(index, element) inserts, moving later entries back: with buckets
                     // 0 and 2 active the list becomes bounds0, zero, bounds2, then four zeros.
                     // The last argument is the atlas frame used for the bounds (19, 21, 23, 21,
                     // 19 across the five buckets).
                     GameForm.bucketBounds.add(i, getNodeBounds(bucket1.component, bucket1.x, bucket1.y, bucket1.width, bucket1.height, 19));
                  } else {
                     bucket1.setVisible(false);
                     bucketBack1.setVisible(false);
                  }
               } else if (i == 1) {
                  if (bucketState == 1) {
                     node.findChild("frame_2").setVisible(true);
                     node.findChild("frame_3").setVisible(true);
                     node.findChild("frame_2").setAlpha(0.0F);
                     node.findChild("frame_3").setAlpha(0.0F);
                     GameForm.bucketBounds.add(i, getNodeBounds(bucket2.component, bucket2.x, bucket2.y, bucket2.width, bucket2.height, 21));
                  } else {
                     bucket2.setVisible(false);
                     bucketBack2.setVisible(false);
                  }
               } else if (i == 2) {
                  if (bucketState == 1) {
                     node.findChild("frame_3").setVisible(true);
                     node.findChild("frame_4").setVisible(true);
                     node.findChild("frame_3").setAlpha(0.0F);
                     node.findChild("frame_4").setAlpha(0.0F);
                     GameForm.bucketBounds.add(i, getNodeBounds(bucket3.component, bucket3.x, bucket3.y, bucket3.width, bucket3.height, 23));
                  } else {
                     bucket3.setVisible(false);
                     bucketBack3.setVisible(false);
                  }
               } else if (i == 3) {
                  if (bucketState == 1) {
                     node.findChild("frame_4").setVisible(true);
                     node.findChild("frame_5").setVisible(true);
                     node.findChild("frame_4").setAlpha(0.0F);
                     node.findChild("frame_5").setAlpha(0.0F);
                     GameForm.bucketBounds.add(i, getNodeBounds(bucket4.component, bucket4.x, bucket4.y, bucket4.width, bucket4.height, 21));
                  } else {
                     bucket4.setVisible(false);
                     bucketBack4.setVisible(false);
                  }
               } else if (i == 4) {
                  if (bucketState == 1) {
                     node.findChild("frame_5").setVisible(true);
                     node.findChild("frame_6").setVisible(true);
                     node.findChild("frame_5").setAlpha(0.0F);
                     node.findChild("frame_6").setAlpha(0.0F);
                     GameForm.bucketBounds.add(i, getNodeBounds(bucket5.component, bucket5.x, bucket5.y, bucket5.width, bucket5.height, 19));
                  } else {
                     bucket5.setVisible(false);
                     bucketBack5.setVisible(false);
                  }
               }
            }
            // frameBounds was cleared just above, so this check always passes here. The visible
            // frames are recorded in order 1 to 6 as {x, y, x + width, y + height}, before any
            // tween moves them.
            if (GameForm.frameBounds.size() <= 0) {
               for (int i = 1; i <= 6; i++) {
                  int[] bounds = {(int) node.findChild("frame_" + i).x, (int) node.findChild("frame_" + i).y,
                        (int) node.findChild("frame_" + i).x + node.findChild("frame_" + i).width,
                        (int) node.findChild("frame_" + i).y + node.findChild("frame_" + i).height};
                  if (node.findChild("frame_" + i).isVisible()) {
                     GameForm.frameBounds.add(bounds);
                  }
               }
            }
            // A lid with a count above 0 is shown in animation state 0; the others stay hidden.
            // Entries beyond the size of lidNodes are skipped.
            if (GameForm.lidNodes.size() > 0) {
               for (int i = 0; i < GameForm.lids.length; i++) {
                  if (i < GameForm.lidNodes.size()) {
                     if (GameForm.lids[i] > 0) {
                        ((Node) GameForm.lidNodes.elementAt(i)).setVisible(true);
                        ((Animation) ((Node) GameForm.lidNodes.elementAt(i)).component)
                              .sendCommand((byte) 4, new short[]{0});
                     } else {
                        ((Node) GameForm.lidNodes.elementAt(i)).setVisible(false);
                     }
                  }
               }
            }
            // ResetTimersAndSaveTask becomes the game form's flag-4 listener; forms 15, 21, 22 and
            // 24 register their own tasks on the same flag number.
            node.setFlagListener(4, new ResetTimersAndSaveTask(this));
            return;
         case 12:
            helpLabel = node.findChild("helplabel");
            helpBtn = node.findChild("helpbtn");
            if (node != null) {
               // The help button starts 900 to the left while the whole form starts 500 to the
               // right; only the form is tweened here, and HelpButtonSlideTask runs once it
               // settles.
               helpBtn.setPosition(helpBtn.x - 900.0F, helpBtn.y);
               node.setPosition(node.x + 500.0F, node.y);
               aurelienribon.tweenengine.Tween.to(node, 0, 1.0F)
                     .ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(node.x - 500.0F, node.y).start(Engine.tweenManager)
                     .setCallback(new HelpButtonSlideTask(this));
            }
            return;
         case 13:
            slideInFromRight(node);
            resetInputFlags();
            return;
         case 15:
            // The free spin count is written into the left-time label, which then stays hidden;
            // all three spin buttons also start hidden before showWheelIntro runs.
            wheel = node.findChild("wheelin");
            spinBtn = node.findChild("spinbtn");
            spinCostBtn = node.findChild("spinCostbtn");
            noSpinBtn = node.findChild("nospin");
            labelFrame = node.findChild("labelframe");
            closeBtn = node.findChild("closebtn");
            labelPointer = node.findChild("labelpointer");
            leftTimeLabel = node.findChild("leftTime");
            ((TextLabel) leftTimeLabel.component).setText(String.valueOf(GameProgress.lotteryNum));
            leftTimeLabel.setVisible(false);
            itemTip = node.findChild("itemTip");
            getItem = itemTip.findChild("getItem");
            tryAgainBtn = itemTip.findChild("tryAganBtn");
            tipCloseBtn = itemTip.findChild("tipCloseBtn");
            spinBtn.setVisible(false);
            spinCostBtn.setVisible(false);
            noSpinBtn.setVisible(false);
            showWheelIntro();
            node.setFlagListener(4, new LotteryCloseTask(this));
            return;
         case 16:
         {
            // A particle node is added at (140, 854) each time the main form attaches, and menu
            // music starts.
            Node particle = new Node(node);
            particle.setComponent(Element.create("particle", 0));
            particle.setPosition(140.0F, 854.0F);
            node.addChild(particle);
            SoundEffects.playMenuMusic();
            puzzleBtn = node.findChild("puzzle");
            moreGameBtn = node.findChild("moregame");
            soundBtn = node.findChild("mainSound");
            musicBtn = node.findChild("mainMusic");
            exitBtn = node.findChild("mainexit");
            aboutBtn = node.findChild("mainabout");
            titleNode = node.findChild("title");
            topLabel = node.findChild("toplabel");
            // The about button is hidden but still takes part in showMainMenu's slide-in.
            aboutBtn.setVisible(false);
            // Animation state 0 means enabled and 1 disabled for both audio buttons, the same
            // mapping events 47 and 48 use when toggling.
            if (Audio.musicEnabled) {
               ((Animation) musicBtn.component).sendCommand((byte) 4, new short[]{0});
            } else {
               ((Animation) musicBtn.component).sendCommand((byte) 4, new short[]{1});
            }
            if (Audio.soundEnabled) {
               ((Animation) soundBtn.component).sendCommand((byte) 4, new short[]{0});
            } else {
               ((Animation) soundBtn.component).sendCommand((byte) 4, new short[]{1});
            }
            showMainMenu();
            return;
         }
         case 18:
            pauseLabel = node.findChild("pauselabel");
            showPauseMenu();
            resetInputFlags();
            return;
         case 19:
            slideInFromRight(node);
            return;
         case 20:
         {
            // Input stops, and continuePurchased is cleared before event 63 can set it again.
            resetInputFlags();
            // A continue bought on an earlier remedy form must not keep this one open.
            GameForm.continuePurchased = false;
            remedyTime = node.findChild("remedytime");
            // The countdown is an overlay using UI_public action 16 placed over the hidden
            // "remedytime" node; the overlay's flag-2 listener, RemedyCountdownEndTask, handles
            // the end of the countdown.
            Node overlay = new Node(null);
            overlay.setComponent(Element.create("UI_public", 16));
            overlay.placeAt(remedyTime);
            remedyTime.setVisible(false);
            ((Animation) overlay.component).setAction((short) 16);
            ((Animation) overlay.component).sendCommand((byte) 2, new short[]{1});
            overlay.setFlagListener(2, new RemedyCountdownEndTask(this));
            node.addChild(overlay);
            Engine.pauseGame();
            // The game is paused, and the slide lists are rebuilt from the names that exist on
            // this form; remedyForm was set to this node above, so slideLists animates them.
            topItems.clear();
            bottomItems.clear();
            String[] topNames = {"choice", "playonBtn", "endgameBtn", "remedytime"};
            String[] bottomNames = {"levelprogress", "progressNum"};
            for (int i = 0; i < topNames.length; i++) {
               Node component = node.findChild(topNames[i]);
               if (component != null) {
                  topItems.add(component);
               }
            }
            for (int i = 0; i < bottomNames.length; i++) {
               Node component = node.findChild(bottomNames[i]);
               if (component != null) {
                  bottomItems.add(component);
               }
            }
            slideLists(remedyForm);
            playOnBtn = node.findChild("playonBtn");
            endGameBtn = node.findChild("endgameBtn");
            levelPro = node.findChild("levelpro");
            return;
         }
         case 21:
            // Gold is reloaded before the select form's coin label shows it; a badge count of 0
            // hides that badge.
            GameProgress.loadGold();
            selectBack = node.findChild("puzselectback");
            puzzleShopBtn = node.findChild("puzzleshopbtn");
            lotteryEmptyBtn = node.findChild("lotteryBtnEmpty");
            lotteryFullBtn = node.findChild("lotteryBtnFull");
            lotteryBtn = (LotteryBar) node.findChild("lotterybtn");
            coinBar = node.findChild("cionbar");
            selectCoin = node.findChild("cionbar").findChild("selectCoin");
            lifeBar = (LifeBarView) node.findChild("lifeBar");
            shopCountLabel = node.findChild("shopcountlabel");
            lotteryCountLabel = node.findChild("lottcountlabel");
            ((TextLabel) selectCoin.component).setText(String.valueOf(GameProgress.gold));
            if (GameProgress.shopBadge > 0) {
               ((TextLabel) shopCountLabel.component).setText(String.valueOf(GameProgress.shopBadge));
            } else {
               shopCountLabel.setVisible(false);
            }
            if (GameProgress.lotteryBadge > 0) {
               ((TextLabel) lotteryCountLabel.component).setText(String.valueOf(GameProgress.lotteryBadge));
            } else {
               lotteryCountLabel.setVisible(false);
            }
            giftBtn = node.findChild("giftbtn");
            // The gift button stays visible until the stored "firstBuyGift" flag is true.
            if (Storage.has("firstBuyGift")) {
               GameProgress.firstBuyGift = Storage.getBoolean("firstBuyGift");
            }
            if (GameProgress.firstBuyGift) {
               giftBtn.setVisible(false);
            } else {
               giftBtn.setVisible(true);
            }
            if (node != null) {
               // The life bar, coin bar and back bar each start 200 higher and slide down into
               // place over 3 s; findChild is assumed to find all three.
               String[] names = {"lifeBar", "cionbar", "backbar"};
               for (int i = 0; i < names.length; i++) {
                  node.findChild(names[i]).setPosition(node.findChild(names[i]).x, node.findChild(names[i]).y - 200.0F);
                  aurelienribon.tweenengine.Tween.to(node.findChild(names[i]), 0, 3.0F)
                        .target(node.findChild(names[i]).x, node.findChild(names[i]).y + 200.0F).start(Engine.tweenManager);
               }
            }
            node.setFlagListener(4, new SaveGameStateTask(this));
            return;
         case 22:
            // shopContainer is cast to PropSellItem, so the form's "containerbtn" child must be
            // built from the "ShopBar" entry.
            shopBackBtn = node.findChild("shopbackBtn");
            shopContainer = (PropSellItem) node.findChild("containerbtn");
            slideDownPanel(node);
            node.setFlagListener(4, new SaveShopPageTask(this));
            return;
         case 23:
         {
            Log.v("tag", "      enter splash!!!");
            // The splash label is hidden, and the icon drops from 600 above with Elastic.OUT over
            // 1 s.
            splashIcon = node.findChild("hualeicon");
            splashLabel = node.findChild("label");
            if (splashLabel != null) {
               splashLabel.setVisible(false);
            }
            splashIcon.setPosition(splashIcon.x, splashIcon.y - 600.0F);
            aurelienribon.tweenengine.Tween.to(splashIcon, 0, 1.0F).ease(aurelienribon.tweenengine.equations.Elastic.OUT)
                  .target(splashIcon.x, splashIcon.y + 600.0F).start(Engine.tweenManager);
            return;
         }
         case 24:
            // Same level config copy as form 11, without the extra stored shots, the node lookups
            // and the bucket setup.
            GameProgress.loadPuzzleLevel();
            ConfigTables.loadStageItems("world_internal_info");
            levelConfig = (com.alibaba.fastjson.JSONObject) ConfigTables.getStageItem(levelId);
            GameForm.gameType = levelConfig.getString("gameType");
            GameForm.levelMode = levelConfig.getString("gameMode");
            GameForm.backgroundIndex = levelConfig.getIntValue("backGround");
            GameForm.isGuide = levelConfig.getString("isGuide");
            GameForm.isElasticObj = levelConfig.getString("isElasticObj");
            GameForm.startBubbleType = levelConfig.getIntValue("bubbleCoin");
            for (int i = 0; i < 5; i++) {
               GameForm.targetCounts[i] = levelConfig.getJSONArray("tasksArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.shotPropCounts[i] = levelConfig.getJSONArray("initElasticObjArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.defaultBonusCounts[i] = levelConfig.getJSONArray("initElasticObjArr").getIntValue(i);
            }
            GameForm.buckets = new int[]{0, 0, 0, 0, 0};
            for (int i = 0; i < 5; i++) {
               GameForm.buckets[i] = levelConfig.getJSONArray("initBucketsArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.lids[i] = levelConfig.getJSONArray("initLidsArr").getIntValue(i);
            }
            for (int i = 0; i < 5; i++) {
               GameForm.initialLids[i] = levelConfig.getJSONArray("initLidsArr").getIntValue(i);
            }
            for (int i = 0; i < 3; i++) {
               GameForm.starThresholds[i] = levelConfig.getJSONArray("starLevelScoreArr").getIntValue(i);
            }
            for (int i = 0; i < 6; i++) {
               GameForm.presetBubbles[i] = levelConfig.getJSONArray("bubbleOrderArr").getIntValue(i);
            }
            GameForm.shotsLeft = levelConfig.getIntValue("limitShoot");
            GameForm.comboStep = 7;
            GameForm.initialShots = levelConfig.getIntValue("limitShoot");
            for (int i = 0; i < 3; i++) {
               GameForm.selectedProps[i] = levelConfig.getJSONArray("stageShopProp").getIntValue(i);
            }
            gamePropSlots = new int[][]{{-1, -1}, {-1, -1}, {-1, -1}};
            for (int i = 0; i < 3; i++) {
               gamePropSlots[i][0] = levelConfig.getJSONArray("gameProp").getIntValue(i);
               if (gamePropSlots[i][0] >= 0) {
                  gamePropSlots[i][1] = 0;
               }
            }
            // lidStates becomes the same array object as lids, not a copy, so later writes through
            // either name are seen by both.
            GameForm.lidStates = GameForm.lids;
            // stageShopForm was set to this node above; it starts 800 higher and drops in with
            // Back.INOUT over 1 s.
            if (stageShopForm != null) {
               stageShopForm.setPosition(stageShopForm.x, stageShopForm.y - 800.0F);
               aurelienribon.tweenengine.Tween.to(stageShopForm, 0, 1.0F)
                     .ease(aurelienribon.tweenengine.equations.Back.INOUT).start(Engine.tweenManager).target(stageShopForm.x, stageShopForm.y + 800.0F);
            }
            node.setFlagListener(4, new SaveStageShopPropsTask(this));
            return;
         case 25:
         {
            // The game is paused, and the level states are reloaded from "levelStateArr" when
            // stored before the scores and stars are read for levelId - 1.
            Engine.pauseGame();
            completeMenuBtn = node.findChild("puzcompletemenu");
            completeNextBtn = node.findChild("puzcompletenext");
            SoundEffects.playGameComplete();
            GameProgress.loadPuzzleLevel();
            if (Storage.has("levelStateArr")) {
               StageScene.levelStates = (int[][]) Storage.getObject("levelStateArr");
            }
            anotherGoalScore = node.findChild("anothercompletegoalscore");
            completeGoalScore = node.findChild("completegoalscore");
            gameGoals = node.findChild("gameGoals");
            puzzleStar = node.findChild("puzzlestar");
            if (levelId == 90) {
               completeNextBtn.setVisible(false);
            }
            ((TextLabel) completeGoalScore.component).setText(String.valueOf(StageScene.levelStates[levelId - 1][StageScene.FIELD_LAST_SCORE]));
            ((TextLabel) anotherGoalScore.component).setText(String.valueOf(StageScene.levelStates[levelId - 1][StageScene.FIELD_BEST_SCORE]));
            // Star count picks the animation action: 1 gives 29, 2 gives 30, 3 gives 31, and any
            // other value, 0 included, falls back to 29.
            int stars = StageScene.levelStates[levelId - 1][StageScene.FIELD_STARS];
            int starAction = stars == 1 ? 29 : stars == 2 ? 30 : stars == 3 ? 31 : 29;
            ((Animation) puzzleStar.component).setAction((short) starAction);
            ((Animation) puzzleStar.component).sendCommand((byte) 2, new short[]{1});
            newScoreLabel = node.findChild("newscorelabel");
            // The new-score badge replaces its component with UI_result frame 8 and plays action
            // 8; without a new record it is hidden.
            if (GameForm.newRecord) {
               newScoreLabel.setComponent(Element.create("UI_result", 8));
               ((Animation) newScoreLabel.component).setAction((short) 8);
               ((Animation) newScoreLabel.component).sendCommand((byte) 2, new short[]{1});
            } else {
               newScoreLabel.setVisible(false);
            }
            // The form drops from 800 above and both buttons start at zero scale around their
            // centers; CompleteButtonsScaleTask runs when the drop ends.
            if (successForm != null) {
               successForm.setPosition(successForm.x, successForm.y - 800.0F);
               completeMenuBtn.setScale(completeMenuBtn.width / 2, completeMenuBtn.height / 2, 0.0F, 0.0F);
               completeNextBtn.setScale(completeNextBtn.width / 2, completeNextBtn.height / 2, 0.0F, 0.0F);
               aurelienribon.tweenengine.Tween.to(successForm, 0, 1.0F)
                     .ease(aurelienribon.tweenengine.equations.Back.INOUT).start(Engine.tweenManager).target(successForm.x, successForm.y + 800.0F)
                     .setCallback(new CompleteButtonsScaleTask(this));
            }
            return;
         }
         case 26:
            unlockKey = node.findChild("unlockkey");
            unlockMoney = node.findChild("unlockmoney");
            keyCount = node.findChild("keycount");
            // The rail key count comes from Storage when stored, and the unlock-by-key button
            // takes state 1 at 20 keys or more, otherwise 0.
            if (Storage.has("unlockSceneRailKeyCount")) {
               GameProgress.railKeyCount = Storage.getInt("unlockSceneRailKeyCount");
            }
            ((TextLabel) keyCount.component).setText(String.valueOf(GameProgress.railKeyCount));
            if (GameProgress.railKeyCount >= 20) {
               ((Animation) unlockKey.component).sendCommand((byte) 4, new short[]{1});
            } else {
               ((Animation) unlockKey.component).sendCommand((byte) 4, new short[]{0});
            }
            slideInFromRight(node);
            return;
         case 27:
            slideInFromRight(node);
            return;
         default:
            return;
      }
      slideInFromRight(node);
   }

   @Override
   public final void onCommand(Object... args) {
      // Only logs the varargs array reference; no command is acted on.
      Log.e("tag", "   objects   ==   " + args);
   }

   /**
    * Dispatches the button events of the current form.
    *
    * @param eventId event id emitted by the form
    * @return true if the current form is not one handled here
    */
   @Override
   protected final boolean handleUnknown(byte eventId) {
      // Two passes: events 25 and 81 are handled first on every form, then the event is routed by
      // the current form's id. Only a form id with no case below sets the return value to true.
      boolean notHandled = false;

      switch (eventId) {
         case 25:
            if (Engine.hasFlag(8)) {
               // The link opens only when engine flag 8 is set; the URL is built by putting the
               // package name into Constants.moreGamesUrl.
               Browser.open(String.format(Constants.moreGamesUrl, AppInfo.getPackageName()));
            }
            break;
         case 81:
            HlgeActivity.instance.runOnUiThread(new SceneBuyInGameGiftRunnable(this));
            break;
         default:
            break;
      }
      switch (currentParent.formId) {
         case 1:
            switch (eventId) {
               case 13:
                  slideOutPanel(aboutForm, "aboutclose");
                  break;
               default:
                  break;
            }
            break;
         case 2:
            switch (eventId) {
               case 14:
                  slideOutPanel(buyBallTipForm, "buyballtipclose");
                  break;
               case 15:
                  slideOutPanel(buyBallTipForm, "buyballtip");
                  break;
               default:
                  break;
            }
            break;
         case 3:
            switch (eventId) {
               case 16:
                  slideOutPanel(buyLifeTipForm, "buylifetipno");
                  break;
               case 17:
                  slideOutPanel(buyLifeTipForm, "buylifetipyes");
                  break;
               case 18:
                  slideOutPanel(buyLifeTipForm, "buylifetipreward");
                  break;
               default:
                  break;
            }
            break;
         case 4:
            switch (eventId) {
               case 19:
                  slideOutPanel(buySpecialGiftForm, "buyspecialgiftclose");
                  break;
               case 20:
                  slideOutPanel(buySpecialGiftForm, "buyspecialgiftbuy");
                  break;
               default:
                  break;
            }
            break;
         case 5:
            switch (eventId) {
               case 21:
                  slideOutPanel(buySpecialTipForm, "buyspecialtipyes");
                  break;
               case 22:
                  slideOutPanel(buySpecialTipForm, "buyspecialtipclose");
                  break;
               default:
                  break;
            }
            break;
         case 6:
            switch (eventId) {
               case 23:
                  slideOutPanel(coinTipForm, "cointipno");
                  break;
               case 24:
                  slideOutPanel(coinTipForm, "cointipyes");
                  break;
               default:
                  break;
            }
            break;
         case 7:
            switch (eventId) {
               case 26:
                  // Form 7 has no stored field; its only button switches straight to the select
                  // form.
                  FormManager.switchForm("SelectForm", "select", false);
                  break;
               default:
                  break;
            }
            break;
         case 8:
            switch (eventId) {
               case 27:
                  // Restarts the timers and audio paused by event 53 before the exit form slides
                  // out.
                  exitShowing = false;
                  TimerManager.start();
                  Audio.resume();
                  slideOutPanel(exitForm, "exitno");
                  break;
               case 88:
                  Facade.Instance().onQuit();
                  break;
               default:
                  break;
            }
            break;
         case 9:
            // The puzzle level is reloaded on every failed-form event before the switch.
            GameProgress.loadPuzzleLevel();
            switch (eventId) {
               case 28:
                  // Replay, menu and gift are blocked while the skip-key tip is slid in; the tip
                  // is slid in and out again by 600 pixels through events 31 and 34.
                  if (!skipKeyTipShown) {
                     slideOutUp(failedForm, "failedrestart");
                  }
                  break;
               case 29:
                  if (!skipKeyTipShown) {
                     SoundEffects.playMenuMusic();
                     slideOutUp(failedForm, "failedmenu");
                  }
                  break;
               case 30:
                  if (!skipKeyTipShown) {
                     HlgeActivity.instance.runOnUiThread(new SceneBuyInGameGiftRunnable(this));
                  }
                  break;
               case 31:
               {
                  skipKeyTipShown = true;
                  aurelienribon.tweenengine.Tween.to(skipKeyTip, 0, 0.5F).target(skipKeyTip.x + 600.0F, skipKeyTip.y).start(Engine.tweenManager);
                  break;
               }
               case 33:
                  // Spends 2 keys and updates only the menu key icon: 5 keys become 3 and the icon
                  // stays in state 1, 3 keys become 1 and it switches to 0. With fewer than 2 keys
                  // nothing happens.
                  if (GameProgress.levelKeys >= 2) {
                     GameProgress.levelKeys -= 2;
                     if (GameProgress.levelKeys >= 2) {
                        ((Animation) failedMenuKey.component).sendCommand((byte) 4, new short[]{1});
                     } else {
                        ((Animation) failedMenuKey.component).sendCommand((byte) 4, new short[]{0});
                     }
                     ((TextLabel) failedKeyCount.component).setText(String.valueOf(GameProgress.levelKeys));
                     Storage.put("unlockLevelKeyCount", GameProgress.levelKeys);
                     Storage.save();
                     slideOutUp(failedForm, "failedusekey");
                  }
                  break;
               case 34:
               {
                  skipKeyTipShown = false;
                  aurelienribon.tweenengine.Tween.to(skipKeyTip, 0, 0.5F).target(skipKeyTip.x - 600.0F, skipKeyTip.y).start(Engine.tweenManager);
                  break;
               }
               default:
                  break;
            }
            break;
         case 10:
            switch (eventId) {
               case 35:
                  slideOutPanel(firstGiftForm, "firstgiftbuy");
                  break;
               case 36:
                  slideOutPanel(firstGiftForm, "firstgiftclose");
                  break;
               default:
                  break;
            }
            break;
         case 11:
            switch (eventId) {
               case 38:
               {
                  FormManager.show(null, "pause");
                  break;
               }
               default:
                  break;
            }
            break;
         case 12:
            switch (eventId) {
               case 39:
                  // With a help form present, closing waits for a 1 s slide 500 to the right and
                  // CloseHelpFormTask; otherwise form 12 is closed at once.
                  if (helpForm != null) {
                     aurelienribon.tweenengine.Tween.to(helpForm, 0, 1.0F)
                           .target(helpForm.x + 500.0F, helpForm.y).start(Engine.tweenManager).setCallback(new CloseHelpFormTask(this));
                     break;
                  }
                  FormManager.closeForm(12);
                  break;
               default:
                  break;
            }
            break;
         case 13:
            switch (eventId) {
               case 40:
                  slideOutPanel(inGameGiftForm, "ingamegiftclose");
                  break;
               case 41:
                  slideOutPanel(inGameGiftForm, "ingamegiftbuy");
                  break;
               default:
                  break;
            }
            break;
         case 15:
            switch (eventId) {
               case 42:
                  // 转盘没有转
                  if (!lotterySpinning) {
                     // The flag is set first to block repeated taps. Free spins (lotteryNum) are
                     // used before coins; a paid spin without enough gold clears the flag and does
                     // nothing else.
                     lotterySpinning = true;
                     GameProgress.loadFreeSpins();
                     if (GameProgress.lotteryNum <= 0) {
                        if (GameProgress.gold < GameProgress.spinCost) {
                           lotterySpinning = false;
                           break;
                        }
                        activeSpinBtn = spinCostBtn;
                        // A paid spin deducts spinCost in memory and saves it, then shows the coin
                        // path and the spent-amount popup and rewrites the coin labels.
                        GameProgress.gold -= GameProgress.spinCost;
                        StageScene.spawnRipplePath(coinBar.x + coinBar.width / 2, coinBar.y + coinBar.height / 2, spinBtn);
                        GameProgress.saveGold(GameProgress.gold);
                        refreshCoinLabels();
                        StageScene.showAmountPopup(GameProgress.spinCost, 1, coinBar);
                        if (selectCoin != null && selectCoin.component != null) {
                           ((TextLabel) selectCoin.component).setText(String.valueOf(GameProgress.gold));
                        }
                     } else {
                        // A free spin uses up one stored lotteryNum and updates the hidden
                        // left-time label.
                        activeSpinBtn = spinBtn;
                        GameProgress.lotteryNum--;
                        Storage.put("lotteryNum", GameProgress.lotteryNum);
                        Storage.save();
                        ((TextLabel) leftTimeLabel.component).setText(String.valueOf(GameProgress.lotteryNum));
                     }
                     if (Storage.has("gamePropSaveArr")) {
                        GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
                     }
                     // pick the angle the wheel stops at
                     double random = Math.random();
                     // The draw is kept in randomValue so it can be read after the spin.
                     randomValue = random;
                     // Cumulative thresholds give twelve angles in 30-degree steps with these
                     // chances: 0 at 16 %, 210 at 16 %, 180 at 13 %, 30, 300, 240 and 120 at 8 %
                     // each, 90 at 7 %, and 330, 270, 150 and 60 at 4 % each. A draw of 0.5 gives
                     // 210.
                     if (random <= 0.16) {
                        wheelTargetAngle = 0.0F;
                     } else if (random <= 0.24) {
                        wheelTargetAngle = 30.0F;
                     } else if (random <= 0.28) {
                        wheelTargetAngle = 330.0F;
                     } else if (random <= 0.36) {
                        wheelTargetAngle = 300.0F;
                     } else if (random <= 0.4) {
                        wheelTargetAngle = 270.0F;
                     } else if (random <= 0.48) {
                        wheelTargetAngle = 240.0F;
                     } else if (random <= 0.64) {
                        wheelTargetAngle = 210.0F;
                     } else if (random <= 0.77) {
                        wheelTargetAngle = 180.0F;
                     } else if (random <= 0.81) {
                        wheelTargetAngle = 150.0F;
                     } else if (random <= 0.89) {
                        wheelTargetAngle = 120.0F;
                     } else if (random <= 0.96) {
                        wheelTargetAngle = 90.0F;
                     } else {
                        wheelTargetAngle = 60.0F;
                     }
                     // Reward index is 12 - angle/30, with 12 (angle 0) folded to 0: 30 gives 11,
                     // 60 gives 10, 210 gives 5 and 330 gives 1. The index is sent to the item tip
                     // before the wheel starts moving.
                     int result = (int) (12.0F - wheelTargetAngle / 30.0F > 11.0F ? 0.0F : 12.0F - wheelTargetAngle / 30.0F);
                     Log.e("tag", "   rt   ==============================  " + wheelTargetAngle);
                     ((Animation) getItem.component).sendCommand((byte) 4, new short[]{(short) result});
                     ((Animation) activeSpinBtn.component).setAction((short) 6);
                     ((Animation) wheel.component).setAction((short) 1);
                     // The spin button and wheel switch animation actions, and a 3 s type 3 tween
                     // on the wheel ends in LotteryResultTask.
                     aurelienribon.tweenengine.Tween.to(wheel, 3, 3.0F).target(1.0F).start(Engine.tweenManager)
                           .setCallback(new LotteryResultTask(this));
                  }
                  break;
               case 43:
                  if (!lotterySpinning) {
                     // Ignored while spinning. After a spin has stopped, close only hides the item
                     // tip; otherwise the lottery form slides 500 to the left and
                     // CloseLotteryFormTask runs.
                     if (!wheelStopped) {
                        if (lotteryForm != null) {
                           aurelienribon.tweenengine.Tween.to(lotteryForm, 0, 0.5F).start(Engine.tweenManager)
                                 .target(lotteryForm.x - 500.0F, lotteryForm.y).setCallback(new CloseLotteryFormTask(this));
                        }
                     } else {
                        hideItemTip();
                     }
                  }
                  break;
               case 45:
                  hideItemTip();
                  break;
               default:
                  break;
            }
            break;
         case 16:
            switch (eventId) {
               case 46:
                  if (Engine.hasFlag(8)) {
                     Browser.open(String.format(Constants.moreGamesUrl, AppInfo.getPackageName()));
                  }
                  break;
               case 47:
               {
                  // Toggles music and the button state; turning music on restarts menu music only
                  // when the main form (16) is the current form.
                  if (musicBtn != null) {
                     if (Audio.musicEnabled) {
                        ((Animation) musicBtn.component).sendCommand((byte) 4, new short[]{1});
                        Audio.setMusicEnabled(false);
                     } else {
                        ((Animation) musicBtn.component).sendCommand((byte) 4, new short[]{0});
                        Audio.setMusicEnabled(true);
                        if (FormManager.currentForm().formId == 16) {
                           SoundEffects.playMenuMusic();
                        }
                     }
                  }
                  break;
               }
               case 48:
               {
                  if (soundBtn != null) {
                     if (Audio.soundEnabled) {
                        ((Animation) soundBtn.component).sendCommand((byte) 4, new short[]{1});
                        Audio.setSoundEnabled(false);
                     } else {
                        ((Animation) soundBtn.component).sendCommand((byte) 4, new short[]{0});
                        Audio.setSoundEnabled(true);
                     }
                  }
                  break;
               }
               case 49:
               {
                  // ignore repeated clicks until the menu is usable again
                  if (menuClickEnabled) {
                     menuClickEnabled = false;
                     if (mainForm != null) {
                        puzzleBtn.setOrigin(puzzleBtn.width / 2, puzzleBtn.height / 2);
                        aurelienribon.tweenengine.Tween.to(puzzleBtn, 2, 0.5F)
                              .ease(aurelienribon.tweenengine.equations.Back.IN).target(20.0F).start(Engine.tweenManager)
                              .setCallback(new WobbleTweenTask(this));
                     }
                  }
                  break;
               }
               case 50:
                  FormManager.show(null, "vote");
                  break;
               case 51:
                  FormManager.show(null, "about");
                  break;
               case 52:
                  FormManager.show(null, "help");
                  break;
               case 53:
                  // Marks the exit form as shown and pauses timers and the engine before opening
                  // it; event 27 on the exit form undoes this.
                  exitShowing = true;
                  TimerManager.pause();
                  Engine.pauseGame();
                  FormManager.show(null, "exit");
                  break;
               default:
                  break;
            }
            break;
         case 17:
            switch (eventId) {
               case 54:
                  slideOutPanel(outOfLifeForm, "outoflifebuy");
                  break;
               case 55:
                  slideOutPanel(outOfLifeForm, "outoflifeclose");
                  break;
               default:
                  break;
            }
            break;
         case 18:
            // The puzzle level is reloaded for every pause-form event.
            GameProgress.loadPuzzleLevel();
            switch (eventId) {
               case 56:
               {
                  // Audio and the input flags are restored at once, while the buttons are still
                  // turning away in hidePauseMenu.
                  Audio.resume();
                  hidePauseMenu("pauseclose");
                  updateInputFlags();
                  break;
               }
               case 58:
               {
                  SoundEffects.playMenuMusic();
                  hidePauseMenu("menu");
                  break;
               }
               case 59:
               {
                  hidePauseMenu("main");
                  break;
               }
               default:
                  break;
            }
            break;
         case 19:
            switch (eventId) {
               case 60:
                  slideOutPanel(quitGameForm, "quitgameplay");
                  break;
               case 61:
                  slideOutPanel(quitGameForm, "quitgameclose");
                  // Closing the quit dialog gives input back at once, while the panel is still
                  // sliding out.
                  updateInputFlags();
                  break;
               default:
                  break;
            }
            break;
         case 20:
            switch (eventId) {
               case 62:
                  // Ending the game drops the live bubbles and compressor, stops the idle timer
                  // and resets its id to -1 before the failed form is shown.
                  FormManager.closeForm(20);
                  GameForm.activeBubbles.clear();
                  GameForm.bubblesDescending = false;
                  GameForm.compressor = null;
                  TimerManager.stop(GameForm.idleTimerId);
                  GameForm.idleTimerId = -1;
                  GameForm.showFailed();
                  break;
               case 63:
               {
                  FormManager.closeForm(20);
                  // continuePurchased is set before the coin check. With 650 gold the continue
                  // costs 600, leaving 50, and AppActivity.grantReward runs; below 600 the toast
                  // shows and the same teardown as event 62 runs, with the flag cleared again.
                  GameForm.continuePurchased = true;
                  boolean success = true;
                  int gold = GameProgress.gold;
                  if (gold >= 600) {
                     gold -= 600;
                     GameProgress.saveGold(gold);
                     GameProgress.loadGold();
                     refreshCoinLabels();
                  } else {
                     Toaster.show("coin not enough");
                     success = false;
                  }
                  if (success) {
                     AppActivity.grantReward();
                     break;
                  }
                  GameForm.activeBubbles.clear();
                  GameForm.compressor = null;
                  TimerManager.stop(GameForm.idleTimerId);
                  GameForm.idleTimerId = -1;
                  GameForm.continuePurchased = false;
                  GameForm.showFailed();
                  break;
               }
               default:
                  break;
            }
            break;
         case 21:
            // All select-form buttons are ignored while StageScene.isEntering is true.
            if (!StageScene.isEntering) {
               switch (eventId) {
                  case 64:
                  {
                     // Opening the shop clears its badge for good; the lottery button below does
                     // the same with its badge.
                     if (GameProgress.shopBadge > 0) {
                        GameProgress.shopBadge = 0;
                        shopCountLabel.setVisible(false);
                     }
                     FormManager.show("ShopForm", "shop");
                     break;
                  }
                  case 65:
                     FormManager.switchForm(null, "main", false);
                     break;
                  case 66:
                     FormManager.show(null, "buylifetip");
                     break;
                  case 67:
                     FormManager.show(null, "cointip");
                     break;
                  case 68:
                     FormManager.show(null, "firstgift");
                     break;
                  case 69:
                  {
                     if (Storage.has("lotteryNum")) {
                        GameProgress.lotteryNum = Storage.getInt("lotteryNum");
                     }
                     // Turns lottery points into one stored spin when they reach spinCost: 200
                     // points are removed, and the full-button image shows while at least 200
                     // points remain. With 450 points and a spinCost of at most 450, 250 remain,
                     // the full image shows and lotteryNum goes up by one.
                     if (GameProgress.lotteryPoints >= GameProgress.spinCost) {
                        GameProgress.lotteryPoints -= 200;
                        lotteryBtn.setValue(GameProgress.lotteryPoints);
                        if (GameProgress.lotteryPoints >= 200) {
                           lotteryEmptyBtn.setVisible(false);
                           lotteryFullBtn.setVisible(true);
                        } else {
                           lotteryEmptyBtn.setVisible(true);
                           lotteryFullBtn.setVisible(false);
                        }
                        GameProgress.lotteryNum++;
                        Storage.put("lotteryNum", GameProgress.lotteryNum);
                        Storage.save();
                     }
                     if (GameProgress.lotteryBadge > 0) {
                        GameProgress.lotteryBadge = 0;
                        lotteryCountLabel.setVisible(false);
                     }
                     FormManager.show(null, "lottery");
                     break;
                  }
                  default:
                     break;
               }
            }
            break;
         case 22:
            switch (eventId) {
               case 70:
                  slideOutUp(shopForm, "shopback");
                  break;
               case 71:
                  hideBuyTip();
                  break;
               case 72:
               {
                  hideBuyTip();
                  Log.e("tag", "  selectedID ==  " + selectedShopId);
                  // Shop item 10 opens the coin tip. Other items are bought on the UI thread only
                  // if not already sold (propSold not 1) and gold covers costCoins; otherwise the
                  // coin tip and a gold toast appear.
                  if (selectedShopId == 10) {
                     FormManager.show(null, "cointip");
                     break;
                  }
                  if (ShopPageForm.propSold[selectedShopId] != 1) {
                     if (GameProgress.gold >= ShopPageForm.costCoins[selectedShopId]) {
                        HlgeActivity.instance.runOnUiThread(new BuyShopPropRunnable(this));
                     } else {
                        FormManager.show(null, "cointip");
                        HlgeActivity.instance.runOnUiThread(new SceneGoldToastRunnable(this));
                     }
                  }
                  break;
               }
               case 73:
                  // Next page, clamped to the last page: with pageCount 3, page 2 stays 2 and page
                  // 0 becomes 1.
                  ShopPageForm.savedPage = ShopPageForm.savedPage + 1 < ShopPageForm.pageCount ? ShopPageForm.savedPage + 1 : ShopPageForm.pageCount - 1;
                  ShopPageForm.pageScroller.animateToIndex((short) ShopPageForm.savedPage);
                  break;
               case 74:
                  // Previous page, clamped at 0.
                  ShopPageForm.savedPage = ShopPageForm.savedPage - 1 >= 0 ? ShopPageForm.savedPage - 1 : 0;
                  ShopPageForm.pageScroller.animateToIndex((short) ShopPageForm.savedPage);
                  break;
               default:
                  break;
            }
            break;
         case 24:
            switch (eventId) {
               case 75:
                  hideStageShop("stageshopplay");
                  break;
               case 76:
                  hideStageShop("stageshopback");
                  break;
               case 77:
                  // The node that raised the event is passed on as the selected item.
                  StageShopScreen.onItemSelected(currentExecutor);
                  break;
               case 78:
                  FormManager.show(null, "buyspecialgift");
                  break;
               default:
                  break;
            }
            break;
         case 25:
            GameProgress.loadPuzzleLevel();
            switch (eventId) {
               case 79:
                  hideSuccessLayer("successrestart");
                  break;
               case 80:
               // Events 80 and 82 both restart menu music and go to the next level through
               // hideSuccessLayer.
               case 82:
                  SoundEffects.playMenuMusic();
                  hideSuccessLayer("successnext");
                  break;
               default:
                  break;
            }
            break;
         case 26:
            switch (eventId) {
               case 83:
                  slideOutPanel(unlockForm, "unclockkeybuy");
                  break;
               case 84:
                  slideOutPanel(unlockForm, "unclockclose");
                  break;
               case 85:
                  slideOutPanel(unlockForm, "unclockbuy");
                  break;
               default:
                  break;
            }
            break;
         case 27:
            switch (eventId) {
               case 86:
                  slideOutPanel(voteForm, "voteNo");
                  break;
               case 87:
                  // The rating link opens only when engine flag 4 is set; the URL is
                  // Constants.rateUrl with the package name put in.
                  if (Engine.hasFlag(4)) {
                     Browser.open(String.format(Constants.rateUrl, AppInfo.getPackageName()));
                  }
                  break;
               default:
                  break;
            }
            break;
         default:
            notHandled = true;
            break;
      }
      return notHandled;
   }

   /**
    * Turns the lottery wheel one step per tick until it reaches the target angle.
    */
   @Override
   public void onTimesUp(short timerId, Object data, int count) {
      // Ticks for other timer ids are ignored.
      if (wheelTimerId == timerId) {
         wheelTick++;
         // wheelDelay starts at 0, so every tick advances one degree until the angle passes 180;
         // after that a degree takes three ticks.
         if (wheelAngle > 180) {
            wheelDelay = 3;
         } else if (wheelAngle > 270) {
            wheelDelay = 5;
         }
         // 转速
         if (wheelTick >= wheelDelay) {
            wheelTick = 0;
            wheelAngle++;
            wheel.setRotation(-wheelAngle);
         }
         // 结束静止不动 转盘
         if (wheelAngle >= wheelTargetAngle) {
            wheel.setRotation(-wheelAngle);
            wheelTargetAngle = 0.0F;
            wheelAngle = 0;
            wheelDelay = 0;
            wheelTick = 0;
            lotterySpinning = false;
            wheelTimerId = -5;
            wheelStopped = true;
            aurelienribon.tweenengine.Tween.to(itemTip, 0, 0.5F).target(itemTip.x + 450.0F, itemTip.y).start(Engine.tweenManager);
         }
      }
   }
}
