/*
 * Second stage of opening the lottery panel, run once the wheel has scaled in. It starts the wheel
 * and spin-button tweens and slides the pointer and close button. It then shows exactly one of the
 * three spin buttons.
 */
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
        // The completion callback, LotteryPanelEndTask, does nothing, so no further step is
        // chained after this tween.
        Tween.to(GameScene.wheel, 2, 0.5F).start(Engine.tweenManager).target(360F).setCallback(new LotteryPanelEndTask(this));
        Tween.to(GameScene.spinBtn, 1, 1.0F).start(Engine.tweenManager).target(1.0F, 1.0F);
        // Both targets are 500 below the current position, which is read at the moment the tween
        // is built.
        Tween.to(GameScene.labelPointer, 0, 1.0F).ease(Quad.OUT).start(Engine.tweenManager).target(GameScene.labelPointer.x, GameScene.labelPointer.y + 500F);
        Tween.to(GameScene.closeBtn, 0, 1.0F).ease(Quad.OUT).start(Engine.tweenManager).target(GameScene.closeBtn.x, GameScene.closeBtn.y + 500F);
        GameScene.leftTimeLabel.setVisible(true);
        // Free spins take priority: while any remain, only the plain spin button shows. Otherwise
        // the paid button shows when gold covers spinCost, and the no-spin button shows when it
        // does not.
        if(GameProgress.lotteryNum > 0)
        {
            GameScene.spinBtn.setVisible(true);
            GameScene.spinCostBtn.setVisible(false);
            GameScene.noSpinBtn.setVisible(false);
        } else
        {
            GameScene.spinBtn.setVisible(false);
            // Gold equal to the spin cost counts as enough.
            if(GameProgress.gold >= GameProgress.spinCost)
            {
                GameScene.spinCostBtn.setVisible(true);
                GameScene.noSpinBtn.setVisible(false);
            } else
            {
                GameScene.spinCostBtn.setVisible(false);
                GameScene.noSpinBtn.setVisible(true);
            }
        }
    }

    final LotteryShowTweenTask parent;
}
