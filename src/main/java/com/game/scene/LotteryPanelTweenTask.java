package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.game.core.GameProgress;
import com.garrilio.lib.Engine;

final class LotteryPanelTweenTask
    implements TweenCallback
{

    LotteryPanelTweenTask(LotteryShowTweenTask lotteryshowtweentask)
    {
        parent = lotteryshowtweentask;
    }

    @Override
    public final void onEvent()
    {
        // Spins the wheel a full turn while the badge grows and both panels slide 500 down.
        Tween.to(GameScene.lotteryWheel, 2, 0.5F).start(Engine.tweenManager).target(360F).setCallback(new LotteryPanelEndTask(this));
        Tween.to(GameScene.prizeBadge, 1, 1.0F).start(Engine.tweenManager).target(1.0F, 1.0F);
        Tween.to(GameScene.bottomPanel, 0, 1.0F).ease(Quad.OUT).start(Engine.tweenManager).target(GameScene.bottomPanel.x, GameScene.bottomPanel.y + 500F);
        Tween.to(GameScene.topPanel, 0, 1.0F).ease(Quad.OUT).start(Engine.tweenManager).target(GameScene.topPanel.x, GameScene.topPanel.y + 500F);
        GameScene.countLabel.setVisible(true);
        // Exactly one of badge, enough-gold icon or low-gold icon is visible afterwards.
        if(GameProgress.lotteryNum > 0)
        {
            GameScene.prizeBadge.setVisible(true);
            GameScene.coinsOkIcon.setVisible(false);
            GameScene.coinsLowIcon.setVisible(false);
        } else
        {
            GameScene.prizeBadge.setVisible(false);
            // Gold equal to the maximum counts as enough.
            if(GameProgress.gold >= GameProgress.maxGold)
            {
                GameScene.coinsOkIcon.setVisible(true);
                GameScene.coinsLowIcon.setVisible(false);
            } else
            {
                GameScene.coinsOkIcon.setVisible(false);
                GameScene.coinsLowIcon.setVisible(true);
            }
        }
    }

    final LotteryShowTweenTask parent;
}
