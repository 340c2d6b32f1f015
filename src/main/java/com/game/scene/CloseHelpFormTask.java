package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.form.FormManager;

final class CloseHelpFormTask
    implements TweenCallback
{

    CloseHelpFormTask(GameScene gamescene)
    {
        // The scene argument is stored but unused, because closing goes through static FormManager
        // calls.
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        // Closes form 12, the help form, once the tween completes.
        FormManager.closeForm(12);
    }

    final GameScene game;
}
