/*
 * Second step of the combo animation: when slideIn's tween signals, it raises the sprite 100 units
 * on y over half a second and then hands off to ComboFadeCallback.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class ComboSlideCallback implements TweenCallback {
   final ComboSprite owner;
   final ComboSprite sprite;

   ComboSlideCallback(ComboSprite owner, ComboSprite sprite) {
      this.owner = owner;
      this.sprite = sprite;
   }

   @Override
   public final void onEvent() {
      Tween tween = Tween.to(this.sprite, 0, 0.5F);
      // Reads the position when the callback fires, so the move starts from wherever the slide
      // ended.
      float startX = this.sprite.x;
      float startY = this.sprite.y;
      tween = tween.target(startX, startY - 100.0F).start(Engine.tweenManager);
      tween.setCallback(new ComboFadeCallback(this));
   }
}
