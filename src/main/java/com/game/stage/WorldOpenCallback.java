/*
 * Ends the world-tile tween chain. The owner's action picks the next step: "open" switches to
 * SelectForm and "close" shows the unclock form.
 */
package com.game.stage;

import com.game.core.SoundEffects;
import com.garrilio.lib.form.FormManager;

final class WorldOpenCallback implements aurelienribon.tweenengine.TweenCallback {
    final WorldFadeInCallback owner;

    WorldOpenCallback(WorldFadeInCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent() {
        if (this.owner.action.equals("open")) {
            FormManager.switchForm("SelectForm", "select", false, new Object[0]);
        } else if (this.owner.action.equals("close")) {
            FormManager.show(null, "unclock");
        }

        // Sounds are released after either branch, and also when the action matches neither.
        SoundEffects.releaseAll();
    }
}
