/*
 * Last step of the shake chain: reaches the scene through two parent links and eases the puzzle
 * button's type 2 value from 10 back to 0 over half a second.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class ShakeTweenEndTask
    implements TweenCallback
{

    ShakeTweenEndTask(ShakeTweenStepTask shaketweensteptask)
    {
        parent = shaketweensteptask;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(parent.parent.game.puzzleBtn, 2, 0.5F).ease(Quad.OUT).target(0.0F).start(Engine.tweenManager);
    }

    final ShakeTweenStepTask parent;
}
