/*
 * Listener that deletes the boss bubble and then restores firing, descending and input.
 */
package com.cybetix.arcade;

import android.graphics.Point;

import com.garrilio.lib.runtime.Listener;

/**
 * Removes the boss bubble from type registry, active list and grid, and decrements
 * BallSelector.bossCount.
 */
final class RemoveFrogAction implements Listener {

    final PuzzleBubble owner;

    RemoveFrogAction(PuzzleBubble bubble) {
        this.owner = bubble;
    }

    @Override
    public final boolean execute() {
        GameForm.bossBubble.unregisterType();
        GameForm.removeActive(GameForm.bossBubble);
        // The cell is taken from the bubble itself, so it must still be reachable through
        // GameForm.bossBubble at this point.
        Point point = GameForm.bossBubble.getGridPosition();
        GameForm.grid[point.x][point.y] = null;
        BallSelector.bossCount--;
        // All three flags are set only after the boss is fully removed.
        GameForm.canFire = true;
        GameForm.bubblesDescending = true;
        GameForm.inputEnabled = true;
        return true;
    }
}
