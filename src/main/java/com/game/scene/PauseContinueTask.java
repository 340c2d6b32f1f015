/*
 * Runs after the pause menu slides out and acts on that slide-out task's action. "pauseclose"
 * closes form 18. "menu" and "main" both show the quit-game dialog and differ only in the
 * quitToMain value they set. Any other action does nothing.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class PauseContinueTask
    implements TweenCallback
{

    PauseContinueTask(PauseMenuSlideOutTask slideOut)
    {
        parent = slideOut;
    }

    @Override
    public final void onEvent()
    {
        if(parent.action.equals("pauseclose"))
        {
            FormManager.closeForm(18);
        } else
        {
            if(parent.action.equals("menu"))
            {
                FormManager.show(null, "quitgame");
                GameScene.quitToMain = false;
                return;
            }
            if(parent.action.equals("main"))
            {
                FormManager.show(null, "quitgame");
                GameScene.quitToMain = true;
                return;
            }
        }
    }

    final PauseMenuSlideOutTask parent;
}
