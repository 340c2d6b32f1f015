/*
 * Runnable that calls AppActivity.showInsufficientGoldToast when run, keeping the GameScene it was
 * built with in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            GameScene

final class SceneGoldToastRunnable
    implements Runnable
{

    SceneGoldToastRunnable(GameScene gamescene)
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
