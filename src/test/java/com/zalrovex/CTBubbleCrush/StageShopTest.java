package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.saved;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the stage shop (form 24) that the map opens before a level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageShopTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void showsTheLevelSwitchesAndBuysPropsAndStartsTheLevel() {
        // A returning player with 100 gold (set through the game's store before start).
        store(100, 15);
        game.toStageShop();

        // Level 1's goal and mode: STOP (frame 0), score goal 100, SCORE goal (frame 0, no second number).
        assertEquals("1", game.text("levelNum"));
        assertEquals(0, frame(game.node("gameType")));
        assertEquals("100", game.text("goalScore"));
        assertEquals(0, frame(game.node("gameGoals")));
        assertFalse(game.node("goalAnother").isVisible());
        // No prop owned yet: all three slots locked (frame 1).
        for (int i = 1; i <= 3; i++) {
            assertEquals(1, frame(game.node("item" + i)));
        }

        // The gift offer opens (form 4) and closes back to the shop.
        game.tap("giftpack");
        game.waitForm(4);
        game.tap("specialgiftclose");
        game.waitForm(24);

        // The player's mistake: LONG AIM (id 0) costs 200 gold. The coin tip (form 6) and a toast come instead,
        // and nothing is taken or given.
        game.tap("item1");
        game.waitForm(5);
        game.tap("buyspecialyes");
        game.waitForm(6);
        assertEquals("Insufficient Gold Coins!", ShadowToast.getTextOfLatestToast());
        game.tap("cointipno");
        game.waitForm(24);
        assertEquals(1, frame(game.node("item1")));
        assertEquals(0, ((int[][]) saved("stageShopPropCountArr"))[0][0]);

        // AIM LINE (id 1) costs 100: 5 uses, switched on (frame 3) and saved; the map's gold shows 0.
        game.tap("item2");
        game.waitForm(5);
        game.tap("buyspecialyes");
        game.waitForm(24);
        assertEquals(3, frame(game.node("item2")));
        assertEquals("5", game.text("item2", "num2"));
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
        game.waitForm(21);
        game.frames(1000);
        game.tap(152, 622);
        game.waitForm(24);
        assertEquals(3, frame(game.node("item2")));

        // PLAY starts the level (form 11) and spends one use of the switched-on prop; leaving the map saved the gold.
        game.tap("stageplay");
        game.waitForm(11);
        assertEquals(4, ((int[][]) saved("stageShopPropCountArr"))[1][0]);
        assertEquals(0, saved("gameGold"));
        game.stop();
    }
}
