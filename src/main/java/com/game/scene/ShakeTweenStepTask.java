/*
 * Middle step of the shake chain: after the puzzle button has scaled to 1, eases its type 2 value
 * to 10 over half a second, then hands off to ShakeTweenEndTask.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class ShakeTweenStepTask
    implements TweenCallback
{

    ShakeTweenStepTask(ShakeTweenTask shaketweentask)
    {
        parent = shaketweentask;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(parent.game.puzzleBtn, 2, 0.5F).ease(Quad.OUT).target(10F).start(Engine.tweenManager).setCallback(new ShakeTweenEndTask(this));
    }

    final ShakeTweenTask parent;
}
