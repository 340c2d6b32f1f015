package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Moves the spring to the current scene position in 0.5 s, then SpringLandCallback runs.
 */
final class SpringMoveCallback implements k {

    final SpringSprite parent;
    final SpringSprite spring;

    SpringMoveCallback(SpringSprite parent, SpringSprite spring) {
        this.parent = parent;
        this.spring = spring;
    }

    @Override
    public final void a() {
        g.a(spring, 0, 0.5f).a(GameScene.currentScene.x, GameScene.currentScene.y).a(Engine.tweenManager).a(new SpringLandCallback(this));
    }
}
