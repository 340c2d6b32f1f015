/*
 * Tween callback that sends the spring to the drop target panel's current x and y over 0.5 s with
 * a type 0 tween. SpringLandCallback then takes over. Both the parent and the moved spring are
 * kept.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class SpringMoveCallback implements TweenCallback {

    final SpringSprite parent;
    final SpringSprite spring;

    SpringMoveCallback(SpringSprite parent, SpringSprite spring) {
        this.parent = parent;
        this.spring = spring;
    }

    @Override
    public final void onEvent() {
        // The target coordinates are read when the callback fires, after the panel's slide has
        // finished.
        Tween.to(spring, 0, 0.5f).target(GameScene.dropTargetPanel.x, GameScene.dropTargetPanel.y).start(Engine.tweenManager).setCallback(new SpringLandCallback(this));
    }
}
