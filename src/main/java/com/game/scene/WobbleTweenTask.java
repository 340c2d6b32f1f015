/*
 * Starts the wobble chain: moves the puzzle button's type 2 value linearly to -20 over half a
 * second. WobbleTweenStepTask then swings it to 20 before the selection form opens.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.garrilio.lib.Engine;

final class WobbleTweenTask
    implements TweenCallback
{

    WobbleTweenTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(game.puzzleBtn, 2, 0.5F).ease(Linear.INOUT).target(-20F).start(Engine.tweenManager).setCallback(new WobbleTweenStepTask(this));
    }

    final GameScene game;
}
