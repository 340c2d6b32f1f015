package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            GameScene

final class AppActivityRunnableG3
    implements Runnable
{

    /**
     * The scene reference is stored but not used; run calls purchaseItem3.
     */
    AppActivityRunnableG3(GameScene gamescene)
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
