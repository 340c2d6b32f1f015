package com.game.stage;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;
import com.game.scene.GameScene;
import com.garrilio.lib.GameContext;
import com.garrilio.lib.form.FormManager;

/**
 * Runs after the pop tween; shop id 10 opens the coin tip instead of sliding in the buy panel.
 */
final class PropSellTipCallback implements k {
    final PropSellItem owner;

    PropSellTipCallback(PropSellItem propSellItem) {
        this.owner = propSellItem;
    }

    @Override
    public final void a() {
        if (GameScene.selectedShopId == 10) {
            FormManager.show(null, "cointip");
        } else {
            g.a(ShopPageForm.buyTipBg, 0, 1.0f).a(aurelienribon.tweenengine.a.e.b).a(75.0f, 300.0f).a(GameContext.tweenManager);
        }
    }
}
