package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;

/**
 * Listener that empties the whole lightningEffects list, whatever the cell.
 */
final class ClearListAction implements Listener {

    final PuzzleBubble cell;

    ClearListAction(PuzzleBubble cell) {
        this.cell = cell;
    }

    @Override
    public final boolean execute() {
        GameForm.lightningEffects.clear();
        return true;
    }
}
