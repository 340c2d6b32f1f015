package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

final class NoopTweenTask2
    implements TweenCallback
{

    NoopTweenTask2(PauseMenuTweenTask pausemenutweentask)
    {
        parent = pausemenutweentask;
    }

    /**
     * Intentionally empty completion for the tip button tween.
     */
    @Override
    public final void onEvent()
    {
    }

    final PauseMenuTweenTask parent;
}
