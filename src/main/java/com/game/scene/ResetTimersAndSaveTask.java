package com.game.scene;

import com.game.core.GameProgress;
import com.cybetix.game.arcade.FrozenGame;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.util.Storage;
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
        // Stops every arcade timer and parks each id at its own distinct negative value.
        Engine.reset();
        TimerManager.stop(FrozenGame.idleTimerId);
        FrozenGame.idleTimerId = -1;
        TimerManager.stop(FrozenGame.fadeTimerId);
        FrozenGame.fadeTimerId = -2;
        TimerManager.stop(FrozenGame.hintTimerId);
        FrozenGame.hintTimerId = -3;
        TimerManager.stop(FrozenGame.finishTimerId);
        FrozenGame.finishTimerId = -4;
        TimerManager.stop(FrozenGame.shakeTimerId);
        FrozenGame.shakeTimerId = -5;
        // Gold is written before the single flush, so it is persisted together in one step.
        Storage.put("gameGold", GameProgress.gold);
        Storage.flush();
        return true;
    }

    final GameScene game;
}
