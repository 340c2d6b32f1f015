package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Hides the spring, counts it in dropsCollected and updates the score. It then tweens the scene and resets
 * it.
 */
final class SpringLandCallback implements TweenCallback {

    final SpringMoveCallback parent;

    SpringLandCallback(SpringMoveCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onEvent() {
        this.parent.spring.setAlpha(0.0f);
        BallSelector.dropsCollected++;
        GameForm.updateScoreLabels(GameForm.score, BallSelector.dropsCollected);
        // After the type 3 tween, SpringResetCallback moves the scene back 100 left. That undoes
        // the slide in slideOut.
        Tween.to(GameScene.dropTargetPanel, 3,
                0.5f).target(1.0f).start(Engine.tweenManager).setCallback(new SpringResetCallback(this));
    }
}
