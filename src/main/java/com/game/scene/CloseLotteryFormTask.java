package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class CloseLotteryFormTask
    implements TweenCallback
{

    CloseLotteryFormTask(GameScene gamescene)
    {
        // The scene argument is stored but unused, because closing goes through static FormManager
        // calls.
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        // Closes form 15, the lottery form, when the tween completes.
        FormManager.closeForm(15);
    }

    final GameScene game;
}
