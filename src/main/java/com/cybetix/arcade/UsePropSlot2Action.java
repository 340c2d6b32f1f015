/*
 * Tween callback that applies the prop in slot 1 of GameScene.gamePropSlots, where [1][0] is the
 * prop index and [1][1] the slot count. At zero or below it records the index and shows
 * "buyballtip". Otherwise it changes the bubble type and, only with a launcher present, decrements
 * the slot and the stored counts and refreshes propCount2.
 */
package com.cybetix.arcade;

import android.util.Log;
import com.garrilio.lib.form.FormManager;

import aurelienribon.tweenengine.TweenCallback;

import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.store.Storage;

final class UsePropSlot2Action implements TweenCallback {
	final GameForm owner;

	UsePropSlot2Action(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		GameForm.propUsed = false;
		Log.e("tag", "item2 ++++++====== ");
		if (GameScene.gamePropSlots[1][1] <= 0) {
			GameForm.selectedPropIndex = GameScene.gamePropSlots[1][0];
			FormManager.show(null, "buyballtip");
		} else {
			// Types 7, 8, 9 and 47 are the ones produced by prop indices 0 to 3, so a bubble
			// already changed by a prop blocks another, and nothing is spent.
			if (GameForm.currentBubbleType == 9
					|| GameForm.currentBubbleType == 7
					|| GameForm.currentBubbleType == 8
					|| GameForm.currentBubbleType == 47) {
				return;
			}
			if (GameScene.gamePropSlots[1][0] == 3) {
				GameForm.currentBubbleType = 47;
			} else {
				GameForm.currentBubbleType = GameScene.gamePropSlots[1][0] + 7;
			}
			if (GameForm.launcher != null) {
				GameScene.gamePropSlots[1][1] -= 1;
				if (Storage.has("gamePropSaveArr"))
					GameProgress.gamePropCounts = (int[]) Storage
							.getObject("gamePropSaveArr");
				GameProgress.gamePropCounts[GameScene.gamePropSlots[1][0]] -= 1;
				Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
				Storage.save();
				GameScene.propCount2
						.setCount(GameScene.gamePropSlots[1][1]);
				GameForm.launcher.setColor(GameForm.currentBubbleType);

			}
		}
	}
}
