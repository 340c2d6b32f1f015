package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.scene.Controller;

/**
 * Same as FrogEntranceCallback, but for secondFrog: frame 1, then removal on event 2.
 */
final class SecondFrogEntranceCallback implements k {

    SecondFrogEntranceCallback() {
    }

    @Override
    public final void a() {
        ((Controller) ArcadeScreen.secondFrog.controller).setFrame(
                (short) 1);
        ((Controller) ArcadeScreen.secondFrog.controller).sendCommand(
                (byte) 2, new short[]{1});
        ArcadeScreen.secondFrog.scheduleListener(2, new SecondFrogExitAction(this));
    }
}
