/*
 * Listener that writes only the stage shop prop counts from GameProgress to storage, saves, and
 * returns true; it keeps the scene reference but does not use it.
 */
package com.game.scene;

import com.game.core.GameProgress;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.store.Storage;

final class SaveStageShopPropsTask
    implements Listener
{

    SaveStageShopPropsTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
        Storage.save();
        return true;
    }

    final GameScene game;
}
