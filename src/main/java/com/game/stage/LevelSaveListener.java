/*
 * Second step of the entry chain, run when the sprite's flag 2 fires. It scrolls the camera to 100
 * left of the hero and decides whether the hero walks to the target.
 */
package com.game.stage;

import android.util.Log;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Listener;

final class LevelSaveListener implements Listener {
    final LevelLoadCallback loader;

    LevelSaveListener(LevelLoadCallback levelLoadCallback) {
        this.loader = levelLoadCallback;
    }

    @Override
    public final boolean execute() {
        this.loader.stage.scrollCameraTo(StageScene.hero.x - 100.0f, StageScene.hero.y);
        Log.e("tag", "saveLevel ==  " + this.loader.stage.currentLevel);
        // Above level 42 the sequence ends by clearing isEntering. A level whose open field is not
        // 1 leaves isEntering as it is.
        if (this.loader.stage.currentLevel > 42) {
            StageScene.isEntering = false;
        } else if (StageScene.levelStates[this.loader.stage.currentLevel - 1][StageScene.FIELD_OPEN] == 1) {
            ((Animation) StageScene.hero.component).setAction((short) (((Animation) StageScene.hero.component).getAction() - 1));
            // The hero's action drops by one for the walk, and LevelStartCallback raises it back.
            // The hero tweens to target x and target y minus 80 over 3 before the next step runs.
            Tween.to(StageScene.hero, 0, 3.0f).target(this.loader.target.x, this.loader.target.y - 80.0f)
                    .start(Engine.tweenManager).setCallback(new LevelStartCallback(this));
        }
        return true;
    }
}
