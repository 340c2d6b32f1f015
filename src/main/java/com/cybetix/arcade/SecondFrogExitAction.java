/*
 * Last step of the chain started by SecondFrogEntranceCallback. The owner field only links back to
 * the callback that created it.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes starLeft from ArcadeScreen.starForms before clearing it.
 */
final class SecondFrogExitAction implements Listener {

    final SecondFrogEntranceCallback owner;

    SecondFrogExitAction(SecondFrogEntranceCallback callback) {
        this.owner = callback;
    }

    @Override
    public final boolean execute() {
        // The removal needs the live starLeft reference, so it has to run before clearStarLeft.
        ArcadeScreen.starForms.remove(ArcadeScreen.starLeft);
        ArcadeScreen.clearStarLeft();
        return true;
    }
}
