/*
 * Tween callback that applies the prop in slot 2 of GameScene.gamePropSlots, with [2][0] the prop
 * index and [2][1] the slot count. An empty slot leads to the "buyballtip" form with
 * selectedPropIndex set; otherwise the bubble type changes and, if a launcher exists, one unit is
 * spent and the launcher colour is updated.
 */
package com.cybetix.arcade;

import android.util.Log;
import com.garrilio.lib.form.FormManager;

import aurelienribon.tweenengine.TweenCallback;

import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.store.Storage;

final class UsePropSlot3Action implements TweenCallback {
    final GameForm owner;

    UsePropSlot3Action(GameForm pOwner) {
        owner = pOwner;
    }

    @Override
    public final void onEvent() {
        // propUsed is cleared on every path, including the early return below.
        GameForm.propUsed = false;
        Log.e("tag", "item3 ++++++====== ");
        if (GameScene.gamePropSlots[2][1] <= 0) {
            GameForm.selectedPropIndex = GameScene.gamePropSlots[2][0];
            FormManager.show(null, "buyballtip");
        } else {
            if (GameForm.currentBubbleType == 9
                    || GameForm.currentBubbleType == 7
                    || GameForm.currentBubbleType == 8
                    || GameForm.currentBubbleType == 47) {
                return;
            }
            if (GameScene.gamePropSlots[2][0] == 3) {
                GameForm.currentBubbleType = 47;
            } else {
                GameForm.currentBubbleType = GameScene.gamePropSlots[2][0] + 7;
            }
            if (GameForm.launcher != null) {
                GameScene.gamePropSlots[2][1] -= 1;
                // When a stored copy exists it replaces the in-memory counts before the decrement,
                // and the result is then put back and saved.
                if (Storage.has("gamePropSaveArr"))
                    GameProgress.gamePropCounts = (int[]) Storage
                            .getObject("gamePropSaveArr");
                GameProgress.gamePropCounts[GameScene.gamePropSlots[2][0]] -= 1;
                Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
                Storage.save();
                // The on-screen counter shows the new slot count, for example 3 becomes 2 after
                // one use.
                GameScene.propCount3
                        .setCount(GameScene.gamePropSlots[2][1]);
                GameForm.launcher.setColor(GameForm.currentBubbleType);
            }
        }
    }
}
