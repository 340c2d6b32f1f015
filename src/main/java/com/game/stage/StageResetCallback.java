package com.game.stage;

import aurelienribon.tweenengine.k;

/**
 * Tween completion callback that ends the entering state once the rail progress has been checked.
 */
final class StageResetCallback implements k {
    final StageScene stage;

    StageResetCallback(StageScene stageScene) {
        this.stage = stageScene;
    }

    @Override
    public final void a() {
        StageScene.checkRailProgress();
        StageScene.isEntering = false;
    }
}
