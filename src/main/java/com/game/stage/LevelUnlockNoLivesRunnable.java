/*
 * Runnable that shows AppActivity's insufficient-lives toast. It keeps the LevelUnlockCallback it
 * was given.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class LevelUnlockNoLivesRunnable implements Runnable {
    final LevelUnlockCallback parent;

    LevelUnlockNoLivesRunnable(LevelUnlockCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AppActivity.showInsufficientHpToast();
    }

}
