/*
 * When fired, re-checks rail progress through StageScene.checkRailProgress and then clears the
 * shared isEntering flag.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;

final class StageResetCallback implements TweenCallback {
    final StageScene stage;

    StageResetCallback(StageScene stageScene) {
        this.stage = stageScene;
    }

    @Override
    public final void onEvent() {
        StageScene.checkRailProgress();
        StageScene.isEntering = false;
    }
}
