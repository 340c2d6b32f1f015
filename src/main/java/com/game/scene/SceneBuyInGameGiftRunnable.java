/*
 * Runnable that calls AppActivity.purchaseItem3 when run, keeping the GameScene it was built with
 * in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            GameScene

final class SceneBuyInGameGiftRunnable
    implements Runnable
{

    SceneBuyInGameGiftRunnable(GameScene gamescene)
    {
        holder = gamescene;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem3();
    }

    final GameScene holder;
}
