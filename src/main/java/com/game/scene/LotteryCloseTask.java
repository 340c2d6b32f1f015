/*
 * Listener that stops the lottery wheel: it halts the wheel timer, replaces the timer id with −5,
 * clears the spinning flag and the scene's tick, angle and delay, and then puts the lottery count,
 * gold and lives into Storage before one save. It returns true.
 */
package com.game.scene;

import com.game.core.GameProgress;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.TimerManager;

final class LotteryCloseTask
    implements Listener
{

    LotteryCloseTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        // The wheel timer is stopped before its id is overwritten, otherwise it could not be
        // stopped later.
        TimerManager.stop(GameScene.wheelTimerId);
        GameScene.wheelTimerId = -5;
        GameScene.lotterySpinning = false;
        // The tick, angle and delay are fields of the GameScene given to the constructor, while
        // the timer id and spinning flag are static.
        game.wheelTick = 0;
        game.wheelAngle = 0;
        game.wheelDelay = 0;
        Storage.put("lotteryNum", GameProgress.lotteryNum);
        Storage.put("gameGold", GameProgress.gold);
        Storage.put("gameLife", GameProgress.lives);
        Storage.save();
        return true;
    }

    final GameScene game;
}
