/*
 * Finishes a coin's flight: it hides the coin, adds GameScene.coinValue to GameProgress.gold and
 * updates the gold label when one exists. Gold only changes in memory here; nothing here calls
 * GameProgress.saveGold.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.game.scene.GameScene;
import com.game.core.GameProgress;
import com.garrilio.lib.runtime.TextLabel;

final class CoinTweenCallback implements TweenCallback {
   final CoinSprite owner;
   final CoinSprite coinTarget;

   CoinTweenCallback(CoinSprite owner, CoinSprite coin) {
      this.owner = owner;
      this.coinTarget = coin;
   }

   @Override
   public final void onEvent() {
      this.coinTarget.setAlpha(0.0F);
      GameProgress.gold += GameScene.coinValue * 1;
      if(GameScene.puzzleGoldNum != null && GameScene.puzzleGoldNum.component != null) {
         ((TextLabel)GameScene.puzzleGoldNum.component).setText(String.valueOf(GameProgress.gold));
      }

   }
}
