/*
 * Applies a lottery prize when the wheel animation ends. The prize is chosen by comparing the
 * scene's randomValue against ascending cumulative thresholds. The code then saves the inventory,
 * sets the spin button's animation for the next spin, and rebuilds the wheel with a new timer.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;

import com.game.core.GameProgress;
import com.game.stage.StageScene;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.TimerManager;

final class LotteryResultTask
    implements TweenCallback
{

    LotteryResultTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        GameScene.lotterySpinning = false;
        // Branches are tested in order, so each prize's band runs from the previous threshold to
        // its own. For example, 0.30 fails 0.16, 0.24 and 0.28 and lands at 0.36, giving three of
        // prop 0; anything above 0.96 falls through to ten lives.
        if(game.randomValue <= 0.16)
        {
            GameProgress.levelKeys = GameProgress.levelKeys + 1;
            Storage.put("unlockLevelKeyCount", GameProgress.levelKeys);
            Storage.save();
        } else
        if(game.randomValue <= 0.24)
        {
            GameProgress.railKeyCount = GameProgress.railKeyCount + 1;
            Storage.put("unlockSceneRailKeyCount", GameProgress.railKeyCount);
            Storage.save();
        } else
        if(game.randomValue <= 0.28)
            GameProgress.gamePropCounts[0] = GameProgress.gamePropCounts[0] + 10;
        else
        if(game.randomValue <= 0.36)
            GameProgress.gamePropCounts[0] = GameProgress.gamePropCounts[0] + 3;
        else
        if(game.randomValue <= 0.4)
            GameProgress.gamePropCounts[2] = GameProgress.gamePropCounts[2] + 10;
        else
        if(game.randomValue <= 0.48)
            GameProgress.gamePropCounts[2] = GameProgress.gamePropCounts[2] + 3;
        else
        if(game.randomValue <= 0.64)
        {
            GameProgress.lives = GameProgress.lives + 3;
            // The popup appears only when a life bar exists, but the life labels are refreshed in
            // either case.
            if(GameScene.lifeBar != null)
                StageScene.showAmountPopup(3, 0, GameScene.lifeBar);
            GameScene.refreshLifeLabels();
        } else
        if(game.randomValue <= 0.77)
            GameProgress.stageShopPropCounts[0][0] = GameProgress.stageShopPropCounts[0][0] + 10;
        else
        if(game.randomValue <= 0.81)
        {
            GameProgress.lotteryNum = GameProgress.lotteryNum + 1;
            // lotteryNum is written here but saved only by the shared save below; the
            // remaining-spins label is updated directly.
            Storage.put("lotteryNum", GameProgress.lotteryNum);
            ((TextLabel)GameScene.leftTimeLabel.component).setText(String.valueOf(GameProgress.lotteryNum));
        } else
        if(game.randomValue <= 0.89)
        {
            GameProgress.lives = GameProgress.lives + 5;
            if(GameScene.lifeBar != null)
                StageScene.showAmountPopup(5, 0, GameScene.lifeBar);
            GameScene.refreshLifeLabels();
        } else
        if(game.randomValue <= 0.96)
        {
            GameProgress.stageShopPropCounts[0][0] = GameProgress.stageShopPropCounts[0][0] + 20;
        } else
        {
            GameProgress.lives = GameProgress.lives + 10;
            if(GameScene.lifeBar != null)
                StageScene.showAmountPopup(10, 0, GameScene.lifeBar);
            GameScene.refreshLifeLabels();
        }
        // Both arrays are written and saved on every outcome, including outcomes that changed
        // neither of them.
        Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
        Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
        Storage.save();
        // Uses the same priority as the panel: free spins first, then an affordable paid spin,
        // then none. Each case gets its own animation action.
        if(GameProgress.lotteryNum > 0)
            ((Animation)game.activeSpinBtn.component).setAction((short)4);
        else
        if(GameProgress.gold >= GameProgress.spinCost)
            ((Animation)game.activeSpinBtn.component).setAction((short)5);
        else
            ((Animation)game.activeSpinBtn.component).setAction((short)7);
        // Replaces the wheel with a new lottery element at action 0 and recenters its origin, so
        // later rotation pivots around the middle.
        GameScene.wheel.setComponent(Element.create("lottery", 0));
        ((Animation)GameScene.wheel.component).setAction((short)0);
        GameScene.wheel.setOrigin(GameScene.wheel.width / 2, GameScene.wheel.height / 2);
        // wheelTick is reset before a new timer is registered with the scene as listener; its id
        // is kept in wheelTimerId.
        game.wheelTick = 0;
        GameScene.wheelTimerId = TimerManager.addEventListener(game, 10, (byte)2, 0, null);
    }

    final GameScene game;
}
