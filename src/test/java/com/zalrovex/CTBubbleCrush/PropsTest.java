package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.saved;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cybetix.arcade.GameForm;
import com.game.scene.GameScene;
import com.garrilio.lib.runtime.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        store(500, 15);
        // store(gold, lives): 500 gold covers one BUY 3 at 200.
        game.toLevelOne();
        assertEquals("5", ((TextLabel) GameScene.propCount1.component).text);

        // The prop icons sit on the slots item1..item3. Tapping the first prop loads its bubble (kind 7) into the launcher; one fewer is shown and saved.
        game.tap("item1");
        game.frames(800);
        assertEquals(7, GameForm.currentBubbleType);
        assertEquals("4", ((TextLabel) GameScene.propCount1.component).text);
        // Saved at once, not at level end: the store already holds 4.
        assertArrayEquals(new int[] {4, 0, 0, 0}, (int[]) saved("gamePropSaveArr"));

        // None of the second prop (id 1) is left: the buy-3 form (2) opens for it; BUY 3 costs 200 gold.
        game.tap("item2");
        game.waitForm(2);
        assertEquals(1, frame(game.node("buyballproplabel")));
        game.frames(2000);
        game.tap("buyballyes");
        game.waitForm(11);
        // 500 - 200 = 300, already in the store.
        assertEquals(300, saved("gameGold"));
        // Prop 0 keeps its 4; prop 1 goes from 0 to 3.
        assertArrayEquals(new int[] {4, 3, 0, 0}, (int[]) saved("gamePropSaveArr"));
        assertEquals("3", ((TextLabel) GameScene.propCount2.component).text);
        game.stop();
    }
}
