/*
 * Listener that resets the engine, stops five game-form timers, and saves the current gold.
 */
package com.game.scene;

import com.game.core.GameProgress;
import com.cybetix.arcade.GameForm;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.TimerManager;

final class ResetTimersAndSaveTask
    implements Listener
{

    ResetTimersAndSaveTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        Engine.reset();
        // Each timer is stopped and its field set to its own negative value from -1 to -5, so no
        // field still holds the stopped timer's id.
        TimerManager.stop(GameForm.idleTimerId);
        GameForm.idleTimerId = -1;
        TimerManager.stop(GameForm.fadeTimerId);
        GameForm.fadeTimerId = -2;
        TimerManager.stop(GameForm.hintTimerId);
        GameForm.hintTimerId = -3;
        TimerManager.stop(GameForm.finishTimerId);
        GameForm.finishTimerId = -4;
        TimerManager.stop(GameForm.shakeTimerId);
        GameForm.shakeTimerId = -5;
        // Gold is the only progress value persisted here.
        Storage.put("gameGold", GameProgress.gold);
        Storage.save();
        return true;
    }

    final GameScene game;
}
