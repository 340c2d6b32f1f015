/*
 * Runnable that calls AppActivity.purchaseItem3 when run, keeping the DialogActionCallback it was
 * built with in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            DialogActionCallback

final class BuyInGameGiftRunnable
    implements Runnable
{

    BuyInGameGiftRunnable(DialogActionCallback callback)
    {
        holder = callback;
    }

    @Override
    public final void run()
    {
        AppActivity.purchaseItem3();
    }

    final DialogActionCallback holder;
}
