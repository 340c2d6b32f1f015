package com.game.stage;

import com.game.core.SoundEffects;
import com.garrilio.lib.form.FormManager;

/**
 * The last step of the tile tween. It either switches to the level select form or shows the locked
 * dialog, then releases all sound effects.
 */
final class CloseCallback implements aurelienribon.tweenengine.k {
    final OpenCallback owner;

    CloseCallback(OpenCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        if (this.owner.action.equals("open")) {
            FormManager.switchTo("SelectForm", "select", false, new Object[0]);
        } else if (this.owner.action.equals("close")) {
            FormManager.showDialog(null, "unclock");
        }

        SoundEffects.releaseAll();
    }
}
