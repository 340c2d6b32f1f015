/*
 * First step of the right intro popup: it tweens introRight with type 3 toward (1, 1) over 3 s.
 * ScaleStepTwo then moves it to (680, 550) and clears helpShown.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class ScaleStepOne implements TweenCallback {
    final GameForm owner;

    ScaleStepOne(GameForm pOwner) {
        owner = pOwner;
    }

    @Override
    public final void onEvent() {
        Tween.to(GameScene.introRight, 3,
                3.0f).target(1.0f, 1.0f)
                .start(Engine.tweenManager)
                .setCallback(new ScaleStepTwo(this));
    }
}
