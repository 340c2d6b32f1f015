/*
 * Listener that stops the stage and life-bar timers. It then writes the life timer, gold, lives,
 * score points and stage shop props to storage in a single save.
 */
package com.game.scene;

import com.game.core.GameProgress;
import com.game.stage.LifeBarView;
import com.game.stage.StageScene;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.TimerManager;

final class SaveGameStateTask
    implements Listener
{

    SaveGameStateTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        // The stage timer is stopped only when its id is not -1, while the life-bar timer is
        // stopped without that check. Both ids end at -1.
        if(StageScene.timerId != -1)
        {
            TimerManager.stop(StageScene.timerId);
            StageScene.timerId = -1;
        }
        GameProgress.saveSpaceTimer();
        TimerManager.stop(LifeBarView.timerId);
        LifeBarView.timerId = -1;
        Storage.put("lifeMinute", GameProgress.lifeMinute);
        Storage.put("lifeSecond", GameProgress.lifeSecond);
        Storage.put("gameGold", GameProgress.gold);
        Storage.put("gameLife", GameProgress.lives);
        Storage.put("accScore", GameProgress.lotteryPoints);
        Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
        Storage.save();
        return true;
    }

    final GameScene game;
}
