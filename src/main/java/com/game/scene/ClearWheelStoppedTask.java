/*
 * Tween callback that resets the static GameScene.wheelStopped flag to false each time it fires.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

final class ClearWheelStoppedTask
    implements TweenCallback
{

    ClearWheelStoppedTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        GameScene.wheelStopped = false;
    }

    final GameScene game;
}
