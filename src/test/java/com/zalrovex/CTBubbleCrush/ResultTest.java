package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.count;
import static com.zalrovex.CTBubbleCrush.GameDriver.saveFile;
import static com.zalrovex.CTBubbleCrush.GameDriver.saved;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybetix.arcade.GameForm;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.store.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 9: a won level (form 25; form 7 from level 42), its stars, score and best, the bonus round, replay and next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void winShowsStarsSavesBestOpensTheNextLevelAndEndsTheGameAtLevel42() {
        game.toStageShop();
        game.tap("stageplay");
        game.waitForm(11);
        // Level 1 (stars at 100 / 30000 / 40000): the red and then the yellow group pop and the grid is empty; the
        // shots left are counted down and the level is won with 1 star, without a bonus round.
        winLevelOne();
        assertEquals(29, ((Animation) game.node("puzzlestar").component).getAction());
        String score = game.text("completegoalscore");
        assertEquals(score, game.text("anothercompletegoalscore"));
        int[][] levels = (int[][]) saved("levelStateArr");
        // Level 1's row: {stars + 2 = 3, score, best = score on a first win, 1 star, 1}.
        assertArrayEquals(new int[] {3, Integer.parseInt(score), Integer.parseInt(score), 1, 1}, levels[0]);
        // Field 4 set to 1 is what store42 uses to make a level reachable: the win opens level 2.
        assertEquals(1, levels[1][4]);

        // PLAY AGAIN starts level 1 afresh; winning it again keeps the best of both scores.
        game.frames(1500);
        game.tap("successrestart");
        game.waitForm(11);
        assertEquals("20", game.text("gamepuzzlimitshoot"));
        assertEquals("0", game.text("gamepuzzleshoot"));
        winLevelOne();
        // After two wins the best is the higher of the two scores, whichever came first.
        int best = Math.max(Integer.parseInt(score), Integer.parseInt(game.text("completegoalscore")));
        assertEquals(String.valueOf(best), game.text("anothercompletegoalscore"));
        assertEquals(best, ((int[][]) saved("levelStateArr"))[0][2]);

        // NEXT goes to the map, which walks on to level 2, opens it and shows its stage shop.
        game.frames(1500);
        game.tap("puzcompletenext");
        game.waitForm(21);
        game.waitForm(24);
        assertEquals("2", game.text("levelNum"));
        // Walking to level 2 sets its field 0 to 1, the open look.
        assertEquals(1, ((int[][]) saved("levelStateArr"))[1][0]);
        game.stop();

        // Level 42, the last one (stars at 265 / 4210 / 8420): progress set through the store, then the game is
        // started again; the map walks to level 42.
        store42();
        // store42 wrote the save while the game was stopped, so this start reads level 42's
        // progress.
        game.toStageShop();
        assertEquals("42", game.text("levelNum"));
        game.tap("stageplay");
        game.waitForm(11);
        waitForInput();
        // Its grid is a green group (kind 2) on the left and a purple one (4) on the right; a player shoots each
        // bubble at its own colour until both are gone.
        for (int shot = 0; shot < 6 && count(2, 4, 41, 43) > 0; shot++) {
            // Green is aimed left (x 100), anything else right (x 380). At most 6 shots, so a miss
            // cannot loop for ever; the count also takes kinds 41 and 43.
            game.shoot(GameForm.currentBubbleType == 2 ? 100 : 380, 300);
        }
        // A 3-star win (saved) plays the bonus round first: its panel comes in, with the bonus grid of
        // extra_level_world_data (kind 28 blocks), the level's 30 shots again and yellow bubbles (level 42's
        // bubbleCoin 1).
        for (int t = 0; t < 10000 && !game.node("hintlabel").isVisible(); t += 100) {
            // Up to 10 s for the bonus panel; if it never shows, the asserts below fail.
            game.frames(100);
        }
        // Row 41 is level 42; field 3 holds its stars.
        assertEquals(3, ((int[][]) saved("levelStateArr"))[41][3]);
        assertTrue(game.node("hintlabel").isVisible());
        waitForInput();
        assertTrue(count(28) > 0);
        assertEquals("30", game.text("gamepuzzlimitshoot"));
        // Kind 1: the yellow bubbles of the bonus round.
        assertEquals(1, GameForm.currentBubbleType);
        game.shoot(240, 300);
        assertEquals("29", game.text("gamepuzzlimitshoot"));
        // The player ends the bonus round from the pause menu: level 42 ends with the endgame form (7), whose MAP
        // button goes to the map.
        game.tap("gamepuzzlemenu");
        game.waitForm(18);
        game.frames(1500);
        game.tap("pausemenu");
        game.waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        game.waitForm(7);
        game.frames(2000);
        game.tap("endgamemap");
        game.waitForm(21);
        game.stop();
    }

    /** Runs frames until the level's intro is over and it takes shots. */
    private void waitForInput() {
        game.until(() -> GameForm.inputEnabled);
    }

    /** Skips level 1's tutorial (NEXT), shoots the red bubble at the red group and the yellow one at the yellow group. */
    private void winLevelOne() {
        game.skipTutorial();
        game.shoot(100, 300);
        game.shoot(380, 300);
        game.waitForm(25);
    }

    /** Levels 1 to 41 done with 3 stars and level 42 reachable; the map has not walked there yet. */
    private static void store42() {
        // The save file is written directly before start; the next start reads these values.
        Storage.open(saveFile());
        // 60 rows of 5 fields. Rows 0 to 40 are levels 1 to 41, each with 5 = 3 stars + 2 in field
        // 0 and 3 stars in field 3.
        int[][] levels = new int[60][5];
        for (int i = 0; i < 41; i++) {
            levels[i] = new int[] {5, 1000, 1000, 3, 1};
        }
        // Only field 4 of level 42 is set: reachable, with no look, score or stars yet.
        levels[41][4] = 1;
        Storage.put("levelStateArr", levels);
        Storage.put("puzzleLevel", 41);
        Storage.put("firstEnterGame", true);
        Storage.save();
    }
}
