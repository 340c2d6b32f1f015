/*
 * Runnable that shows AppActivity's insufficient-lives toast. It keeps the LevelCompleteCallback
 * it was given.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class LevelCompleteNoLivesRunnable implements Runnable {
    final LevelCompleteCallback parent;

    LevelCompleteNoLivesRunnable(LevelCompleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AppActivity.showInsufficientHpToast();
    }

}
