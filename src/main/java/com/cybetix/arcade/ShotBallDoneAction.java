package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class ShotBallDoneAction implements TweenCallback {

    final ShotBallStepOne owner;

    ShotBallDoneAction(ShotBallStepOne callback) {
        this.owner = callback;
    }

    @Override
    public final void onEvent() {
        // The launcher is ready again only after the shot ball is cleared.
        ArcadeScreen.clearShotBall();
        BallSelector.launcherReady = true;
    }
}
