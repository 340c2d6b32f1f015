package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.scene.Controller;

/**
 * Plays frog frame 1 and, on event 2, removes the frog through FrogExitAction.
 */
final class FrogEntranceCallback implements k {

    FrogEntranceCallback() {
    }

    @Override
    public final void a() {
        ((Controller) ArcadeScreen.frog.controller).setFrame((short) 1);
        ((Controller) ArcadeScreen.frog.controller).sendCommand(
                (byte) 2, new short[]{1});
        ArcadeScreen.frog.scheduleListener(2, new FrogExitAction(this));
    }
}
