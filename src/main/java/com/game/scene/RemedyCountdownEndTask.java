/*
 * Listener run when the continue countdown ends. If no continue was bought, it closes form 20,
 * clears the active bubbles, stops bubble descent and input, stops the idle timer, and shows the
 * failure screen.
 */
package com.game.scene;

import android.util.Log;

import com.cybetix.arcade.GameForm;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Listener;
import com.toolkit.app.core.util.timer.TimerManager;

final class RemedyCountdownEndTask
    implements Listener
{

    RemedyCountdownEndTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final boolean execute()
    {
        Log.e("tag", "     FrozenGame.isTouchBuyBtn  !!!  ==  " + GameForm.continuePurchased);
        if(!GameForm.continuePurchased)
        {
            FormManager.closeForm(20);
            GameForm.activeBubbles.clear();
            GameForm.bubblesDescending = false;
            GameForm.inputEnabled = false;
            TimerManager.stop(GameForm.idleTimerId);
            GameForm.idleTimerId = -1;
            GameForm.showFailed();
        }
        // Returns true whether or not the failure path ran.
        return true;
    }

    final GameScene game;
}
