/*
 * Runnable that casts HlgeActivity.instance to AppActivity and calls buyProp with
 * GameScene.selectedShopId, which is read when run executes rather than at construction.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

// Referenced classes of package com.game.ui.scene:
//            GameScene

final class BuyShopPropRunnable
    implements Runnable
{

    BuyShopPropRunnable(GameScene gamescene)
    {
        holder = gamescene;
    }

    @Override
    public final void run()
    {
        ((AppActivity)HlgeActivity.instance).buyProp(GameScene.selectedShopId);
    }

    final GameScene holder;
}
