/*
 * Listener on the level-complete particle overlay; when run, it sets StageScene.overlay to null,
 * sets isEntering to false and returns true.
 */
package com.game.stage;

import com.garrilio.lib.runtime.Listener;

final class ParticleFinishCallback implements Listener {
    final LevelCompleteCallback parent;

    ParticleFinishCallback(LevelCompleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final boolean execute() {
        StageScene.overlay = null;
        StageScene.isEntering = false;
        return true;
    }

}
