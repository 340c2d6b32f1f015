package com.game.stage;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.RenderHelper;

final class PublicPanelFlyCallback implements k {
    final PublicPanel outer;
    final PublicPanel panel;

    PublicPanelFlyCallback(PublicPanel outer, PublicPanel panel) {
        this.outer = outer;
        this.panel = panel;
    }

    @Override
    public final void a() {
        g.a(panel,3,0.5f).c(0).a(RenderHelper.defaultEase);
        // Each run adds StageScene.lotteryBonus once more; the button below is then set to the new
        // total.
        GameProgress.lotteryPoints += StageScene.lotteryBonus;
        GameScene.lotteryBtn.setValue(GameProgress.lotteryPoints);
    }
}
