/*
 * Tween callback that starts a second tween of type 0 over 0.2 s. It reads aimPath's coordinates
 * when the callback fires, not when the object is built.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;

/**
 * Moves shotBall to the aim path in 0.2 s, then FadeOutEndAction.
 */
final class FadeOutCallback implements TweenCallback {

    final ArcadeScreen owner;

    FadeOutCallback(ArcadeScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onEvent() {
        // The follow-up callback is attached to this new tween, so FadeOutEndAction runs only
        // after the move finishes.
        Tween.to(ArcadeScreen.shotBall, 0, 0.2f).target(ArcadeScreen.aimPath.x,
                ArcadeScreen.aimPath.y).start(Engine.tweenManager).setCallback(new FadeOutEndAction(this));
    }
}
