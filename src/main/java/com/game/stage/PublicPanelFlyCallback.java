package com.game.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class PublicPanelFlyCallback implements TweenCallback {
    final PublicPanel outer;
    final PublicPanel panel;

    PublicPanelFlyCallback(PublicPanel outer, PublicPanel panel) {
        this.outer = outer;
        this.panel = panel;
    }

    @Override
    public final void onEvent() {
        Tween.to(panel,3,0.5f).target(0).start(Engine.tweenManager);
        // Each run adds StageScene.lotteryBonus once more; the button below is then set to the new
        // total.
        GameProgress.lotteryPoints += StageScene.lotteryBonus;
        GameScene.lotteryBtn.setValue(GameProgress.lotteryPoints);
    }
}
