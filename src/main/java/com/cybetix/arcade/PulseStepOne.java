/*
 * First step of the left intro popup: it tweens introLeft with type 3 toward (1, 1) over 3 s.
 * PulseStepTwo then moves it to (-200, 400), and PulseDoneAction clears the help flags.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class PulseStepOne implements TweenCallback {
    final GameForm owner;

    PulseStepOne(GameForm pOwner) {
        owner = pOwner;
    }

    @Override
    public final void onEvent() {
        Tween.to(GameScene.introLeft, 3,
                3.0f).target(1.0f, 1.0f)
                .start(Engine.tweenManager)
                .setCallback(new PulseStepTwo(this));
    }
}
