/*
 * Runs when a level-unlock tween finishes, and acts only if the current rail's open field is 1. It
 * steps the hero's action back by one and saves the hero's position as the camera coordinate. It
 * adds a particle overlay with no parent at the cell, marks the rail's level state as 1, saves it,
 * updates the cell's look and steps the action forward again. It then stores the level number and
 * opens the stage shop, or hands off to the UI thread when no lives are left.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.form.FormManager;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.scene.SceneObject;

final class LevelUnlockCallback implements TweenCallback {
    final SceneObject cell;

    LevelUnlockCallback(SceneObject sceneObject) {
        this.cell = sceneObject;
    }

    @Override
    public final void onEvent() {

        // For any other open value the whole event does nothing.
        if (StageScene.levelStates[StageScene.currentRailIndex][StageScene.FIELD_OPEN] == 1) {
            ((Animation) StageScene.hero.component).setAction((short) (((Animation) StageScene.hero.component).getAction() - 1));
            // The camera coordinate is stored under "cameraCoordinateArr" and saved at once,
            // before the overlay is made.
            StageScene.cameraCoordinate[0] = StageScene.hero.x;
            StageScene.cameraCoordinate[1] = StageScene.hero.y;
            Storage.put("cameraCoordinateArr", StageScene.cameraCoordinate);
            Storage.save();

            StageScene.overlay = new Node(null);
            StageScene.overlay.setComponent(Element.create("particle", 2));
            ((Animation) StageScene.overlay.component).sendCommand((byte) 0x02, new short[]{1});
            // When flag listener 2 fires, ParticleEndCallback clears the overlay again.
            StageScene.overlay.setFlagListener(2, new ParticleEndCallback(this));

            StageScene.overlay.setPosition(this.cell.x, this.cell.y);
            // Set before the call below, which passes this value to applyItemState.
            StageScene.levelStates[StageScene.currentRailIndex][StageScene.FIELD_STATE] = 1;
            Storage.put("levelStateArr", StageScene.levelStates);
            Storage.save();
            StageScene.applyItemState(this.cell, (short) StageScene.levelStates[StageScene.currentRailIndex][StageScene.FIELD_STATE]);

            ((Animation) StageScene.hero.component).setAction((short) (((Animation) StageScene.hero.component).getAction() + 1));

            // Rails are counted from 0 and level ids from 1, so rail index 4 stores level 5.
            GameScene.levelId = StageScene.currentRailIndex + 1;
            Storage.put("puzzleLevel", GameScene.levelId);
            Storage.save();

            if (GameProgress.lives > 0) {
                FormManager.show("StageShopForm", "stageshop");
            } else {
                // With no lives left, the no-lives prompt runs on the UI thread instead of the shop opening.
                HlgeActivity.instance.runOnUiThread(new LevelUnlockNoLivesRunnable(this));
            }
        }
    }
}
