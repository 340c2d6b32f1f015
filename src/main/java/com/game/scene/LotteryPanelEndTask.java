/*
 * Completion callback for the wheel rotation tween started in LotteryPanelTweenTask; it stores its
 * creator and does nothing when fired.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

final class LotteryPanelEndTask
    implements TweenCallback
{

    LotteryPanelEndTask(LotteryPanelTweenTask lotterypaneltweentask)
    {
        parent = lotterypaneltweentask;
    }

    @Override
    public final void onEvent()
    {
    }

    final LotteryPanelTweenTask parent;
}
