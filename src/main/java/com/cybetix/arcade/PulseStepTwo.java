package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

final class PulseStepTwo implements k {
    final PulseStepOne parent;

    PulseStepTwo(PulseStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void a() {
        // This tween is never handed to Game.tweens, unlike the others, so nothing shown starts
        // it.
        g.a(GameScene.introLeft, 0,
                0.8f).a(-200.0f, 400.0f)
                .a(new PulseDoneAction(this));
    }
}
