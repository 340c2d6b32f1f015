package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Moves the scene 250 units left in 0.5 s, measured from its position when the callback fires.
 */
final class SlideBackCallback implements k {

    final SlideInCallback owner;

    SlideBackCallback(SlideInCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void a() {
        g.a(GameScene.currentScene, 0,
                0.5f).a((GameScene.currentScene.x - 250.0f),
                        GameScene.currentScene.y).a(Engine.tweenManager);
    }
}
