package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class ShowFormTask
    implements TweenCallback
{

    ShowFormTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        // Opens form 12 once the tween completes.
        FormManager.showForm(12);
    }

    final GameScene game;
}
