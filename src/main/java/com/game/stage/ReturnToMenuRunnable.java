package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class ReturnToMenuRunnable implements Runnable {
    final LevelUnlockCallback parent;

    ReturnToMenuRunnable(LevelUnlockCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Run on the UI thread when no lives remain; parent is unused.
        AppActivity.showInsufficientHpToast();
    }

}
