package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class PauseContinueTask
    implements TweenCallback
{

    PauseContinueTask(PauseMenuTweenTask pausemenutweentask)
    {
        parent = pausemenutweentask;
    }

    @Override
    public final void onEvent()
    {
        // "pauseclose" shows form 18; "menu" and "main" both ask to quit, differing only in
        // quitToMain.
        if(parent.formName.equals("pauseclose"))
        {
            FormManager.showForm(18);
        } else
        {
            if(parent.formName.equals("menu"))
            {
                FormManager.showDialog(null, "quitgame");
                GameScene.quitToMain = false;
                return;
            }
            if(parent.formName.equals("main"))
            {
                FormManager.showDialog(null, "quitgame");
                GameScene.quitToMain = true;
                return;
            }
        }
    }

    final PauseMenuTweenTask parent;
}
