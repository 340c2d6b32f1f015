/*
 * Plays named sound and music files through Audio. Every sound effect plays only when the device
 * model is not "GT-I9100", soundOn is true and Audio.soundEnabled is set. The music methods check
 * only Audio.musicEnabled. releaseAll does nothing.
 */
package com.game.core;

import android.os.Build;

import com.garrilio.lib.util.Audio;

public final class SoundEffects {
   /**
    * Gates the sound effects only; the music methods never read it.
    */
   public static boolean soundOn = true;

   public static void playGameComplete() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("game_complete.mp3");
         }
      }

   }

   /**
    * Combos 2 to 5 map to combo_1 to combo_4, and 6 or more plays combo_5; below 2, nothing plays.
    * For example, a combo of 4 plays combo_3.
    */
   public static void playCombo(int combo) {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            if(combo == 2) {
               Audio.playSound("combo_1.mp3");
            }

            if(combo == 3) {
               Audio.playSound("combo_2.mp3");
            }

            if(combo == 4) {
               Audio.playSound("combo_3.mp3");
            }

            if(combo == 5) {
               Audio.playSound("combo_4.mp3");
            }

            if(combo >= 6) {
               Audio.playSound("combo_5.mp3");
            }
         }
      }

   }

   public static void playGameFailed() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("game_failed.mp3");
         }
      }

   }

   /**
    * Ignores soundOn and the device model check.
    */
   public static void playMenuMusic() {
      if(Audio.musicEnabled) {
         Audio.playMusic("menu_main.ogg");
      }

   }

   public static void playPuzzleMusic() {
      if(Audio.musicEnabled) {
         Audio.playMusic("puzzle1.ogg");
      }

   }

   public static void playBubbleBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst.mp3");
         }
      }

   }

   public static void playCoinBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst_coin.mp3");
         }
      }

   }

   public static void playLightningBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst_lightning.mp3");
         }
      }

   }

   /**
    * The only effect here that loads an .ogg file rather than an .mp3.
    */
   public static void playBombBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst_bomb.ogg");
         }
      }

   }

   public static void playCannonShoot() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("cannon_shoot.mp3");
         }
      }

   }

   public static void playStoneBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst_stone.mp3");
         }
      }

   }

   public static void playWoodenBurst() {
      if(!Build.MODEL.equals("GT-I9100") && soundOn) {
         if(Audio.soundEnabled) {
            Audio.playSound("bubble_burst_wooden.mp3");
         }
      }

   }

   public static void releaseAll() {
   }
}
