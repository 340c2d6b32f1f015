package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes starBottom from ArcadeScreen.starForms, then clears it. The order matters
 * because the removal needs the reference that is then cleared.
 */
final class RemoveThenResetAction implements Listener {

    final StartGameCallback owner;

    RemoveThenResetAction(StartGameCallback callback) {
        this.owner = callback;
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.starForms.remove(ArcadeScreen.starBottom);
        ArcadeScreen.clearStarBottom();
        return true;
    }
}
