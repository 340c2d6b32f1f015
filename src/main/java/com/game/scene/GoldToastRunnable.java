/*
 * Runnable that calls AppActivity.showInsufficientGoldToast when run, keeping the
 * DialogActionCallback it was built with in the holder field.
 */
package com.game.scene;

import com.zalrovex.CTBubbleCrush.AppActivity;

// Referenced classes of package com.game.ui.scene:
//            DialogActionCallback

final class GoldToastRunnable
    implements Runnable
{

    GoldToastRunnable(DialogActionCallback callback)
    {
        holder = callback;
    }

    @Override
    public final void run()
    {
        AppActivity.showInsufficientGoldToast();
    }

    final DialogActionCallback holder;
}
