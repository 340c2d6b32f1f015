package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class ScaleStepTwo implements TweenCallback {
    final ScaleStepOne parent;

    ScaleStepTwo(ScaleStepOne pParent) {
        parent = pParent;
    }

    @Override
    public final void onEvent() {
        // The tween moves the popup back on Engine.tweenManager; helpShown is cleared at once, without
        // waiting for it.
        Tween.to(GameScene.introRight, 0,
                0.5f).target(680, 550).start(Engine.tweenManager);

        GameForm.helpShown = false;
    }
}
