/*
 * A coin graphic node that is placed by its centre, stepped along one of two point lists held in
 * other classes, or sent flying to a target node. Each point is a double[] of x, y and a
 * direction. The coin is centred on x, y and its angle is set to the direction minus 90. flyTo
 * moves the coin to the target over one second, and then CoinTweenCallback hides it and adds gold.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;

public final class CoinSprite extends Node {
   public float angle;
   public int pathIndex;
   public int levelIndex;

   public CoinSprite() {
      super(null);
      this.setComponent(Element.create("coin", 0));

      try {
         Frame frame = ((Animation)this.component).atlas.getFrame(0, false);
         this.setSize(frame.getWidth(), frame.getHeight());
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Shifts the starting position by half the size, so that point becomes the coin's centre.
      this.x -= (float)(this.width / 2);
      this.y -= (float)(this.height / 2);
   }

   public CoinSprite(float x, float y) {
      super(null);
      this.setComponent(Element.create("coin", 0));

      try {
         Frame frame = ((Animation)this.component).atlas.getFrame(0, false);
         this.width = frame.getWidth();
         this.height = frame.getHeight();
         this.setSize(frame.getWidth(), frame.getHeight());
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The given point is the centre; for example, x = 100 with width 40 gives x = 80.
      this.x = x - this.width / 2;
      this.y = y - this.height / 2;
   }

   /**
    * Relative mode adds steps to the index; otherwise the index is set to steps. An index past the
    * end is stored without moving the coin, and every later call is then ignored. For example,
    * with 10 points, index 8 plus 3 gives 11, and the coin stays put.
    */
   public final void moveAlongPath(int steps, boolean relative) {
      if(this.levelIndex <= com.game.stage.StageScene.pathPoints.size() - 1) {
         if(relative) {
            this.levelIndex += steps;
         } else {
            this.levelIndex = steps;
         }

         if(this.levelIndex <= com.game.stage.StageScene.pathPoints.size() - 1) {
            double[] point = (double[])com.game.stage.StageScene.pathPoints.elementAt(this.levelIndex);
            this.x = (float)point[0] - this.width * 0.5F;
            this.y = (float)point[1] - this.height * 0.5F;
            this.angle = (float)point[2] - 90.0F;
         }
      }

   }

   public final void flyTo(CoinSprite coin, Node target) {
      if(coin != null && target != null) {
         Tween tween = Tween.to(coin, 0, 1.0F);
         tween = tween.target(target.x, target.y);
         tween = tween.start(Engine.tweenManager);
         // The callback is attached after start, and its event hides the coin.
         tween.setCallback(new CoinTweenCallback(this, coin));
      }

   }

   @Override
   public final void draw(SpriteBatch batch) {
      super.draw(batch, this.x, this.y);
   }

   /**
    * Same as moveAlongPath, but uses pathIndex and the cells list.
    */
   public final void moveAlongRoute(int steps, boolean relative) {
      if(this.pathIndex <= com.game.stage.ArcadeSelectScreen.cells.size() - 1) {
         if(relative) {
            this.pathIndex += steps;
         } else {
            this.pathIndex = steps;
         }

         if(this.pathIndex <= com.game.stage.ArcadeSelectScreen.cells.size() - 1) {
            double[] point = (double[])com.game.stage.ArcadeSelectScreen.cells.elementAt(this.pathIndex);
            this.x = (float)point[0] - this.width * 0.5F;
            this.y = (float)point[1] - this.height * 0.5F;
            this.angle = (float)point[2] - 90.0F;
         }
      }

   }
}
