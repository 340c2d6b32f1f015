/*
 * Final step of the entry chain: drops the finished particle overlay, clears isEntering and
 * returns true.
 */
package com.game.stage;

import com.garrilio.lib.runtime.Listener;

final class ParticleDoneListener implements Listener {
    final LevelStartCallback startCallback;

    ParticleDoneListener(LevelStartCallback levelStartCallback) {
        this.startCallback = levelStartCallback;
    }

    @Override
    public final boolean execute() {
        StageScene.overlay = null;
        StageScene.isEntering = false;
        return true;
    }
}
