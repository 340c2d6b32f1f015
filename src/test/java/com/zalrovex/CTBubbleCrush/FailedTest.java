package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.saved;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertEquals;

import com.garrilio.lib.runtime.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 10: a lost level (failed form 9) costs a life; replay, skip with 2 keys, and no replay without lives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FailedTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void lostLevelSpendsALifeReplaysAndSkipsWithKeys() {
        // A returning player with 3 lives and 2 level keys (set through the game's store before start), saved just
        // now, so no lives come back for time spent away.
        store(0, 3, "unlockLevelKeyCount", 2, "spaceTimer", System.currentTimeMillis() / 1000L);
        game.toStageShop();
        game.tap("stageplay");
        game.skipTutorial();

        // Out of shots and GIVE UP: the level is lost, one life is spent and saved, the 2 keys offer the skip.
        game.spendShots();
        // Shots spent first bring form 20; the 2 s let its intro end so GIVE UP takes the tap.
        game.waitForm(20);
        game.frames(2000);
        game.tap("endgameBtn");
        game.waitForm(9);
        // 3 lives less the one spent.
        assertEquals(2, saved("gameLife"));
        assertEquals("2", game.text("failedkey"));
        assertEquals(1, frame(game.node("fdmenukey")));

        // PLAY AGAIN starts level 1 again.
        game.frames(3000);
        game.tap("fdreplay");
        game.skipTutorial();
        assertEquals("1", game.text("gamepuzlelevel"));
        // A replay starts again with the full 20 shots.
        assertEquals("20", game.text("gamepuzzlimitshoot"));

        // Lost again (ended from the pause menu): 1 life left. SKIP LEVEL with 2 keys: the keys are spent, level 1
        // counts as passed, level 2 is open, and the map shows.
        endLevel();
        assertEquals(1, saved("gameLife"));
        game.frames(3000);
        game.tap("fdmenukey");
        game.frames(1000);
        // The skip first shows a tip; failedusekey inside it spends the keys.
        game.tap("skipKeyTip", "failedusekey");
        game.waitForm(21);
        assertEquals(0, saved("unlockLevelKeyCount"));
        int[][] levels = (int[][]) saved("levelStateArr");
        // State 2 is won with no stars on the map's 2..5 scale; field 4 of level 2 becomes 1 as
        // the skip opens it.
        assertEquals(2, levels[0][0]);
        assertEquals(1, levels[1][4]);

        // Level 2 from the map, lost with the last life: PLAY AGAIN then goes to the map, not into the level.
        game.frames(2000);
        // A fixed point in 480x854 units, not found through tapLevel, so it holds only where the
        // map stands after the skip.
        game.tap(240, 522);
        game.waitForm(24);
        assertEquals("2", ((TextLabel) game.node("levelNum").component).text);
        game.tap("stageplay");
        game.skipTutorial();
        endLevel();
        assertEquals(0, saved("gameLife"));
        game.frames(3000);
        game.tap("fdreplay");
        // With no lives the replay goes to the map (21); the further 2 s show that no level then
        // opens.
        game.waitForm(21);
        game.frames(2000);
        assertEquals(21, game.form());
        game.stop();
    }

    /** MENU -> MAIN MENU -> END LEVEL: the failed form. */
    private void endLevel() {
        // Each wait is followed by frames so that form's intro ends before the next tap.
        game.tap("gamepuzzlemenu");
        game.waitForm(18);
        game.frames(1500);
        game.tap("homeBtn");
        game.waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        game.waitForm(9);
    }
}
