package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            GameScene

final class AppActivityRunnableI2
    implements Runnable
{

    /**
     * The stored scene is unused; run only shows the gold toast.
     */
    AppActivityRunnableI2(GameScene gamescene)
    {
        holder = gamescene;
    }

    @Override
    public final void run()
    {
        AppActivity.showInsufficientGoldToast();
    }

    final GameScene holder;
}
