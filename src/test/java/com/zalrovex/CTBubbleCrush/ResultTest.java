package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybetix.arcade.GameForm;
import com.cybetix.arcade.PuzzleBubble;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 9: a won level (form 25; form 7 from level 42), its stars, score and best, the bonus round, replay and next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void winShowsStarsSavesBestOpensTheNextLevelAndEndsTheGameAtLevel42() {
        toStageShop();
        game.tap("stageplay");
        waitForm(11);
        // Level 1 (stars at 100 / 30000 / 40000): the red and then the yellow group pop and the grid is empty; the
        // shots left are counted down and the level is won with 1 star, without a bonus round.
        winLevelOne();
        assertEquals(29, ((Animation) game.node("puzzlestar").component).getAction());
        String score = text("completegoalscore");
        assertEquals(score, text("anothercompletegoalscore"));
        int[][] levels = (int[][]) saved("levelStateArr");
        assertArrayEquals(new int[] {3, Integer.parseInt(score), Integer.parseInt(score), 1, 1}, levels[0]);
        assertEquals(1, levels[1][4]);

        // PLAY AGAIN starts level 1 afresh; winning it again keeps the best of both scores.
        game.frames(1500);
        game.tap("successrestart");
        waitForm(11);
        assertEquals("20", text("gamepuzzlimitshoot"));
        assertEquals("0", text("gamepuzzleshoot"));
        winLevelOne();
        int best = Math.max(Integer.parseInt(score), Integer.parseInt(text("completegoalscore")));
        assertEquals(String.valueOf(best), text("anothercompletegoalscore"));
        assertEquals(best, ((int[][]) saved("levelStateArr"))[0][2]);

        // NEXT goes to the map, which walks on to level 2, opens it and shows its stage shop.
        game.frames(1500);
        game.tap("puzcompletenext");
        waitForm(21);
        waitForm(24);
        assertEquals("2", text("levelNum"));
        assertEquals(1, ((int[][]) saved("levelStateArr"))[1][0]);
        game.stop();

        // Level 42, the last one (stars at 265 / 4210 / 8420): progress set through the store, then the game is
        // started again; the map walks to level 42.
        store42();
        toStageShop();
        assertEquals("42", text("levelNum"));
        game.tap("stageplay");
        waitForm(11);
        waitForInput();
        // Its grid is a green group (kind 2) on the left and a purple one (4) on the right; a player shoots each
        // bubble at its own colour until both are gone.
        for (int shot = 0; shot < 6 && count(2, 4, 41, 43) > 0; shot++) {
            shoot(GameForm.currentBubbleType == 2 ? 100 : 380, 300);
        }
        // A 3-star win (saved) plays the bonus round first: its panel comes in, with the bonus grid of
        // extra_level_world_data (kind 28 blocks), the level's 30 shots again and yellow bubbles (level 42's
        // bubbleCoin 1).
        for (int t = 0; t < 10000 && !game.node("hintlabel").isVisible(); t += 100) {
            game.frames(100);
        }
        assertEquals(3, ((int[][]) saved("levelStateArr"))[41][3]);
        assertTrue(game.node("hintlabel").isVisible());
        waitForInput();
        assertTrue(count(28) > 0);
        assertEquals("30", text("gamepuzzlimitshoot"));
        assertEquals(1, GameForm.currentBubbleType);
        shoot(240, 300);
        assertEquals("29", text("gamepuzzlimitshoot"));
        // The player ends the bonus round from the pause menu: level 42 ends with the endgame form (7), whose MAP
        // button goes to the map.
        game.tap("gamepuzzlemenu");
        waitForm(18);
        game.frames(1500);
        game.tap("pausemenu");
        waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        waitForm(7);
        game.frames(2000);
        game.tap("endgamemap");
        waitForm(21);
        game.stop();
    }

    /** Runs frames until the level's intro is over and it takes shots. */
    private void waitForInput() {
        for (int t = 0; t < 15000 && !GameForm.inputEnabled; t += 100) {
            game.frames(100);
        }
        assertTrue(GameForm.inputEnabled);
    }

    /** Skips level 1's tutorial (NEXT), shoots the red bubble at the red group and the yellow one at the yellow group. */
    private void winLevelOne() {
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            game.frames(100);
        }
        game.tap(180, 820);
        game.frames(500);
        shoot(100, 300);
        shoot(380, 300);
        waitForm(25);
    }

    /**
     * Aims by touch from the middle of the aim area to (x, y) and releases; waits until the shot has landed (the
     * shot count changes, at most 5 s) and what it popped or dropped is gone.
     */
    private void shoot(float x, float y) {
        String before = text("gamepuzzlimitshoot");
        game.drag(240, 500, x, y);
        for (int t = 0; t < 5000 && game.form() == 11 && text("gamepuzzlimitshoot").equals(before); t += 100) {
            game.frames(100);
        }
        game.frames(1000);
    }

    /** How many bubbles of these kinds the grid holds. */
    private static int count(int... kinds) {
        int n = 0;
        for (PuzzleBubble[] column : GameForm.grid) {
            for (PuzzleBubble b : column) {
                for (int k : kinds) {
                    if (b != null && b.kind == k) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** Levels 1 to 41 done with 3 stars and level 42 reachable; the map has not walked there yet. */
    private static void store42() {
        Storage.open(saveFile());
        int[][] levels = new int[60][5];
        for (int i = 0; i < 41; i++) {
            levels[i] = new int[] {5, 1000, 1000, 3, 1};
        }
        levels[41][4] = 1;
        Storage.put("levelStateArr", levels);
        Storage.put("puzzleLevel", 41);
        Storage.put("firstEnterGame", true);
        Storage.save();
    }

    /**
     * Main menu -> PLAY -> map: the map walks to the level and opens its stage shop. The first-gift offer that the
     * map shows 0.5 s later (once per run of the app) is closed.
     */
    private void toStageShop() {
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

    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.dat");
    }

    /** A value as written in the save file. */
    @SuppressWarnings("unchecked")
    private static Object saved(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saveFile()))) {
            return ((Map<String, Object>) in.readObject()).get(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
