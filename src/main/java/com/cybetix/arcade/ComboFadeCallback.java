package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.k;

import com.garrilio.lib.Tweens;

/**
 * Last stage: fades the banner's alpha to zero over one second.
 */
final class ComboFadeCallback implements k {
   final ComboSlideCallback parent;

   ComboFadeCallback(ComboSlideCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void a() {
      Tween.a(this.parent.sprite, 3, 1.0F).c(0.0F).a(Tweens.tweenManager);
   }
}
