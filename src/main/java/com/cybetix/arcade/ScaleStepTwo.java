package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;

final class ScaleStepTwo implements k {
    final ScaleStepOne parent;

    ScaleStepTwo(ScaleStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void a() {
        // The tween is built but never added to Game.tweens; helpShown is cleared at once either
        // way.
        g.a(GameScene.introRight, 0,
                0.5f).a(680, 550);

        GameForm.helpShown = false;
    }
}
