package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

/**
 * Posted to the UI thread to show the insufficient-HP toast.
 */
final class AppExitRunnable implements Runnable {
    final StageScene stage;

    AppExitRunnable(StageScene stageScene) {
        this.stage = stageScene;
    }

    @Override
    public final void run() {
        HlgeActivity hlgeActivity = HlgeActivity.instance;
        AppActivity.showInsufficientHpToast();
    }
}
