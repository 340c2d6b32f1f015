/*
 * Tween callback that starts starLeft's exit animation. It leaves removal to SecondFrogExitAction,
 * which runs on starLeft's flag 2.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Same as FrogEntranceCallback, but for starLeft: action 1, then removal on event 2.
 */
final class SecondFrogEntranceCallback implements TweenCallback {

    SecondFrogEntranceCallback() {
    }

    @Override
    public final void onEvent() {
        ((Animation) ArcadeScreen.starLeft.component).setAction(
                (short) 1);
        ((Animation) ArcadeScreen.starLeft.component).sendCommand(
                (byte) 2, new short[]{1});
        // Each call registers a new SecondFrogExitAction that keeps this callback as its owner.
        ArcadeScreen.starLeft.setFlagListener(2, new SecondFrogExitAction(this));
    }
}
