/*
 * Tween callback that holds the GameScene passed in; its onEvent performs no action.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

final class PauseLabelInTask
    implements TweenCallback
{

    PauseLabelInTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
    }

    final GameScene game;
}
