/*
 * Tween callback that switches forms based on the action string it was built with. "successnext"
 * goes straight to the selection form. "successrestart" reloads the level and lives, then reopens
 * the game form if any lives remain, or falls back to the selection form when none do. Any other
 * action does nothing.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.game.core.GameProgress;
import com.garrilio.lib.form.FormManager;

final class FormNavigateTask
    implements TweenCallback
{

    FormNavigateTask(GameScene gamescene, String action)
    {
        game = gamescene;
        this.action = action;
    }

    @Override
    public final void onEvent()
    {
        if(!action.equals("successnext"))
        {
            if(!action.equals("successrestart"))
                return;
            GameProgress.loadPuzzleLevel();
            GameProgress.loadLives();
            if(GameProgress.lives > 0)
            {
                FormManager.switchForm("FrozenGame", "gameform", false, new Object[0]);
                return;
            }
        }
        FormManager.switchForm("SelectForm", "select", false, new Object[0]);
    }

    final GameScene game;
    final String action;
}
