package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            SelectLoader

final class BuyUnlockRunnable
    implements Runnable
{

    /**
     * Holds the loader only; run calls purchaseItem0 regardless of its state.
     */
    BuyUnlockRunnable(SelectLoader selectloader)
    {
        holder = selectloader;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem0();
    }

    final SelectLoader holder;
}
