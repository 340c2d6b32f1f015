package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class PulseStepTwo implements TweenCallback {
    final PulseStepOne parent;

    PulseStepTwo(PulseStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void onEvent() {
        // Handed to Engine.tweenManager like the others, so the engine's frame loop runs
        // it.
        Tween.to(GameScene.introLeft, 0,
                0.8f).target(-200.0f, 400.0f)
                .start(Engine.tweenManager)
                .setCallback(new PulseDoneAction(this));
    }
}
