package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

final class PulseDoneAction implements k {
    final PulseStepTwo parent;

    PulseDoneAction(PulseStepTwo pParent) {
        parent = pParent;
    }

    @Override
    public final void a() {
        // Both flags are cleared and the help timer id is set to -22.
        GameForm.helpShown = false;
        GameForm.guideShown = false;

        GameForm.helpTimerId = -22;
    }
}
