package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Moves the scene 100 left, mirroring the +100 in SpringSprite.slideOut.
 */
final class SpringResetCallback implements k {

    final SpringLandCallback parent;

    SpringResetCallback(SpringLandCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void a() {
        g.a(GameScene.currentScene, 0,
                0.5f).a((GameScene.currentScene.x - 100.0f),
                        GameScene.currentScene.y).a(Engine.tweenManager);
    }
}
