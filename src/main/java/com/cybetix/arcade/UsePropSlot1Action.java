/*
 * Tween callback that applies the prop in slot 0 of GameScene.gamePropSlots, where [0][0] is the
 * prop index and [0][1] the count left in the slot. An empty slot stores the index in
 * selectedPropIndex and shows the "buyballtip" form. Otherwise the prop sets the current bubble
 * type and, when a launcher exists, one unit is spent from both the slot and the saved per-prop
 * counts.
 */
package com.cybetix.arcade;

import android.util.Log;
import com.garrilio.lib.form.FormManager;

import aurelienribon.tweenengine.TweenCallback;

import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.store.Storage;

final class UsePropSlot1Action implements TweenCallback {
	final GameForm owner;

	UsePropSlot1Action(GameForm pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onEvent() {
		GameForm.propUsed = false;
		Log.e("tag", "item1 ++++++====== ");
		if (GameScene.gamePropSlots[0][1] <= 0) {
			GameForm.selectedPropIndex = GameScene.gamePropSlots[0][0];
			FormManager.show(null, "buyballtip");
		} else {
			if (GameForm.currentBubbleType == 9
					|| GameForm.currentBubbleType == 7
					|| GameForm.currentBubbleType == 8
					|| GameForm.currentBubbleType == 47) {
				return;
			}
			// Index 3 selects type 47, and any other index k gives k + 7, so index 1 gives type 8.
			if (GameScene.gamePropSlots[0][0] == 3) {
				GameForm.currentBubbleType = 47;
			} else {
				GameForm.currentBubbleType = GameScene.gamePropSlots[0][0] + 7;
			}
			if (GameForm.launcher != null) {
				GameScene.gamePropSlots[0][1] -= 1;
				if (Storage.has("gamePropSaveArr"))
					GameProgress.gamePropCounts = (int[]) Storage
							.getObject("gamePropSaveArr");
				GameProgress.gamePropCounts[GameScene.gamePropSlots[0][0]] -= 1;
				Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
				Storage.save();
				GameScene.propCount1
						.setCount(GameScene.gamePropSlots[0][1]);
				GameForm.launcher.setColor(GameForm.currentBubbleType);

			}
		}
	}
}
