/*
 * Third step of the entry chain, run when the hero's walk tween ends. It saves the camera
 * position, sets the level's state field to 1 and records the level as puzzleLevel. It then opens
 * the stage shop, or posts a runnable to the UI thread when no lives are left. Meanwhile a
 * particle overlay plays at the target, and its flag 2 runs ParticleDoneListener, which ends the
 * sequence.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;
import com.game.scene.GameScene;
import com.game.core.GameProgress;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;

final class LevelStartCallback implements TweenCallback {
    final LevelSaveListener saveListener;

    LevelStartCallback(LevelSaveListener levelSaveListener) {
        this.saveListener = levelSaveListener;
    }

    @Override
    public final void onEvent() {
        this.saveListener.loader.stage.scrollCameraTo(StageScene.hero.x, StageScene.hero.y);
        StageScene.cameraCoordinate[0] = StageScene.hero.x;
        StageScene.cameraCoordinate[1] = StageScene.hero.y;
        // Each Storage.put is followed by save so the value is written out at once.
        Storage.put("cameraCoordinateArr", StageScene.cameraCoordinate);
        Storage.save();
        StageScene.overlay = new Node(this.saveListener.loader.stage);
        StageScene.overlay.setComponent(Element.create("particle", 2));
        ((Animation) StageScene.overlay.component).sendCommand((byte) 2, new short[]{(short) 1});
        StageScene.overlay.setFlagListener(2, new ParticleDoneListener(this));
        StageScene.overlay.setPosition(this.saveListener.loader.target.x, this.saveListener.loader.target.y);
        // Row currentLevel - 1 is the level just reached. The same value is applied to the target
        // sprite right after saving.
        StageScene.levelStates[this.saveListener.loader.stage.currentLevel - 1][StageScene.FIELD_STATE] = 1;
        Storage.put("levelStateArr", StageScene.levelStates);
        Storage.save();
        StageScene.applyItemState(this.saveListener.loader.target, (short) StageScene.levelStates[this.saveListener.loader.stage.currentLevel - 1][StageScene.FIELD_STATE]);
        ((Animation) StageScene.hero.component).setAction((short) (((Animation) StageScene.hero.component).getAction() + 1));
        GameScene.levelId = this.saveListener.loader.stage.currentLevel;
        Storage.put("puzzleLevel", GameScene.levelId);
        Storage.save();
        if (GameProgress.lives > 0) {
            FormManager.show("StageShopForm", "stageshop");
        } else {
            HlgeActivity.instance.runOnUiThread(new LevelStartNoLivesRunnable(this));
        }
    }
}
