/*
 * When a token finishes flying in, it starts a 0.5-second type 3 tween of the token toward 0. It
 * adds StageScene.lotteryBonus to the player's lottery points and passes the new total to the
 * lottery bar's setValue.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;

final class LotteryTokenFlyCallback implements TweenCallback {
    final LotteryToken outer;
    final LotteryToken token;

    LotteryTokenFlyCallback(LotteryToken outer, LotteryToken token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public final void onEvent() {
        Tween.to(token,3,0.5f).target(0).start(Engine.tweenManager);
        GameProgress.lotteryPoints += StageScene.lotteryBonus;
        GameScene.lotteryBtn.setValue(GameProgress.lotteryPoints);
    }
}
