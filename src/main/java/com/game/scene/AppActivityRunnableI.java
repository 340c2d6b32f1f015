package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            SelectLoader

final class AppActivityRunnableI
    implements Runnable
{

    /**
     * The stored loader is unused; run just shows the insufficient gold toast statically.
     */
    AppActivityRunnableI(SelectLoader selectloader)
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
