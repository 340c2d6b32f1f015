package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;

import com.cybetix.arcade.GameForm;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.TextLabel;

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
        toLevelOne();

        // MENU pauses; CONTINUE closes the pause form and the level takes shots again.
        game.tap("gamepuzzlemenu");
        waitForm(18);
        game.frames(1500);
        game.tap("pausecontinue");
        waitForm(11);
        game.drag(240, 500, 100, 300);
        game.frames(2500);
        assertEquals("19", text("gamepuzzlimitshoot"));

        // LEVEL MAP asks first (form 19); KEEP ON closes both forms and the level goes on.
        game.tap("gamepuzzlemenu");
        waitForm(18);
        game.frames(1500);
        game.tap("pausemenu");
        waitForm(19);
        game.frames(2000);
        game.tap("quitgameclose");
        waitForm(11);
        assertEquals(1, FormManager.openForms().length);

        // The back key pauses too; MAIN MENU -> END LEVEL ends the level as a loss (failed form 9), whose LEVEL MAP
        // button goes to the map.
        game.back();
        waitForm(18);
        game.frames(1500);
        game.tap("homeBtn");
        waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        waitForm(9);
        game.frames(3000);
        game.tap("fdmenu");
        waitForm(21);
        game.stop();
    }

    /** Main menu -> map -> stage shop -> PLAY; level 1's tutorial is skipped with NEXT. */
    private void toLevelOne() {
        game.start();
        waitForm(16);
        game.frames(2000);
        game.tap("puzzle");
        waitForm(24);
        game.frames(1500);
        if (game.form() == 10) {
            game.tap("firstgiftclose");
            waitForm(24);
        }
        game.tap("stageplay");
        waitForm(11);
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            game.frames(100);
        }
        game.tap(180, 820);
        game.frames(500);
    }

    /** Runs frames until the top form is id, for at most 30 s of game time. */
    private void waitForm(int id) {
        for (int t = 0; t < 30000 && game.form() != id; t += 100) {
            game.frames(100);
        }
        assertEquals(id, game.form());
    }

    private String text(String... path) {
        return ((TextLabel) game.node(path).component).text;
    }
}
