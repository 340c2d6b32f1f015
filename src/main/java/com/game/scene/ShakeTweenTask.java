/*
 * Starts the shake chain by scaling the scene's puzzle button to 1 on both axes over one second.
 * It then triggers ShakeTweenStepTask, which reaches the button through this task's game field.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class ShakeTweenTask
    implements TweenCallback
{

    ShakeTweenTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(game.puzzleBtn, 1, 1.0F).ease(Quad.OUT).target(1.0F, 1.0F).start(Engine.tweenManager).setCallback(new ShakeTweenStepTask(this));
    }

    final GameScene game;
}
