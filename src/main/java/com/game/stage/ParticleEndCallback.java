/*
 * Listener on the unlock particle overlay; when run, it sets StageScene.overlay to null and
 * returns true.
 */
package com.game.stage;

import com.garrilio.lib.runtime.Listener;

final class ParticleEndCallback implements Listener {
    final LevelUnlockCallback parent;

    ParticleEndCallback(LevelUnlockCallback parent) {
        this.parent = parent;
    }

    @Override
    public final boolean execute() {
        StageScene.overlay = null;
        return true;
    }

}
