/*
 * Last step of the combo animation: after the upward move, it tweens value type 3 of the same
 * sprite to 0 over one second.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.Engine;

final class ComboFadeCallback implements TweenCallback {
   final ComboSlideCallback parent;

   ComboFadeCallback(ComboSlideCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void onEvent() {
      Tween.to(this.parent.sprite, 3, 1.0F).target(0.0F).start(Engine.tweenManager);
   }
}
