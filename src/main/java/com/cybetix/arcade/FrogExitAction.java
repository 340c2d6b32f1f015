package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Detaches the frog before notifying onFrogExited.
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
        return true;
    }
}
