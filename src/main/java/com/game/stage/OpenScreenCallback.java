/*
 * Last step of the button tween chain. It clears the animating flag, restores the arcade stage id
 * from Storage, then acts on the button index. Index 0 opens the stage shop when lives remain and
 * otherwise posts the no-lives toast to the UI thread. Index 1 opens the coin tip. Any other index
 * only writes a log line.
 */
package com.game.stage;

import android.util.Log;
import com.garrilio.lib.form.FormManager;

import com.cybetix.game.data.ArcadeStage;
import com.game.core.GameProgress;
import com.toolkit.app.core.util.timer.TimerManager;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.store.Storage;

final class OpenScreenCallback implements aurelienribon.tweenengine.TweenCallback {
	final FadeInCallback fadeIn;

	OpenScreenCallback(FadeInCallback fadeIn) {
		this.fadeIn = fadeIn;
	}

	@Override
    public final void onEvent() {

		// This is cleared before any branch, so it is reset for every index.
		this.fadeIn.moveDown.moveUp.bounce.owner.animating = false;

		if (Storage.has("arcadeLevel")) {
			ArcadeStage.stageId = Storage.getInt("arcadeLevel");
		}

		if (this.fadeIn.moveDown.moveUp.bounce.index == 0) {

			GameProgress.loadLives();

			if (GameProgress.lives > 0) {

				GameProgress.saveSpaceTimer();

				// The id is set to -1 after stopping so it no longer names a live timer.
				TimerManager.stop(LifeBarView.timerId);
				LifeBarView.timerId = -1;

				// The single argument passed to the stage shop form is true.
				FormManager.show("StageShopForm", "stageshop", new Object[] { true });

			} else {

				// Android shows toasts from its UI thread, so the toast runnable is posted there.
				HlgeActivity.instance.runOnUiThread(new OpenScreenNoLivesRunnable(this));

			}

		} else if (this.fadeIn.moveDown.moveUp.bounce.index == 1) {
			FormManager.show(null, "cointip");
		} else {
			Log.i("tag", "please lock this level!!");
		}

	}
}
