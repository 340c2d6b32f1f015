package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;

import com.cybetix.arcade.GameForm;
import com.garrilio.lib.runtime.Node;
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
import org.robolectric.util.ReflectionHelpers;

/** Job 10: a lost level (failed form 9) costs a life; replay, skip with 2 keys, and no replay without lives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FailedTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void lostLevelSpendsALifeReplaysAndSkipsWithKeys() {
        // A returning player with 3 lives and 2 level keys (set through the game's store before start).
        store(3, 2);
        toStageShop();
        game.tap("stageplay");
        skipTutorial();

        // Out of shots and GIVE UP: the level is lost, one life is spent and saved, the 2 keys offer the skip.
        spendShots();
        waitForm(20);
        game.frames(2000);
        game.tap("endgameBtn");
        waitForm(9);
        assertEquals(2, saved("gameLife"));
        assertEquals("2", text("failedkey"));
        assertEquals(1, frame(game.node("fdmenukey")));

        // PLAY AGAIN starts level 1 again.
        game.frames(3000);
        game.tap("fdreplay");
        skipTutorial();
        assertEquals("1", text("gamepuzlelevel"));
        assertEquals("20", text("gamepuzzlimitshoot"));

        // Lost again (ended from the pause menu): 1 life left. SKIP LEVEL with 2 keys: the keys are spent, level 1
        // counts as passed, level 2 is open, and the map shows.
        endLevel();
        assertEquals(1, saved("gameLife"));
        game.frames(3000);
        game.tap("fdmenukey");
        game.frames(1000);
        game.tap("skipKeyTip", "failedusekey");
        waitForm(21);
        assertEquals(0, saved("unlockLevelKeyCount"));
        int[][] levels = (int[][]) saved("levelStateArr");
        assertEquals(2, levels[0][0]);
        assertEquals(1, levels[1][4]);

        // Level 2 from the map, lost with the last life: PLAY AGAIN then goes to the map, not into the level.
        game.frames(2000);
        game.tap(240, 522);
        waitForm(24);
        assertEquals("2", ((TextLabel) game.node("levelNum").component).text);
        game.tap("stageplay");
        skipTutorial();
        endLevel();
        assertEquals(0, saved("gameLife"));
        game.frames(3000);
        game.tap("fdreplay");
        waitForm(21);
        game.frames(2000);
        assertEquals(21, game.form());
        game.stop();
    }

    /** MENU -> MAIN MENU -> END LEVEL: the failed form. */
    private void endLevel() {
        game.tap("gamepuzzlemenu");
        waitForm(18);
        game.frames(1500);
        game.tap("homeBtn");
        waitForm(19);
        game.frames(2000);
        game.tap("quitgameplay");
        waitForm(9);
    }

    /**
     * Shoots until the level takes no more shots. Each bubble goes to the other colour's side (red to the right,
     * yellow to the left), where nothing of its own colour is near, so the grid is never cleared.
     */
    private void spendShots() {
        while (game.form() == 11) {
            String before = text("gamepuzzlimitshoot");
            game.drag(240, 500, GameForm.currentBubbleType == 0 ? 430 : 50, 300);
            for (int t = 0; t < 5000 && game.form() == 11 && text("gamepuzzlimitshoot").equals(before); t += 100) {
                game.frames(100);
            }
            game.frames(500);
        }
    }

    /** Waits for the level (1 or 2) and its tutorial, and skips the tutorial with NEXT. */
    private void skipTutorial() {
        waitForm(11);
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            game.frames(100);
        }
        game.tap(180, 820);
        game.frames(500);
    }

    /**
     * Main menu -> PLAY -> map: the map walks to level 1 and opens its stage shop. The first-gift offer that the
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

    private static int frame(Node n) {
        return ReflectionHelpers.getField(n.component, "frame");
    }

    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.dat");
    }

    /** A returning player's save with these lives and level keys, written before the game starts. */
    private static void store(int lives, int keys) {
        Storage.open(saveFile());
        Storage.put("gameOnce", false);
        Storage.put("gameGold", 0);
        Storage.put("gameLife", lives);
        Storage.put("lifeMax", 15);
        Storage.put("lifeMinuteMax", 35);
        Storage.put("unlockLevelKeyCount", keys);
        // Saved just now, so no lives come back for time spent away.
        Storage.put("spaceTimer", System.currentTimeMillis() / 1000L);
        Storage.save();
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
