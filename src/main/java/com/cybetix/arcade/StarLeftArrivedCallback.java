package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Same as StarRightArrivedCallback, but for starLeft: action 1, then removal on event 2.
 */
final class StarLeftArrivedCallback implements TweenCallback {

    StarLeftArrivedCallback() {
    }

    @Override
    public final void onEvent() {
        ((Animation) ArcadeScreen.starLeft.component).setAction(
                (short) 1);
        ((Animation) ArcadeScreen.starLeft.component).sendCommand(
                (byte) 2, new short[]{1});
        ArcadeScreen.starLeft.setFlagListener(2, new RemoveStarLeftAction(this));
    }
}
