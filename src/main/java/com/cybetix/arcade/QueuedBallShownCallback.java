package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class QueuedBallShownCallback implements TweenCallback {

    final ArcadeScreen owner;

    QueuedBallShownCallback(ArcadeScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onEvent() {
        // The next ball is ready only after the queued ball is cleared.
        ArcadeScreen.clearQueuedBall();
        BallSelector.nextBallReady = true;
    }
}
