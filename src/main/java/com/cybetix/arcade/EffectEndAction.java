package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that only calls ArcadeScreen.clearEffectPlaying.
 */
final class EffectEndAction implements Listener {

    EffectEndAction() {
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.clearEffectPlaying();
        return true;
    }
}
