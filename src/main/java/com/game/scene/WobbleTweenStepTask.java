/*
 * Second wobble step: swings the puzzle button's type 2 value linearly from -20 to 20 over half a
 * second. ReturnToSelectTask then moves to the selection form.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.garrilio.lib.Engine;

final class WobbleTweenStepTask
    implements TweenCallback
{

    WobbleTweenStepTask(WobbleTweenTask wobbletweentask)
    {
        parent = wobbletweentask;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(parent.game.puzzleBtn, 2, 0.5F).ease(Linear.INOUT).target(20F).start(Engine.tweenManager).setCallback(new ReturnToSelectTask(this));
    }

    final WobbleTweenTask parent;
}
