package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

/**
 * Hides panel by setting alpha to 0. owner is not used here.
 */
final class PanelResetCallback implements k {

    final GameFormPanel owner;
    final GameFormPanel panel;

    PanelResetCallback(GameFormPanel owner, GameFormPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public final void a() {
        this.panel.setAlpha(0.0f);
    }
}
