/*
 * Holds no state, so every execution does the same thing and returns true.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that only calls ArcadeScreen.clearEffectPlaying.
 */
final class ResetStageAction implements Listener {

    ResetStageAction() {
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.clearEffectPlaying();
        return true;
    }
}
