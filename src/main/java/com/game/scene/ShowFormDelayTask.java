package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class ShowFormDelayTask
    implements TweenCallback
{

    ShowFormDelayTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        // Opens form 15 when the tween completes.
        FormManager.showForm(15);
    }

    final GameScene game;
}
