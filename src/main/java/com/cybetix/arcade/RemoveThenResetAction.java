package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes removedChild from the screen children, then calls onRemoveFinished. The order matters
 * because the hook runs after removal.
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
