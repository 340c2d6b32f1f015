package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.form.ScrollList;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.util.Audio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 2: the main menu's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class MainMenuTest {
    private final GameDriver game = new GameDriver(false);

    /** Robolectric's MediaPlayer plays only sources it is told about: let it play the game's music files. */
    @Before
    public void playableMusic() {
        // Every source gets a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void menuButtonsToggleAudioOpenDialogsLinksAndTheLevelMap() {
        AppActivity activity = game.start();
        game.frames(7000); // loading, splash and the main menu's intro
        assertEquals(16, game.form());

        // Music and sound toggles: the button frame (0 on, 1 off) and the audio switch follow.
        game.tap("mainMusic");
        assertFalse(Audio.musicEnabled);
        assertEquals(1, frame(game.node("mainMusic")));
        // No current music once music is off.
        assertNull("music stopped", Audio.currentMusic());
        game.tap("mainMusic");
        assertTrue(Audio.musicEnabled);
        assertEquals(0, frame(game.node("mainMusic")));
        assertEquals("menu music again", "menu_main.ogg", Audio.currentMusic());
        game.tap("mainSound");
        assertFalse(Audio.soundEnabled);
        assertEquals(1, frame(game.node("mainSound")));
        game.tap("mainSound");
        assertTrue(Audio.soundEnabled);
        assertEquals(0, frame(game.node("mainSound")));

        // EXIT opens the exit form; STAY closes it and the menu answers again (below).
        game.tap("mainexit");
        assertEquals(8, game.form());
        // Waits out the exit form's slide-in so STAY is hit in place.
        game.frames(2100);
        game.tap("exitno");
        game.frames(1200);
        assertEquals(16, game.form());

        // About opens and closes.
        game.tap("aboutbtn");
        assertEquals(1, game.form());
        game.frames(2100); // slides in
        game.tap("aboutclose");
        game.frames(1200); // slides out
        assertEquals(16, game.form());

        // Help shows 14 pages that scroll with a drag, the slip follows, and it closes.
        game.tap("mainhelp");
        assertEquals(12, game.form());
        game.frames(1600); // the form and its close button slide in
        Node form = FormManager.currentForm();
        // The page list is the form's last child.
        ScrollList pages = (ScrollList) form.children.get(form.children.size - 1);
        assertEquals(14, pages.children.size);
        for (int i = 0; i < 14; i++) {
            // Page i shows frame i.
            assertEquals("page " + (i + 1), i, frame(pages.children.get(i)));
        }
        float slipBefore = game.node("slip").y;
        game.drag(240, 600, 240, 300);
        game.frames(100);
        // The drag from y 600 to 300 moves the first page to -300, one to one with the finger.
        assertEquals("pages scrolled up by the drag", -300f, pages.children.get(0).y, 1f);
        assertTrue("the slip moves down", game.node("slip").y > slipBefore);
        game.tap("helpbtn");
        game.frames(1200);
        assertEquals(16, game.form());

        // Vote: the rate link opens the store page, no-thanks closes.
        game.tap("mainvote");
        assertEquals(27, game.form());
        game.frames(2100);
        game.tap("voterate");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        game.tap("voteno");
        game.frames(1200);
        assertEquals(16, game.form());

        // More games opens the publisher's store page.
        game.tap("moregame");
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:" + activity.getPackageName(), more.getDataString());
        assertEquals(16, game.form());

        // EXIT then QUIT ends the game; it starts again for the last step.
        game.tap("mainexit");
        game.frames(2100);
        game.tap("exityes");
        // Checked at once: QUIT finishes the activity without waiting for frames.
        assertTrue(activity.isFinishing());
        // Tears down the finished activity and starts a new one on the same save.
        game.restart();
        game.waitForm(16);
        game.frames(2500);

        // Play wobbles the button, then opens the level map.
        game.tap("puzzle");
        // PLAY wobbles first, so the map is checked after 1.5 s.
        game.frames(1500);
        assertEquals(21, game.form());
        game.stop();
    }
}
