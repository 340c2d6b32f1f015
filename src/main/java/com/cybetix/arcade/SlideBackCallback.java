/*
 * Tween callback that moves GameScene.dropTargetPanel 250 to the left over 0.5 s with a type 0
 * tween. For example, x 300 moves to 50.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class SlideBackCallback implements TweenCallback {

    final SlideInCallback owner;

    SlideBackCallback(SlideInCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onEvent() {
        // The target is computed from the panel's position when the callback fires. y stays
        // unchanged.
        Tween.to(GameScene.dropTargetPanel, 0,
                0.5f).target((GameScene.dropTargetPanel.x - 250.0f),
                        GameScene.dropTargetPanel.y).start(Engine.tweenManager);
    }
}
