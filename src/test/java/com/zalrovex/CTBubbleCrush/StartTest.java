package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.util.Audio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 1: the game starts with loading and splash, then shows the main menu with its music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class StartTest {
    private final GameDriver game = new GameDriver(false);

    /** Robolectric's MediaPlayer plays only sources it is told about: let it play the game's music files. */
    @Before
    public void playableMusic() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void startShowsLoadingThenSplashThenMainMenuWithMusic() {
        game.start();
        assertEquals("loading form first", 14, game.form());
        game.frames(1000);
        assertEquals("splash after 0.8 s", 23, game.form());
        assertFalse("splash hides its label", game.node("label").isVisible());
        game.frames(1400);
        assertEquals("main menu after the splash", 16, game.form());
        assertEquals("the main menu replaces the splash", 1, FormManager.openForms().length);

        for (String name : new String[] {"title", "puzzle", "moregame", "mainhelp", "mainvote", "aboutbtn", "mainMusic",
                "mainSound", "mainexit"}) {
            assertTrue(name + " shown", game.node(name).isVisible());
        }
        assertFalse("the second about button is hidden", game.node("mainabout").isVisible());
        assertEquals("music button shows on", 0, frame(game.node("mainMusic")));
        assertEquals("sound button shows on", 0, frame(game.node("mainSound")));
        assertTrue(Audio.musicEnabled);
        assertEquals("menu music plays", "menu_main.ogg", Audio.currentMusic());

        // The intro: the buttons rise into place, the title fades in, then the play button grows
        // and shakes back to rest.
        assertTrue("the title is still fading in", game.node("title").getAlpha() < 0.5f);
        game.frames(4500);
        assertEquals(430f, game.node("moregame").y, 0.5f);
        assertEquals(640f, game.node("mainMusic").y, 0.5f);
        assertEquals(90f, game.node("title").y, 0.5f);
        assertEquals(1f, game.node("title").getAlpha(), 0.01f);
        Node puzzle = game.node("puzzle");
        assertEquals(1f, puzzle.scaleX, 0.01f);
        assertEquals(0f, puzzle.rotation, 0.5f);

        // The first start seeds the saved progress.
        assertFalse(Storage.getBoolean("gameOnce"));
        assertEquals(0, Storage.getInt("gameGold"));
        assertEquals(15, Storage.getInt("gameLife"));
        assertEquals(15, Storage.getInt("lifeMax"));
        assertEquals(35, Storage.getInt("lifeMinuteMax"));
        game.stop();
    }
}
