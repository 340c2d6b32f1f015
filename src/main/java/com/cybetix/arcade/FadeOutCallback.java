package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.tween.TweenFactory;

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
        TweenFactory.create(ArcadeScreen.fadeTarget, ArcadeScreen.fadeValues.start,
                ArcadeScreen.fadeValues.end, 0.2f).a(new FadeOutEndAction(this));
    }
}
