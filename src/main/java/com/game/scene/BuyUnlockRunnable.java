/*
 * Runnable that calls AppActivity.purchaseItem0 when run, keeping the DialogActionCallback it was
 * built with in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            DialogActionCallback

final class BuyUnlockRunnable
    implements Runnable
{

    BuyUnlockRunnable(DialogActionCallback callback)
    {
        holder = callback;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem0();
    }

    final DialogActionCallback holder;
}
