package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class FadeOutEndAction implements TweenCallback {

    final FadeOutCallback owner;

    FadeOutEndAction(FadeOutCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onEvent() {
        // The launcher is ready again only after the shot ball is cleared.
        ArcadeScreen.clearShotBall();
        BallSelector.launcherReady = true;
    }
}
