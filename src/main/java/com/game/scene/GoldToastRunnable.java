package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            SelectLoader

final class GoldToastRunnable
    implements Runnable
{

    /**
     * The stored loader is unused; run just shows the insufficient gold toast statically.
     */
    GoldToastRunnable(SelectLoader selectloader)
    {
        holder = selectloader;
    }

    @Override
    public final void run()
    {
        AppActivity.showInsufficientGoldToast();
    }

    final SelectLoader holder;
}
