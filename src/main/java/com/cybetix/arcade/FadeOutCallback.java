package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import aurelienribon.tweenengine.g;
import com.garrilio.lib.Engine;

/**
 * Runs a 0.2 s tween on fadeTarget from fadeValues.start to end, then FadeOutEndAction.
 */
final class FadeOutCallback implements k {

    final ArcadeScreen owner;

    FadeOutCallback(ArcadeScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void a() {
        g.a(ArcadeScreen.shotBall, 0, 0.2f).a(ArcadeScreen.aimPath.x,
                ArcadeScreen.aimPath.y).a(Engine.tweenManager).a(new FadeOutEndAction(this));
    }
}
