package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

/**
 * Plays frog frame 1 and, on event 2, removes the frog through FrogExitAction.
 */
final class FrogEntranceCallback implements TweenCallback {

    FrogEntranceCallback() {
    }

    @Override
    public final void onEvent() {
        ((Animation) ArcadeScreen.starRight.component).setAction((short) 1);
        ((Animation) ArcadeScreen.starRight.component).sendCommand(
                (byte) 2, new short[]{1});
        ArcadeScreen.starRight.setFlagListener(2, new FrogExitAction(this));
    }
}
