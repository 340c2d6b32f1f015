package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the back key closes the top form, the exit form needs two presses, the main menu quits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class BackKeyTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void backClosesTopFormExitNeedsTwoPressesMainMenuQuits() {
        AppActivity activity = game.start();
        // Loading and the splash run first, so the main menu (16) is on top before the first tap.
        game.frames(3000);
        assertEquals(16, game.form());

        // Elsewhere the top form closes: help over the main menu.
        game.tap("mainhelp");
        assertEquals(12, game.form());
        game.back();
        assertEquals(16, game.form());
        // Closing a form with back must not finish the activity; only back on the main menu does.
        assertFalse(activity.isFinishing());

        // The menu's EXIT opens the exit form.
        game.tap("mainexit");
        game.frames(100);
        assertEquals(8, game.form());
        game.back();
        assertEquals("the first press only warns", 8, game.form());
        // The toast text is matched exactly, including its leading and trailing spaces.
        assertEquals(" Press the return key again to exit the game! ", ShadowToast.getTextOfLatestToast());
        game.back();
        assertEquals("the second press closes it", 16, game.form());
        assertFalse(activity.isFinishing());

        // On the main menu the SDK's quit runs; its stand-in finishes the activity.
        game.back();
        assertTrue(activity.isFinishing());
    }
}
