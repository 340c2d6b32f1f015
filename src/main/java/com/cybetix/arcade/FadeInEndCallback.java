package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class FadeInEndCallback implements k {

    final ArcadeScreen owner;

    FadeInEndCallback(ArcadeScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void a() {
        // The selector becomes active only after onFadeInEnd has run.
        ArcadeScreen.access$4700();
        BallSelector.isActive = true;
    }
}
