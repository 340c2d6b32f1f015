/*
 * First step of the level-entry chain. It sets the sprite's item state to the stars field of
 * levelStates row currentLevel - 2 plus 5, so currentLevel must be at least 2. It then plays the
 * sprite's animation command 2 and hands its flag 2 to a LevelSaveListener, which keeps this
 * object to reach the stage and target.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.scene.SceneObject;

final class LevelLoadCallback implements TweenCallback {
    final StageScene stage;
    final SceneObject sprite;
    final SceneObject target;

    LevelLoadCallback(StageScene stageScene, SceneObject sprite, SceneObject target) {
        this.stage = stageScene;
        this.sprite = sprite;
        this.target = target;
    }

    @Override
    public final void onEvent() {
        StageScene.applyItemState(sprite, (short) (StageScene.levelStates[stage.currentLevel - 2][StageScene.FIELD_STARS] + 5));
        ((Animation) sprite.component).sendCommand((byte) 2, new short[]{(short) 1});
        sprite.setFlagListener(2, new LevelSaveListener(this));
    }
}
