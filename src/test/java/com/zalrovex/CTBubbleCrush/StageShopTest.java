package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrilio.lib.form.FormManager;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: the stage shop (form 24) that the map opens before a level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageShopTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void showsTheLevelSwitchesAndBuysPropsAndStartsTheLevel() {
        // A returning player with 100 gold (set through the game's store before start).
        store(100);
        toStageShop();

        // Level 1's goal and mode: STOP (frame 0), score goal 100, SCORE goal (frame 0, no second number).
        assertEquals("1", text("levelNum"));
        assertEquals(0, frame(game.node("gameType")));
        assertEquals("100", text("goalScore"));
        assertEquals(0, frame(game.node("gameGoals")));
        assertFalse(game.node("goalAnother").isVisible());
        // No prop owned yet: all three slots locked (frame 1).
        for (int i = 1; i <= 3; i++) {
            assertEquals(1, frame(game.node("item" + i)));
        }

        // The gift offer opens (form 4) and closes back to the shop.
        game.tap("giftpack");
        waitForm(4);
        game.tap("specialgiftclose");
        waitForm(24);

        // The player's mistake: LONG AIM (id 0) costs 200 gold. The coin tip (form 6) and a toast come instead,
        // and nothing is taken or given.
        game.tap("item1");
        waitForm(5);
        game.tap("buyspecialyes");
        waitForm(6);
        assertEquals("Insufficient Gold Coins!", ShadowToast.getTextOfLatestToast());
        game.tap("cointipno");
        waitForm(24);
        assertEquals(1, frame(game.node("item1")));
        assertEquals(0, ((int[][]) saved("stageShopPropCountArr"))[0][0]);

        // AIM LINE (id 1) costs 100: 5 uses, switched on (frame 3) and saved; the map's gold shows 0.
        game.tap("item2");
        waitForm(5);
        game.tap("buyspecialyes");
        waitForm(24);
        assertEquals(3, frame(game.node("item2")));
        assertEquals("5", text("item2", "num2"));
        assertArrayEquals(new int[] {5, 1}, ((int[][]) saved("stageShopPropCountArr"))[1]);
        assertEquals("0", ((TextLabel) FormManager.openForms()[0].findChild("cionbar").findChild("selectCoin").component).text);

        // Switch it off (frame 2) and on again: each change is saved.
        game.tap("item2");
        assertEquals(2, frame(game.node("item2")));
        assertEquals(0, ((int[][]) saved("stageShopPropCountArr"))[1][1]);
        game.tap("item2");
        assertEquals(3, frame(game.node("item2")));
        assertEquals(1, ((int[][]) saved("stageShopPropCountArr"))[1][1]);

        // BACK closes the shop over the map; tapping level 1 on the map opens it again.
        game.tap("stageback");
        waitForm(21);
        game.frames(1000);
        game.tap(152, 622);
        waitForm(24);
        assertEquals(3, frame(game.node("item2")));

        // PLAY starts the level (form 11) and spends one use of the switched-on prop; leaving the map saved the gold.
        game.tap("stageplay");
        waitForm(11);
        assertEquals(4, ((int[][]) saved("stageShopPropCountArr"))[1][0]);
        assertEquals(0, saved("gameGold"));
        game.stop();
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
