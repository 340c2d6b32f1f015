/*
 * Runnable that shows AppActivity's insufficient-lives toast. It keeps the StageScene it was
 * given.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;

final class StageNoLivesRunnable implements Runnable {
    final StageScene stage;

    StageNoLivesRunnable(StageScene stageScene) {
        this.stage = stageScene;
    }

    @Override
    public final void run() {
        AppActivity.showInsufficientHpToast();
    }
}
