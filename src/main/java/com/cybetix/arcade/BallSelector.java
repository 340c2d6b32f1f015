/*
 * Chooses the next ball type for each shot and counts how many balls of each slot are on the
 * board. setSequence must run before pickType, recordHit, undoHit or isSlotActive, because it
 * allocates hitCounts with one entry per element of the vector. recordHit and undoHit keep
 * hitCounts and pickedTotal current as balls appear and leave. pickType reads those counts to
 * choose among the ball types still present. Of the public static fields, only the bonus chances
 * and counts are used by pickType, and only tilePool is used by fillPool.
 */
package com.cybetix.arcade;

import android.util.Log;

import com.garrilio.lib.Config;

import java.util.Random;
import java.util.Vector;

public final class BallSelector {
   /**
    * Half the configured screen size, truncated; for example, a width of 481 gives 240.
    */
   public static final int CENTER_X = (int)(Config.CONF_SCREEN_WIDTH * 0.5D);
   public static final int CENTER_Y = (int)(Config.CONF_SCREEN_HEIGHT * 0.5D);
   public static int paintCount0 = 0;
   public static int paintCount1 = 0;
   public static int paintCount2 = 0;
   public static int paintCount3 = 0;
   public static int paintCount4 = 0;
   public static int paintCount5 = 0;
   public static int paintCount6 = 0;
   public static int spreadCount0 = 0;
   public static int spreadCount1 = 0;
   public static int spreadCount2 = 0;
   public static int spreadCount3 = 0;
   public static int spreadCount4 = 0;
   public static int spreadCount5 = 0;
   public static int spreadCount6 = 0;
   public static int starCount = 0;
   public static int gemCount = 0;
   public static int coinCount = 0;
   public static int mimicCount = 0;
   public static int iceCount = 0;
   public static int colorBombCount = 0;
   public static int impPropCount = 0;
   public static int bossCount = 0;
   public static int dropsCount = 0;
   public static int dropsCollected = 0;
   public static int brokenLidCount = 0;
   private static int internalTally = 0;
   public static double bonusChance7 = 0.0D;
   public static double bonusChance8 = 0.0D;
   public static double bonusChance9 = 0.0D;
   public static double bonusChance47 = 0.0D;
   public static double bonusCount7 = 0.0D;
   public static double bonusCount8 = 0.0D;
   public static double bonusCount9 = 0.0D;
   public static double bonusCount47 = 0.0D;
   public static int bottomLineY = 600;
   public static boolean nextBallReady = true;
   public static Vector tilePool = new Vector();
   public static boolean launcherReady = true;
   public static boolean swapFinished = true;
   public static boolean launcherShown = true;
   public static boolean nextBallShown = true;
   private Vector sequence = null;
   /**
    * One counter per sequence slot. pickType reads index t, t+30 and t+39 for t from 0 to 6, so
    * the array needs at least 46 entries.
    */
   private int[] hitCounts = null;
   /**
    * The value -2 lets the same type come out twice in a row; a third consecutive pick of that
    * type is rolled once more.
    */
   public int repeatCount = -2;
   public int lastPicked = -1;
   private int pickedTotal = 0;

   /**
    * Appends 100 sprites at (0, 0) whose third argument runs from 0 to 99; each call adds another
    * 100.
    */
   public static void fillPool() {
      if(tilePool == null) {
         tilePool = new Vector();
      }

      for(int index = 0; index < 100; ++index) {
         BallSprite sprite = new BallSprite(0, 0, index % 100);
         tilePool.addElement(sprite);
      }

   }

   public final int getPickedTotal() {
      return this.pickedTotal;
   }

