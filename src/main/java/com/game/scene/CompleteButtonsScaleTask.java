/*
 * Tween callback that starts two 0.5-second tweens of type 1 on Engine.tweenManager, one on
 * GameScene.completeMenuBtn and one on completeNextBtn, each with target values 1.0 and 1.0.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class CompleteButtonsScaleTask
    implements TweenCallback
{

    CompleteButtonsScaleTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(GameScene.completeMenuBtn, 1, 0.5F).start(Engine.tweenManager).target(1.0F, 1.0F);
        Tween.to(GameScene.completeNextBtn, 1, 0.5F).start(Engine.tweenManager).target(1.0F, 1.0F);
    }

    final GameScene game;
}
