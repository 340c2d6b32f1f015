/*
 * Listener that marks a form sprite inactive and sets its animation action to the form's level. It
 * then sends command 1. The owner and the target form are separate references.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Listener;

final class GameFormHideAction implements Listener {

    final GameFormSprite form;
    final GameFormSprite owner;

    GameFormHideAction(GameFormSprite owner, GameFormSprite form) {
        this.owner = owner;
        this.form = form;
    }

    @Override
    public final boolean execute() {
        // Clears active before the animation change, so code checking the flag sees the form as
        // inactive from this point.
        this.form.active = false;
        ((Animation) this.form.component).setAction(
                (short) this.form.level);
        ((Animation) this.form.component).sendCommand(
                (byte) 1, new short[]{1});
        return true;
    }
}
