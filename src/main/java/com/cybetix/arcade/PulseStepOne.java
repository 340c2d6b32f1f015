package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Game;

final class PulseStepOne implements k {
    final GameForm owner;

    PulseStepOne(GameForm pOwner) {
        owner = pOwner;
    }

    @Override
    public final void a() {
        // Left popup tween of type 3 to (1, 1) over 3 s, then it slides away.
        g.a(GameScene.introLeft, 3,
                3.0f).a(1.0f, 1.0f)
                .a(Game.tweens)
                .a(new PulseStepTwo(this));
    }
}
