/*
 * First stage of opening the lottery panel: scales the wheel to full size over one second. It then
 * hands off to LotteryPanelTweenTask, which keeps this task as its parent.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class LotteryShowTweenTask
    implements TweenCallback
{

    LotteryShowTweenTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(GameScene.wheel, 1, 1.0F).start(Engine.tweenManager).target(1.0F, 1.0F).setCallback(new LotteryPanelTweenTask(this));
    }

    final GameScene game;
}
