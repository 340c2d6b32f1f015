package com.game.stage;

import android.util.Log;
import com.garrilio.lib.form.FormManager;

import com.cybetix.game.data.ArcadeStage;
import com.game.core.GameProgress;
import com.toolkit.app.core.util.timer.TimerManager;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.storage.Prefs;

/**
 * End of the tap animation: re-enables taps on the owner and opens the screen picked by the index
 * passed to startAnimation.
 */
final class UnlockCallback implements aurelienribon.tweenengine.k {
	final FadeOutCallback2 fadeOut;

	UnlockCallback(FadeOutCallback2 fadeOut) {
		this.fadeOut = fadeOut;
	}

	@Override
    public final void a() {

		this.fadeOut.moveDown.moveUp.bounce.owner.animating = false;

		// stageId keeps its previous value if no level was saved.
		if (Prefs.hasInt("arcadeLevel")) {
			ArcadeStage.stageId = Prefs.getInt("arcadeLevel");
		}

		if (this.fadeOut.moveDown.moveUp.bounce.index == 0) {

			GameProgress.loadLives();

			// The stage shop opens only with at least one life; the life timer is stopped and its
			// id reset to -1 before leaving.
			if (GameProgress.lives > 0) {

				GameProgress.saveSpaceTimer();

				TimerManager.stop(LifeBarView.timerId);
				LifeBarView.timerId = -1;

				FormManager.show("StageShopForm", "stageshop", new Object[] { true });

			} else {

				HlgeActivity.instance.runOnUiThread(new ShowStageShopRunnable(this));

			}

		} else if (this.fadeOut.moveDown.moveUp.bounce.index == 1) {
			FormManager.show(null, "cointip");
		} else {
			Log.i("tag", "please lock this level!!");
		}

	}
}
