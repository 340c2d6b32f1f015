package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class FadeInEndCallback implements TweenCallback {

    final ArcadeScreen owner;

    FadeInEndCallback(ArcadeScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onEvent() {
        // The next ball is ready only after the queued ball is cleared.
        ArcadeScreen.clearQueuedBall();
        BallSelector.nextBallReady = true;
    }
}
