package com.game.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.core.GameProgress;
import com.game.stage.ShopPageForm;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;
import com.pay.sdk.core.api.Facade;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.CTBubbleCrush.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchases, the stored lives and gold, and the tasks that save a form's changes when it closes. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Test
    public void purchaseRunnablesApplyAndSaveTheirBillingCodesReward() {
        Robolectric.buildActivity(AppActivity.class).setup(); // the billing listener and the save file
        // Lets each purchase below go through.
        Facade.paid = true;

        new BuyFirstGiftRunnable(null).run(); // first gift, billing 5: 10 of every prop
        assertArrayEquals(new int[] {10, 10, 10, 10}, (int[]) Storage.getObject("gamePropSaveArr"));
        // Each stage prop's count is held at index 0.
        for (int[] prop : (int[][]) Storage.getObject("stageShopPropCountArr")) {
            assertEquals(10, prop[0]);
        }
        assertTrue(Storage.getBoolean("firstBuyGift"));

        new BuyInGameGiftRunnable(null).run(); // in-game gift, billing 3: 6 of every game prop
        // 10 + 6 = 16. Gifts add to the saved counts.
        assertArrayEquals(new int[] {16, 16, 16, 16}, (int[]) Storage.getObject("gamePropSaveArr"));

        new BuySpecialGiftRunnable(null).run(); // prop gift pack, billing 6: 10 of every stage prop
        for (int[] prop : (int[][]) Storage.getObject("stageShopPropCountArr")) {
            // 10 from the first gift plus 10 from this pack.
            assertEquals(20, prop[0]);
        }

        // Compared against the lives held before the purchase, not against a fixed number.
        int lives = GameProgress.lives;
        new BuyLivesRunnable(null).run(); // buy lives, billing 1: 30 lives (saved when the map closes)
        assertEquals(lives + 30, GameProgress.lives);
    }

    @Test
    public void livesRegenerateWhileClosedUpToTheCapAndAreSaved() {
        // Gold is cleared in memory so that loadGold must read back the saved 250.
        GameProgress.saveGold(250);
        GameProgress.gold = 0;
        GameProgress.loadGold();
        assertEquals(250, GameProgress.gold);

        // 71.5 minutes closed with a life every 35 minutes: 2 lives, and the running countdown loses 1 minute.
        Storage.put("gameLife", 7);
        Storage.put("lifeMax", 15);
        Storage.put("lifeMinuteMax", 35);
        Storage.put("lifeMinute", 34);
        // spaceTimer is in seconds. 71 * 60 + 30 = 4290 s, which is 71.5 minutes.
        Storage.put("spaceTimer", System.currentTimeMillis() / 1000L - (71 * 60 + 30));
        GameProgress.loadLives();
        GameProgress.updateLives();
        // 7 + 2 = 9, and it is saved at once.
        assertEquals(9, GameProgress.lives);
        assertEquals(9, Storage.getInt("gameLife"));
        // 34 - 1 = 33 minutes to the next life.
        assertEquals(33, Storage.getInt("lifeMinute"));

        // Never past the cap, also when the countdown had run out.
        Storage.put("gameLife", 14);
        Storage.put("lifeMinute", 0);
        Storage.put("spaceTimer", System.currentTimeMillis() / 1000L - (71 * 60 + 30));
        GameProgress.loadLives();
        GameProgress.updateLives();
        // 14 + 2 would give 16, but lifeMax caps it at 15.
        assertEquals(15, Storage.getInt("gameLife"));
    }

    @Test
    public void theShopSavesItsPageWhenItCloses() {
        Robolectric.buildActivity(AppActivity.class).setup();
        FormManager.show("ShopForm", "shop"); // as the map's SHOP button (64) opens it
        FormManager.currentForm().findChild("shopnext").onTouch(0, 0); // next page (73)
        FormManager.closeForm(22); // the shop's BACK closes it: SaveShopPageTask runs
        // One tap of next moved the page from 0 to 1.
        assertEquals(1, Storage.getInt("pageSaveCount"));

        FormManager.show("ShopForm", "shop");
        // The page label's frame shows the page index.
        assertEquals(1, GameDriver.frame(FormManager.currentForm().findChild("pagelabel"))); // reopens on that page
        assertEquals(1, ShopPageForm.savedPage);
    }
}
