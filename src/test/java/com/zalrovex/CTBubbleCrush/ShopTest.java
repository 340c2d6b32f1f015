package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.game.stage.PropSellItem;
import com.game.stage.ShopPageForm;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the shop (form 22) from the level map, its pages and buying upgrades with gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the map's tiles make the legacy canvas' draw log grow without end
public class ShopTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void buysUpgradesWithGoldAndMarksThemSold() {
        // Gold through the game's own store before start: earning 1500 gold by play would take many levels.
        // The other keys are the ones the first run stores, so the game skips its first-run seeding.
        store(1500, 15);
        game.start();
        game.until(() -> game.form() == 16);
        game.frames(2500); // the PLAY button grows in
        game.tap("puzzle");
        game.until(() -> game.form() == 10); // the map opens the stage shop and the first-gift offer by itself
        game.tap("firstgiftclose");
        game.until(() -> game.form() == 24);
        game.tap("stageback");
        game.until(() -> game.form() == 21);
        game.tap("puzzleshopbtn");
        game.until(() -> game.form() == 22);
        game.frames(3000); // the shop slides down into place
        assertEquals(0, frame(game.node("pagelabel")));

        // Page 0, first item (index 0, 300 gold): life cap +2. The finger slides a little on the item: still a
        // tap, and the pages turn afterwards as before.
        game.drag(100, 195, 110, 195);
        game.frames(2000);
        game.tap("buytipbg", "buytipbtn");
        game.frames(1500);
        // 1500 - 300 = 1200, in memory and in the store alike.
        assertEquals(1200, GameProgress.gold);
        assertEquals(1200, Storage.getInt("gameGold"));
        assertEquals(17, Storage.getInt("lifeMax"));
        // Entry i of isPropSellArr marks shop item i as sold.
        assertEquals(1, ((int[]) Storage.getObject("isPropSellArr"))[0]);
        assertTrue(((PropSellItem) ShopPageForm.pageItems.get(0)).selloutLabel.isVisible());
        assertFalse(((PropSellItem) ShopPageForm.pageItems.get(1)).selloutLabel.isVisible());

        // Page 1, second item (index 4, 400 gold): a life regenerates 2 minutes sooner.
        game.tap("shopnext");
        game.frames(1500);
        assertEquals(1, frame(game.node("pagelabel")));
        buyItemAt(1);
        // Two minutes sooner brings the regeneration interval to 33.
        assertEquals(33, Storage.getInt("lifeMinuteMax"));
        assertEquals(33, GameProgress.lifeMinuteMax);

        // Page 2, second item (index 7, 500 gold): 2 more shots at the start of every level.
        game.tap("shopnext");
        game.frames(1500);
        assertEquals(2, frame(game.node("pagelabel")));
        buyItemAt(1);
        assertEquals(2, Storage.getInt("startShootBallCountForever"));
        // 1500 - 300 - 400 - 500 = 300.
        assertEquals(300, Storage.getInt("gameGold"));
        assertEquals("300", ((TextLabel) GameScene.selectCoin.component).text);
        // Only the first 9 entries are compared; items 0, 4 and 7 are sold.
        assertArrayEquals(new int[] {1, 0, 0, 0, 1, 0, 0, 1, 0}, java.util.Arrays.copyOf((int[]) Storage.getObject("isPropSellArr"), 9));

        // Third item of page 2 (index 8) costs 1200: with 300 gold the coin tip opens with the toast.
        buyItemAt(2);
        // 300 < 1200: nothing is bought and the coin tip (6) opens instead.
        assertEquals(6, game.form());
        assertEquals("Insufficient Gold Coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(300, Storage.getInt("gameGold"));
        assertEquals(0, ((int[]) Storage.getObject("isPropSellArr"))[8]);
        assertFalse(((PropSellItem) ShopPageForm.pageItems.get(8)).selloutLabel.isVisible());
        game.stop();
    }

    /** Taps the item in column col of the shown page, then the BUY button of the tip that slides in. */
    private void buyItemAt(int col) {
        // Columns sit 140 px apart from x 100: col 0, 1 and 2 are tapped at x 100, 240 and 380,
        // all at y 195.
        game.tap(100 + col * 140, 195);
        game.frames(2000);
        game.tap("buytipbg", "buytipbtn");
        game.frames(1500);
    }
}
