/*
 * A "combo" graphic node centred on its start position. slideIn moves it 400 units left and then
 * springs it back with an elastic ease over one second. ComboSlideCallback and then
 * ComboFadeCallback run afterwards.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;

public final class ComboSprite extends Node {
   public ComboSprite() {
      super(null);
      this.setComponent(Element.create("combo", 0));

      try {
         Frame frame = ((Animation)this.component).atlas.getFrame(0, false);
         this.setSize(frame.getWidth(), frame.getHeight());
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      this.x -= (float)(this.width / 2);
      this.y -= (float)(this.height / 2);
   }

   public final void slideIn(ComboSprite combo) {
      combo.setPosition(combo.x - 400.0F, combo.y);
      Tween tween = Tween.to(combo, 0, 1.0F);
      tween = tween.ease(Elastic.OUT);
      // The target is computed after the shift, so it equals the original x; for example, 200
      // becomes -200 and then tweens back to 200.
      tween = tween.target(combo.x + 400.0F, combo.y);
      tween = tween.start(Engine.tweenManager);
      tween.setCallback(new ComboSlideCallback(this, combo));
   }
}
