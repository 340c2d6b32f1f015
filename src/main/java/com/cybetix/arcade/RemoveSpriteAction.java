/*
 * Listener that removes one given node from GameForm.helperSprites. The cell reference is stored
 * but not touched.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.runtime.Node;

final class RemoveSpriteAction implements Listener {

    final PuzzleBubble cell;
    final Node sprite;

    RemoveSpriteAction(PuzzleBubble cell, Node sprite) {
        this.cell = cell;
        this.sprite = sprite;
    }

    @Override
    public final boolean execute() {
        // Nothing else is changed. The method reports true whether or not the sprite was in the
        // list.
        GameForm.helperSprites.remove(sprite);
        return true;
    }
}
