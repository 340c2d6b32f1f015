package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Game;

final class ScaleStepTwo implements k {
    final ScaleStepOne parent;

    ScaleStepTwo(ScaleStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void a() {
        // The tween moves the popup back on Game.tweens; helpShown is cleared at once, without
        // waiting for it.
        g.a(GameScene.introRight, 0,
                0.5f).a(680, 550).a(Game.tweens);

        GameForm.helpShown = false;
    }
}
