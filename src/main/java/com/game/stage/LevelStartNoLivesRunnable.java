/*
 * Runnable that shows AppActivity's insufficient-lives toast. It holds the LevelStartCallback
 * passed to its constructor.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class LevelStartNoLivesRunnable implements Runnable {
    final LevelStartCallback startCallback;

    LevelStartNoLivesRunnable(LevelStartCallback levelStartCallback) {
        this.startCallback = levelStartCallback;
    }

    @Override
    public final void run() {
        AppActivity.showInsufficientHpToast();
    }
}