   public final int pickType(Random random) {
      int picked;
      while(true) {
         // special balls are rolled first, each with its own chance
         if(bonusChance7 > 0.0D || bonusChance9 > 0.0D || bonusChance8 > 0.0D || bonusChance47 > 0.0D) {
            double roll = Math.random();
            if(roll <= 0.25D) {
               if(Math.random() <= bonusChance7) {
                  picked = 7;
                  ++bonusCount7;
               } else {
                  picked = -1;
               }
            } else if(roll <= 0.5D) {
               if(Math.random() <= bonusChance8) {
                  picked = 8;
                  ++bonusCount8;
               } else {
                  picked = -1;
               }
            } else if(roll <= 0.75D) {
               if(Math.random() <= bonusChance9) {
                  picked = 9;
                  ++bonusCount9;
               } else {
                  picked = -1;
               }
            } else if(roll < 1.0D && Math.random() <= bonusChance47) {
               picked = 47;
               ++bonusCount47;
            } else {
               picked = -1;
            }

            if(picked >= 0) {
               return picked;
            }
         }

         // nextInt() % 7 lies in -6..6, and negating gives 0..6; for example, -3 becomes 3.
         int wanted = random.nextInt() % 7;
         if(wanted < 0) {
            Log.e("tag", "   select  ===  " + wanted);
            wanted = -wanted;
         }

         // Caps the walk at wanted × 50 steps, with at least 50, so it ends even when no type has
         // a ball left.
         int attempts = wanted * 50;
         if(attempts <= 0) {
            attempts = 50;
         }

         // walk the seven ball types until the wanted-th one still in use is reached
         picked = -1;
         int found = -1;
         // found starts at -1 and rises once for each type still present, wrapping from 6 back to
         // 0. With wanted 2 the walk stops on the third present type.
         while(found != wanted) {
            ++picked;
            if(picked == 7) {
               picked = 0;
            }

            found = this.hitCounts[picked] == 0 && this.hitCounts[picked + 39] == 0 && this.hitCounts[picked + 30] == 0 ? found : found + 1;
            // The fallback runs as soon as attempts drops below zero, even on a step where found
            // has just matched.
            if(attempts >= 0) {
               --attempts;
               continue;
            }

            // out of attempts: fall back to the last type found in use
            picked = 0;
            // Scans slots in rising order, so the last nonzero slot in 30–36, 39–45 or 48–54
            // decides the type; when there is none, the type stays 0.
            for(int slot = 0; slot < this.hitCounts.length; ++slot) {
               if(this.hitCounts[slot] != 0) {
                  if(slot >= 39 && slot <= 45) {
                     picked = slot - 39;
                  }

                  if(slot >= 48 && slot <= 54) {
                     picked = slot - 48;
                  }

                  if(slot >= 30 && slot <= 36) {
                     picked = slot - 30;
                  }
               }
            }

            break;
         }

         // limit how often the same type is handed out in a row
         if(this.lastPicked == picked) {
            ++this.repeatCount;
         } else {
            this.repeatCount = -2;
            this.lastPicked = -1;
         }

         this.lastPicked = picked;
         if(this.repeatCount < 0) {
            break;
         }

         this.repeatCount = -2;
         // Reseeds from the clock before the retry, so the retry uses a new random sequence.
         random = new Random(System.currentTimeMillis());
      }

      return picked;
   }

   /**
    * Slots outside the array are ignored, yet pickedTotal still grows when counted is true.
    */
   public final void recordHit(int slot, boolean counted) {
      if(slot >= 0 && slot < this.hitCounts.length) {
         ++this.hitCounts[slot];
      }

      if(counted) {
         ++this.pickedTotal;
      }

   }

   public final void setSequence(Vector items) {
      this.sequence = items;
      this.hitCounts = new int[items.size()];
   }

   /**
    * Only slot is checked against the length, so slot + 39 must also be in range.
    */
   public final boolean isSlotActive(int slot) {
      boolean active;
      if(slot >= 0 && slot < this.hitCounts.length && (this.hitCounts[slot] > 0 || this.hitCounts[slot + 39] > 0 || this.hitCounts[slot + 30] > 0)) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   /**
    * Zeroes the counts but keeps the array and sequence; when setSequence has not run, only
    * pickedTotal is cleared.
    */
   public final void reset() {
      this.pickedTotal = 0;
      if(this.hitCounts != null) {
         for(int slot = this.hitCounts.length - 1; slot >= 0; --slot) {
            this.hitCounts[slot] = 0;
         }
      }

   }

   /**
    * Mirrors recordHit; calls must pair with the same arguments so that counts do not go below
    * zero.
    */
   public final void undoHit(int slot, boolean counted) {
      if(slot >= 0 && slot < this.hitCounts.length) {
         --this.hitCounts[slot];
      }

      if(counted) {
         --this.pickedTotal;
      }

   }

   public final void release() {
      this.sequence = null;
   }
}
