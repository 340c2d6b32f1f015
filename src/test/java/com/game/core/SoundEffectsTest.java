package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.util.Audio;

import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** SoundEffects plays its effects through Audio only while sound is on, and music only while music is on. */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

    @Test
    public void effectsFollowTheSoundSwitchAndMusicTheMusicSwitch() throws Exception {
        // Audio needs a context to build its SoundPool and music players.
        Audio.context = Robolectric.buildActivity(HlgeActivity.class).create().get();
        Audio.load("game_complete.mp3", "combo_1.mp3", "combo_5.mp3", "bubble_burst.mp3");
        // Without media info, ShadowMediaPlayer can't prepare the music assets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // any asset plays

        SoundEffects.playGameComplete();
        // The first effect plays while both switches are on.
        assertEquals(1, plays());
        Audio.setSoundEnabled(false); // the main menu's sound toggle
        SoundEffects.playGameComplete();
        SoundEffects.playBubbleBurst();
        SoundEffects.playCombo(6);
        // Audio's switch silences all three kinds of effect.
        assertEquals(1, plays());
        Audio.setSoundEnabled(true);
        // SoundEffects has its own switch as well. Either one being off silences effects.
        SoundEffects.soundOn = false;
        SoundEffects.playBubbleBurst();
        assertEquals(1, plays());
        SoundEffects.soundOn = true;
        SoundEffects.playCombo(1); // a combo of one has no sound
        assertEquals(1, plays());
        SoundEffects.playCombo(9);
        SoundEffects.playBubbleBurst();
        // The combo of nine and the burst add two plays: 1 + 2 = 3.
        assertEquals(3, plays());

        SoundEffects.playMenuMusic();
        assertEquals("menu_main.ogg", Audio.currentMusic());
        Audio.setMusicEnabled(false); // the main menu's music toggle stops it
        // Turning music off stops the current track at once.
        assertNull(Audio.currentMusic());
        SoundEffects.playPuzzleMusic();
        // Music asked for while it is off doesn't start.
        assertNull(Audio.currentMusic());
        Audio.setMusicEnabled(true);
        SoundEffects.playPuzzleMusic();
        assertEquals("puzzle1.ogg", Audio.currentMusic());
    }

    /** How many sounds the SoundPool of Audio has played, as ShadowSoundPool records them. */
    private static int plays() throws Exception {
        // pool and playedSounds are private, so both are read by reflection.
        Field pool = Audio.class.getDeclaredField("pool");
        pool.setAccessible(true);
        ShadowSoundPool shadow = shadowOf((SoundPool) pool.get(null));
        Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
        played.setAccessible(true);
        return ((List<?>) played.get(shadow)).size();
    }
}
