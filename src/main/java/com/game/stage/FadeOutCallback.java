/*
 * When fired, tweens StageScene.currentRipple's type-3 value to 0 over 0.5 on the engine's shared
 * tween manager.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.garrilio.lib.Engine;

final class FadeOutCallback implements TweenCallback {
    FadeOutCallback() {
    }

    @Override
    public final void onEvent() {
        Tween.to(StageScene.currentRipple, 3, 0.5f).target(0.0f).start(Engine.tweenManager);
    }
}
