package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybetix.arcade.GameForm;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.game.stage.StageScene;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.scene.MapCamera;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.store.Storage;
import com.pay.sdk.core.api.Facade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the paid offers (forms 17, 3, 6, 10, 4, 13) and the billing stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the map's tiles make the legacy canvas' draw log grow without end
public class PaidOffersTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void offersGoToBillingAndOnlyPaidOrFreeCoinsChangeProgress() {
        // No lives left, through the game's own store before start (losing 15 levels by play is too long);
        // spaceTimer = now so no life regenerates meanwhile. The other keys are the ones the first run stores.
        store(0, 0, "spaceTimer", System.currentTimeMillis() / 1000L);
        game.start();
        game.until(() -> game.form() == 16);
        // The PLAY button grows in first, so the tap waits until it is in place.
        game.frames(2500);
        game.tap("puzzle");
        // With no lives the hero's walk to level 1 ends in the out-of-life offer (17) instead of the stage shop.
        game.until(() -> game.form() == 17);
        assertEquals("Insufficient HP!", ShadowToast.getTextOfLatestToast());
        // Each offer form gets time to come in before its button is tapped, as every new form
        // below does.
        game.frames(2000);
        game.tap("outoflifebuy"); // billing 1, unpaid
        game.until(() -> game.form() == 21);
        // With the unpaid answer the offer closes back to the map and lives stay at 0.
        assertEquals(0, GameProgress.lives);

        game.tap("lifeBar"); // buylifetip (3)
        game.until(() -> game.form() == 3);
        game.frames(2000);
        game.tap("buylifeyes"); // billing 1, unpaid
        game.until(() -> game.form() == 21);
        assertEquals(0, GameProgress.lives);
        assertEquals("0", ((TextLabel) GameScene.lifeBar.lifeLabel.component).text);

        game.tap("cionbar"); // cointip (6): free coins come back through onResult
        game.until(() -> game.form() == 6);
        game.frames(2000);
        game.tap("cointipyes");
        game.until(() -> game.form() == 21);
        // Free coins reach the store at once (gameGold is already 100), unlike the paid lives,
        // which are stored only when the map closes.
        assertEquals(100, GameProgress.gold);
        assertEquals(100, Storage.getInt("gameGold"));
        assertEquals("100", ((TextLabel) GameScene.selectCoin.component).text);
        assertEquals("haha... 100", ShadowToast.getTextOfLatestToast());

        // The one paid purchase: 30 lives, applied by AppActivity.onSuccess(1) and saved when the map closes.
        Facade.paid = true;
        game.tap("lifeBar");
        game.until(() -> game.form() == 3);
        game.frames(2000);
        game.tap("buylifeyes");
        game.until(() -> game.form() == 21);
        // Reset straight after the one purchase, so every later offer gets an unpaid answer again.
        Facade.paid = false;
        assertEquals(30, GameProgress.lives);
        assertEquals("30", ((TextLabel) GameScene.lifeBar.lifeLabel.component).text);
        game.tap("puzselectback");
        game.until(() -> game.form() == 16);
        assertEquals(30, Storage.getInt("gameLife"));

        // Back on the map the first-gift offer (10) comes up.
        game.frames(2500);
        game.tap("puzzle");
        game.until(() -> game.form() == 10);
        game.frames(2000);
        game.tap("firstgiftbuy"); // billing 5, unpaid
        game.until(() -> game.form() == 21);
        // An unpaid first gift stores neither its flag nor any props, and the gift button stays
        // up.
        assertFalse(Storage.has("firstBuyGift"));
        assertFalse(Storage.has("gamePropSaveArr"));
        assertTrue(GameScene.giftBtn.isVisible());

        // Level 1 -> stage shop -> prop gift pack (4).
        SceneObject level1 = (SceneObject) StageScene.stageNodes.elementAt(0);
        game.frames(2000);
        // Screen point = the node's map position minus the camera, plus half its size: a node at x
        // 300, width 60, with the camera at x 100, is tapped at x 230.
        game.tap(level1.x - MapCamera.getInstance().x + level1.width / 2f, level1.y - MapCamera.getInstance().y + level1.height / 2f);
        game.until(() -> game.form() == 24);
        game.frames(1500);
        game.tap("giftpack");
        game.until(() -> game.form() == 4);
        game.frames(2000);
        game.tap("specialgiftbuy"); // billing 6, unpaid
        game.until(() -> game.form() == 24);
        // The first entry of each row is a count; the unpaid pack leaves every one at 0.
        for (int[] prop : (int[][]) Storage.getObject("stageShopPropCountArr")) {
            assertEquals(0, prop[0]);
        }

        // Nothing in the game opens the in-game gift (13): open it as the engine would. It stops input
        // while shown; the unpaid answer to billing 3 gives input back.
        FormManager.show(null, "ingamegift");
        // Showing the form by itself is enough to turn input off.
        assertFalse(GameForm.inputEnabled);
        game.frames(2000);
        game.tap("ingamegiftbuy");
        game.until(() -> game.form() == 24);
        assertTrue(GameForm.inputEnabled);
        assertFalse(Storage.has("gamePropSaveArr"));
        // Gold is still the 100 free coins: no unpaid offer took or added any.
        assertEquals(100, Storage.getInt("gameGold"));
        game.stop();
    }
}
