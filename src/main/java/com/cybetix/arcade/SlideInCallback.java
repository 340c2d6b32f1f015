/*
 * Tween callback that runs a type 3 tween on GameScene.dropTargetPanel toward 1.0 over 0.5 s. It
 * then chains SlideBackCallback.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class SlideInCallback implements TweenCallback {

    final PuzzleBubble owner;

    SlideInCallback(PuzzleBubble bubble) {
        this.owner = bubble;
    }

    @Override
    public final void onEvent() {
        // Attaching the callback to this tween makes the slide back wait until this tween ends.
        Tween.to(GameScene.dropTargetPanel, 3,
                0.5f).target(1.0f).start(Engine.tweenManager).setCallback(new SlideBackCallback(this));
    }
}
