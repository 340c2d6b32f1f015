/*
 * Runs when a level-complete tween finishes. It scrolls the camera to 100 units left of the hero
 * and adds a particle overlay at the level's cell under the stage scene. It marks the level
 * finished, saves that, updates the cell's look, steps the hero's action forward by one and stores
 * the level as the puzzle level. With lives left it opens the stage shop and may start a
 * first-gift offer; with none it hands off to the UI thread.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.form.FormManager;
import aurelienribon.tweenengine.TweenCallback;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.Engine;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.scene.SceneObject;

final class LevelCompleteCallback implements TweenCallback {
    final StageScene owner;
    final SceneObject cell;

    LevelCompleteCallback(StageScene stageScene, SceneObject sceneObject) {
        this.owner = stageScene;
        this.cell = sceneObject;
    }

    @Override
    public final void onEvent() {
        owner.scrollCameraTo(StageScene.hero.x - 100, StageScene.hero.y);

        StageScene.overlay = new Node(owner);
        StageScene.overlay.setComponent(Element.create("particle", 2));
        ((Animation) StageScene.overlay.component).sendCommand((byte) 0x02, new short[]{1});
        // When flag listener 2 fires, ParticleFinishCallback clears the overlay and resets
        // isEntering.
        StageScene.overlay.setFlagListener(2, new ParticleFinishCallback(this));

        StageScene.overlay.setPosition(this.cell.x, this.cell.y);
        // The row is currentLevel - 1, so levels count from 1: level 3 updates row 2. The save
        // right after keeps the finished state across restarts.
        StageScene.levelStates[owner.currentLevel - 1][StageScene.FIELD_STATE] = 1;
        Storage.put("levelStateArr", StageScene.levelStates);
        Storage.save();
        StageScene.applyItemState(this.cell, (short) StageScene.levelStates[owner.currentLevel - 1][StageScene.FIELD_STATE]);

        ((Animation) StageScene.hero.component).setAction((short) (((Animation) StageScene.hero.component).getAction() + 1));

        GameScene.levelId = owner.currentLevel;
        Storage.put("puzzleLevel", GameScene.levelId);
        Storage.save();

        if (GameProgress.lives > 0) {
            FormManager.show("StageShopForm", "stageshop");

            // A stored firstBuyGift value replaces the one in memory before the check below.
            if (Storage.has("firstBuyGift")) {
                GameProgress.firstBuyGift = Storage.getBoolean("firstBuyGift");
            }

            // The offer runs only once per pending flag, which is cleared before a 0.5-second
            // tween on the hero starts; when that tween fires, FirstGiftCallback shows the
            // first-gift form.
            if (!GameProgress.firstBuyGift && GameProgress.giftOfferPending==1) {
                GameProgress.giftOfferPending = 0;
                Tween.to(StageScene.hero, 3, 0.5f).target(1).start( Engine.tweenManager).setCallback(new FirstGiftCallback(this));
            }
        } else {
            // Without lives the shop is skipped and the no-lives prompt runs on the UI thread.
            HlgeActivity.instance.runOnUiThread(new LevelCompleteNoLivesRunnable(this));
        }
    }
}
