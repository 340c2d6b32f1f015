/*
 * Tween callback that sets the panel's alpha to 0. Only panel is changed; owner is just stored.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

final class PanelResetCallback implements TweenCallback {

    final GameFormPanel owner;
    final GameFormPanel panel;

    PanelResetCallback(GameFormPanel owner, GameFormPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public final void onEvent() {
        this.panel.setAlpha(0.0f);
    }
}
