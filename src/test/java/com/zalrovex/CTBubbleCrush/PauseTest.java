package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;

import com.garrilio.lib.form.FormManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: pausing a level (form 18) and ending it through the quit form (19). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void pauseContinueKeepOnAndEndTheLevel() {
        game.toLevelOne();

        // MENU pauses; CONTINUE closes the pause form and the level takes shots again.
        game.tap("gamepuzzlemenu");
        game.waitForm(18);
        game.frames(1500);
        game.tap("pausecontinue");
        game.waitForm(11);
        // A shot fired by dragging in the aim area; the limit falling from 20 to 19 shows input
        // came back after the pause.
        game.drag(240, 500, 100, 300);
        game.frames(2500);
        assertEquals("19", game.text("gamepuzzlimitshoot"));

        // LEVEL MAP asks first (form 19); KEEP ON closes both forms and the level goes on.
        game.tap("gamepuzzlemenu");
        game.waitForm(18);
        game.frames(1500);
        game.tap("pausemenu");
        game.waitForm(19);
        game.frames(2000);
        game.tap("quitgameclose");
        game.waitForm(11);
        // Only the level form (11) is left: KEEP ON closed both the quit form and the pause form.
        assertEquals(1, FormManager.openForms().length);

        // The back key pauses too; MAIN MENU -> END LEVEL ends the level as a loss (failed form 9), whose LEVEL MAP
        // button goes to the map.
        game.back();
        game.waitForm(18);
        game.frames(1500);
        game.tap("homeBtn");
        game.waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        game.waitForm(9);
        game.frames(3000);
        game.tap("fdmenu");
        game.waitForm(21);
        game.stop();
    }
}
