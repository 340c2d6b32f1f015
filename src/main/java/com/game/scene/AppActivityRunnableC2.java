package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            SelectLoader

final class AppActivityRunnableC2
    implements Runnable
{

    /**
     * Same behaviour as AppActivityRunnableC: the loader is stored and run calls purchaseItem1.
     */
    AppActivityRunnableC2(SelectLoader selectloader)
    {
        holder = selectloader;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem1();
    }

    final SelectLoader holder;
}
