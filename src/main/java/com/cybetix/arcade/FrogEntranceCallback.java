/*
 * Tween callback that starts starRight's exit animation. It leaves the removal to FrogExitAction,
 * which runs when starRight raises flag 2.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays starRight's action 1 once and, on event 2, removes it through FrogExitAction.
 */
final class FrogEntranceCallback implements TweenCallback {

    FrogEntranceCallback() {
    }

    @Override
    public final void onEvent() {
        ((Animation) ArcadeScreen.starRight.component).setAction((short) 1);
        ((Animation) ArcadeScreen.starRight.component).sendCommand(
                (byte) 2, new short[]{1});
        // Each call attaches a new FrogExitAction. That action receives this callback as its
        // owner.
        ArcadeScreen.starRight.setFlagListener(2, new FrogExitAction(this));
    }
}
