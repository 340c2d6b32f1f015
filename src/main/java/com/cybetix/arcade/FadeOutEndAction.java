package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class FadeOutEndAction implements k {

    final FadeOutCallback owner;

    FadeOutEndAction(FadeOutCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void a() {
        // Music is enabled only after onFadeOutEnd has run.
        ArcadeScreen.access$4500();
        BallSelector.musicEnabled = true;
    }
}
