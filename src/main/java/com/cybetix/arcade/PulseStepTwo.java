package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Game;

final class PulseStepTwo implements k {
    final PulseStepOne parent;

    PulseStepTwo(PulseStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void a() {
        // Handed to Game.tweens like the others, so the engine's frame loop runs
        // it.
        g.a(GameScene.introLeft, 0,
                0.8f).a(-200.0f, 400.0f)
                .a(Game.tweens)
                .a(new PulseDoneAction(this));
    }
}
