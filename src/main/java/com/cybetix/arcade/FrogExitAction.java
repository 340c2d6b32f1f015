/*
 * Last step of the chain started by FrogEntranceCallback. The owner field only links back to the
 * callback that created it.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes starRight from ArcadeScreen.starForms before clearing it.
 */
final class FrogExitAction implements Listener {

    final FrogEntranceCallback owner;

    FrogExitAction(FrogEntranceCallback callback) {
        this.owner = callback;
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.starForms.remove(ArcadeScreen.starRight);
        ArcadeScreen.clearStarRight();
        // Always reports true after the removal and the reset.
        return true;
    }
}
