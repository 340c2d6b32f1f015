package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class IntroLeftDoneAction implements TweenCallback {
    final IntroLeftStepTwo parent;

    IntroLeftDoneAction(IntroLeftStepTwo pParent) {
        parent = pParent;
    }

    @Override
    public final void onEvent() {
        // Both flags are cleared and the help timer id is set to -22.
        GameForm.helpShown = false;
        GameForm.guideShown = false;

        GameForm.helpTimerId = -22;
    }
}
