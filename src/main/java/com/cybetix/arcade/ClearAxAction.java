/*
 * Holds no state. Each execution acts on the static list shared through ArcadeScreen and returns
 * true.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that empties ArcadeScreen.fadingEffects.
 */
final class ClearAxAction implements Listener {

    ClearAxAction() {
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.fadingEffects.clear();
        return true;
    }
}
