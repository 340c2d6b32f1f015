/*
 * Listener that switches the boss view to the "bossFrog" element 3 animation and plays action 3.
 * It then hands the grid refill to RefillGridAction, which runs when the view raises flag 2.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Listener;

final class BossRefillAction implements Listener {

    final PuzzleBubble owner;

    BossRefillAction(PuzzleBubble bubble) {
        this.owner = bubble;
    }

    @Override
    public final boolean execute() {
        GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 3));
        ((Animation) GameForm.bossBubble.view.component).setAction((short) 3);
        ((Animation) GameForm.bossBubble.view.component).sendCommand(
                (byte) 2, new short[]{1});
        // Each execution registers a fresh RefillGridAction, so the refill happens later, on the
        // animation's flag 2, not here.
        GameForm.bossBubble.view.setFlagListener(2, new RefillGridAction(this));
        // Firing is re-enabled at once, before the refill listener has run.
        GameForm.canFire = true;
        return true;
    }
}
