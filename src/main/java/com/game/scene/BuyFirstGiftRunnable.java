/*
 * Runnable that calls AppActivity.purchaseItem5 when run, keeping the DialogActionCallback it was
 * built with in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            DialogActionCallback

final class BuyFirstGiftRunnable
    implements Runnable
{

    BuyFirstGiftRunnable(DialogActionCallback callback)
    {
        holder = callback;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem5();
    }

    final DialogActionCallback holder;
}
