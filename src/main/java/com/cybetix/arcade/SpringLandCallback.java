package com.cybetix.arcade;

import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.k;

import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

/**
 * Hides the spring, counts it in countZ and updates the score. It then tweens the scene and resets
 * it.
 */
final class SpringLandCallback implements k {

    final SpringMoveCallback parent;

    SpringLandCallback(SpringMoveCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void a() {
        this.parent.spring.setAlpha(0.0f);
        BallSelector.dropsCollected++;
        GameForm.updateScoreLabels(GameForm.score, BallSelector.dropsCollected);
        // After the type 3 tween, SpringResetCallback moves the scene back 100 left. That undoes
        // the slide in slideOut.
        g.a(GameScene.currentScene, 3,
                0.5f).c(1.0f).a(Engine.tweenManager).a(new SpringResetCallback(this));
    }
}
