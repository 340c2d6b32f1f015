/*
 * Holds player progress in static fields and moves some of them to and from Storage under fixed
 * keys. Each loader changes its field only when its key exists, so the initial values stand on a
 * first run. updateLives is the life-refill clock: it reads the last saved time in seconds, writes
 * the current time back and grants one life per lifeMinuteMax minutes, up to lifeMax. It then
 * counts lifeMinute down by the leftover minutes, saves lives and lifeMinute, and refreshes the
 * labels.
 */
package com.game.core;

import android.util.Log;

import com.game.scene.GameScene;
import com.garrilio.lib.store.Storage;

import java.util.Calendar;

public final class GameProgress {
   public static long lastTimestamp = 0L;
   public static int unusedCounter = 0;
   public static int[] slotCounts = new int[3];
   public static int[][] stageShopPropCounts = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
   public static int extraCount = 0;
   public static int extraTotal = 0;
   public static int spinCost = 200;
   public static int gold = 0;
   public static int lives = 0;
   public static int[] gamePropCounts = new int[]{0, 0, 0, 0};
   public static int[] foreverProps = new int[]{0, 0, 0, 0};
   public static int[][] railStates = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
   public static int stageCount = 0;
   public static int stageTotal = 0;
   public static int lifeMax = 15;
   public static int lifeMinuteMax = 35;
   public static int lifeMinute = 34;
   public static int lifeSecond = 59;
   public static long spaceTimer = 0L;
   public static int giftOfferPending = 1;
   public static int shopBadge = 1;
   public static int lotteryBadge = 1;
   public static boolean unusedFlag = true;
   private static int internalCount = 0;
   public static int lotteryPoints = 0;
   public static int lotteryNum = 0;
   public static int levelKeys = 0;
   public static int railKeyCount = 0;
   public static boolean firstBuyGift = false;

   public static void loadGold() {
      if(Storage.has("gameGold")) {
         gold = Storage.getInt("gameGold");
      }

   }

   /**
    * Stores the argument rather than the gold field, so callers must pass the value they want
    * kept.
    */
   public static void saveGold(int amount) {
      Storage.put("gameGold", amount);
      Storage.save();
   }

   public static void loadLives() {
      if(Storage.has("gameLife")) {
         lives = Storage.getInt("gameLife");
      }

   }

   public static void loadSpaceTimer() {
      if(Storage.has("spaceTimer")) {
         spaceTimer = Storage.getLong("spaceTimer");
      }

      Log.e("tag", "Player.spaceTimer      ======= " + spaceTimer);
   }

   public static void loadPuzzleLevel() {
      if(Storage.has("puzzleLevel")) {
         GameScene.levelId = Storage.getInt("puzzleLevel");
      }

   }

   public static void loadArcadeLevel() {
      if(Storage.has("arcadeLevel")) {
         GameScene.stageId = Storage.getInt("arcadeLevel");
      }

   }

   public static void loadFreeSpins() {
      if(Storage.has("lotteryNum")) {
         lotteryNum = Storage.getInt("lotteryNum");
      }

   }

   public static void loadStageShopProps() {
      if(Storage.has("stageShopPropCountArr")) {
         stageShopPropCounts = (int[][])Storage.getObject("stageShopPropCountArr");
      }

   }

   public static void saveSpaceTimer() {
      // Seconds since the epoch, the same unit that updateLives compares against.
      long now = Calendar.getInstance().getTimeInMillis() / 1000L;
      Log.e("tag", "spaceTime  Scriptlib    ======= " + now);
      Storage.put("spaceTimer", now);
      Storage.save();
   }

   // refills lives for the time passed since the last stored timestamp
   public static void updateLives() {
      loadSpaceTimer();
      if(Storage.has("lifeMinuteMax")) {
         lifeMinuteMax = Storage.getInt("lifeMinuteMax");
      }

      if(Storage.has("lifeMax")) {
         lifeMax = Storage.getInt("lifeMax");
      }

      if(Storage.has("lifeMinute")) {
         lifeMinute = Storage.getInt("lifeMinute");
      }

      long now = Calendar.getInstance().getTimeInMillis() / 1000L;
      Storage.put("spaceTimer", now);
      Storage.save();
      // For example, 4800 s is 80 minutes, and 80 / 35 gives 2 lives. When spaceTimer is still 0
      // because nothing was stored, the elapsed time is huge and lives fill to lifeMax.
      long periods = (now - spaceTimer) / 60L / lifeMinuteMax;
      if(periods > 0L) {
         lives = (int)(periods + lives);
         if(lives > lifeMax) {
            lives = lifeMax;
         }
      }

      // The remainder of the same division; 80 % 35 leaves 10 minutes, so a lifeMinute of 34
      // becomes 24.
      long minutes = (now - spaceTimer) / 60L % lifeMinuteMax;
      if(lifeMinute >= minutes) {
         lifeMinute = (int)(lifeMinute - minutes);
      } else {
         // When the leftover passes the timer, one more life is granted and the timer wraps; this
         // extra life is capped by lifeMax too.
         if(lives < lifeMax) {
            ++lives;
         }
         // With lifeMinute 5 and 10 leftover minutes, one life is added and the timer becomes 35 −
         // 1 − (10 − 5) = 29.
         lifeMinute = (int)(lifeMinuteMax - 1 - (minutes - lifeMinute));
      }

      Storage.put("gameLife", lives);
      Storage.put("lifeMinute", lifeMinute);
      Storage.save();
      GameScene.refreshLifeLabels();
   }
}
