/*
 * End of the left intro chain: after PulseStepTwo's move, it clears helpShown and guideShown and
 * sets helpTimerId to -22.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class PulseDoneAction implements TweenCallback {
    final PulseStepTwo parent;

    PulseDoneAction(PulseStepTwo pParent) {
        parent = pParent;
    }

    @Override
    public final void onEvent() {
        GameForm.helpShown = false;
        GameForm.guideShown = false;

        GameForm.helpTimerId = -22;
    }
}
