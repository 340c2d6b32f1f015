package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes starRight from ArcadeScreen.starForms before clearing it.
 */
final class RemoveStarRightAction implements Listener {

    final StarRightArrivedCallback owner;

    RemoveStarRightAction(StarRightArrivedCallback callback) {
        this.owner = callback;
    }

    @Override
    public final boolean execute() {
        ArcadeScreen.starForms.remove(ArcadeScreen.starRight);
        ArcadeScreen.clearStarRight();
        return true;
    }
}
