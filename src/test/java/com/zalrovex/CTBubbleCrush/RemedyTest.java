package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;

import com.cybetix.arcade.GameForm;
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

/** Job 8: out of shots, the remedy form (20) offers 10 more for 600 gold, and its countdown ends the level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemedyTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void playOnForGoldThenTheCountdownEndsTheLevel() {
        // A returning player with 700 gold (set through the game's store before start).
        store(700);
        toLevelOne();

        // Level 1's 20 shots, none of which clears the grid, end in the remedy form.
        spendShots();
        waitForm(20);

        // PLAY ON: 600 gold taken (saved), 10 more shots, and the level goes on.
        game.frames(2000);
        game.tap("playonBtn");
        waitForm(11);
        assertEquals("10", text("gamepuzzlimitshoot"));
        assertEquals(100, saved("gameGold"));

        // Out of shots again; this time the player does nothing and the countdown (10 s) closes the form and
        // ends the level: the failed form (9).
        spendShots();
        waitForm(20);
        waitForm(9);
        game.stop();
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

    private static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.dat");
    }

    /** A returning player's save with 15 lives and the given gold, written before the game starts. */
    private static void store(int gold) {
        Storage.open(saveFile());
        Storage.put("gameOnce", false);
        Storage.put("gameGold", gold);
        Storage.put("gameLife", 15);
        Storage.put("lifeMax", 15);
        Storage.put("lifeMinuteMax", 35);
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
