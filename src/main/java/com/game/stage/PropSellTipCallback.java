/*
 * Runs after a prop's scale-back tween. selectedShopId 10 opens the cointip form, and any other id
 * tweens buyTipBg's type-0 values to 75 and 300 over 1 with an elastic-out ease.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;
import com.garrilio.lib.form.FormManager;

final class PropSellTipCallback implements TweenCallback {
    final PropSellItem owner;

    PropSellTipCallback(PropSellItem propSellItem) {
        this.owner = propSellItem;
    }

    @Override
    public final void onEvent() {
        if (GameScene.selectedShopId == 10) {
            FormManager.show(null, "cointip");
        } else {
            Tween.to(ShopPageForm.buyTipBg, 0, 1.0f).ease(aurelienribon.tweenengine.equations.Elastic.OUT).target(75.0f, 300.0f).start(Engine.tweenManager);
        }
    }
}
