package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Game;

final class ScaleStepOne implements k {
    final GameForm owner;

    ScaleStepOne(GameForm pOwner) {
        owner = pOwner;
    }

    @Override
    public final void a() {
        // Right popup tween of type 3 to (1, 1) over 3 s, then step two.
        g.a(GameScene.introRight, 3,
                3.0f).a(1.0f, 1.0f)
                .a(Game.tweens)
                .a(new ScaleStepTwo(this));
    }
}
