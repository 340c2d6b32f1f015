/*
 * Runnable that shows the data-failure toast. It casts HlgeActivity.instance to AppActivity, so
 * the running activity must be an AppActivity.
 */
package com.game.stage;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.HlgeActivity;

final class DataFailToastRunnable implements Runnable {
    final HighScoreForm form;

    DataFailToastRunnable(HighScoreForm form) {
        this.form = form;
    }

    @Override
    public final void run() {
        ((AppActivity)HlgeActivity.instance).showDataFailToast();
    }
}
