/*
 * Listener that persists the shop's saved page and sold-prop flags from ShopPageForm's static
 * fields, then returns true after a single save.
 */
package com.game.scene;

import com.game.stage.ShopPageForm;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.store.Storage;

final class SaveShopPageTask
    implements Listener
{

    SaveShopPageTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        Storage.put("pageSaveCount", ShopPageForm.savedPage);
        Storage.put("isPropSellArr", ShopPageForm.propSold);
        Storage.save();
        return true;
    }

    final GameScene game;
}
