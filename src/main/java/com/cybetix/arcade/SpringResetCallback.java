/*
 * Tween callback that moves GameScene.dropTargetPanel 100 to the left of its current x over 0.5 s.
 * This reverses the 100 that SpringSprite.slideOut moved it right.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class SpringResetCallback implements TweenCallback {

    final SpringLandCallback parent;

    SpringResetCallback(SpringLandCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onEvent() {
        // y is kept and x is read at callback time. For example, x 400 goes to 300.
        Tween.to(GameScene.dropTargetPanel, 0,
                0.5f).target((GameScene.dropTargetPanel.x - 100.0f),
                        GameScene.dropTargetPanel.y).start(Engine.tweenManager);
    }
}
