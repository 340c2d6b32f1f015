package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cybetix.arcade.GameForm;
import com.game.scene.GameScene;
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

/**
 * Job 6: the in-game props. Level 1 offers props 0, 1 and 2 (world_internal_info gameProp) in the three slots;
 * a new player owns 5 of prop 0 and none of the others (gamePropSaveArr {5, 0, 0, 0}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropsTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void usingAPropSpendsOneAndNoneLeftOffersThreeForGold() {
        // A returning player with 500 gold (set through the game's store before start).
        store(500);
        toLevelOne();
        assertEquals("5", ((TextLabel) GameScene.propCount1.component).text);

        // The prop icons sit on the slots item1..item3. Tapping the first prop loads its bubble (kind 7) into the launcher; one fewer is shown and saved.
        game.tap("item1");
        game.frames(800);
        assertEquals(7, GameForm.currentBubbleType);
        assertEquals("4", ((TextLabel) GameScene.propCount1.component).text);
        assertArrayEquals(new int[] {4, 0, 0, 0}, (int[]) saved("gamePropSaveArr"));

        // None of the second prop (id 1) is left: the buy-3 form (2) opens for it; BUY 3 costs 200 gold.
        game.tap("item2");
        waitForm(2);
        assertEquals(1, frame(game.node("buyballproplabel")));
        game.frames(2000);
        game.tap("buyballyes");
        waitForm(11);
        assertEquals(300, saved("gameGold"));
        assertArrayEquals(new int[] {4, 3, 0, 0}, (int[]) saved("gamePropSaveArr"));
        assertEquals("3", ((TextLabel) GameScene.propCount2.component).text);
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

    private static int frame(Node n) {
        return ReflectionHelpers.getField(n.component, "frame");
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
