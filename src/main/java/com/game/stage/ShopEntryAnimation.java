/*
 * Sets a centre origin on every stage node, the hero and every rail node, and tweens each one's
 * type-1 values to 0, 0 over 0.5. It then opens the stage shop form.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.Engine;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.scene.SceneObject;

final class ShopEntryAnimation implements TweenCallback {
    final StageScene stage;

    ShopEntryAnimation(StageScene stageScene) {
        this.stage = stageScene;
    }

    @Override
    public final void onEvent() {
        int i;
        // The origin moves to the sprite's centre before its tween starts.
        for (i = 0; i < StageScene.stageNodes.size(); i++) {
            ((SceneObject) StageScene.stageNodes.elementAt(i)).setOrigin(((SceneObject) StageScene.stageNodes.elementAt(i)).width / 2, ((SceneObject) StageScene.stageNodes.elementAt(i)).height / 2);
            Tween.to(StageScene.stageNodes.elementAt(i), 1, 0.5f).target(0.0f, 0.0f).start(Engine.tweenManager);
        }
        // A missing hero is skipped.
        if (StageScene.hero != null) {
            StageScene.hero.setOrigin(StageScene.hero.width / 2, StageScene.hero.height / 2);
            Tween.to(StageScene.hero, 1, 0.5f).target(0.0f, 0.0f).start(Engine.tweenManager);
        }
        // Null entries in railNodes are skipped.
        for (i = 0; i < StageScene.railNodes.size(); i++) {
            SceneObject sprite = (SceneObject) StageScene.railNodes.elementAt(i);
            if (sprite != null) {
                sprite.setOrigin(sprite.width / 2, sprite.height / 2);
                Tween.to(sprite, 1, 0.5f).target(0.0f, 0.0f).start(Engine.tweenManager);
            }
        }
        // Called straight after the tweens start, so the form opens while they run rather than
        // after.
        FormManager.show("StageShopForm", "stageshop");
    }
}
