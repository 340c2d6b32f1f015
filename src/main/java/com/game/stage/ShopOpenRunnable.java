package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

/**
 * Shows the insufficient-HP toast; it is posted through runOnUiThread because toasts need the UI
 * thread.
 */
final class ShopOpenRunnable implements Runnable {
    final LevelStartCallback startCallback;

    ShopOpenRunnable(LevelStartCallback levelStartCallback) {
        this.startCallback = levelStartCallback;
    }

    @Override
    public final void run() {
        HlgeActivity hlgeActivity = HlgeActivity.instance;
        AppActivity.showInsufficientHpToast();
    }
}
