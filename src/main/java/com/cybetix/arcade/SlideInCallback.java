package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Tweens the current scene to 1.0 on type 3, then chains SlideBackCallback.
 */
final class SlideInCallback implements k {

    final PuzzleBubble owner;

    SlideInCallback(PuzzleBubble bubble) {
        this.owner = bubble;
    }

    @Override
    public final void a() {
        g.a(GameScene.currentScene, 3,
                0.5f).c(1.0f).a(Engine.tweenManager).a(new SlideBackCallback(this));
    }
}
