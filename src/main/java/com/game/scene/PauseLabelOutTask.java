/*
 * Tween callback set on the pause label tween by PauseMenuSlideOutTask; it keeps that task, and
 * its onEvent performs no action.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

final class PauseLabelOutTask
    implements TweenCallback
{

    PauseLabelOutTask(PauseMenuSlideOutTask slideOut)
    {
        parent = slideOut;
    }

    @Override
    public final void onEvent()
    {
    }

    final PauseMenuSlideOutTask parent;
}
