/*
 * Listener run on the boss view's flag 2. It resets the boss animation and starts a flyer at the
 * centre of the second cell. It then removes that cell's bubble from the type registry, the active
 * list and the grid, and re-enables descending and input.
 */
package com.cybetix.arcade;

import android.graphics.Point;

import aurelienribon.tweenengine.Tween;

import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Listener;

final class SpawnBallAction implements Listener {

    final FrogShootTween owner;

    SpawnBallAction(FrogShootTween tween) {
        this.owner = tween;
    }

    @Override
    public final boolean execute() {
        // Tweens the boss view with type 2 toward 0 over 0.5 s, and swaps its animation to element
        // 0, action 0.
        Tween.to(GameForm.bossBubble.view, 2,
                0.5f).target(0.0f).start(Engine.tweenManager);
        GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 0));
        ((Animation) GameForm.bossBubble.view.component).setAction((short) 0);

        // Adds half the bubble size to the cell's corner position to get its centre. For example,
        // posX 100 with bubbleSize 40 gives 120.
        BallBgForm flyer = new BallBgForm(
                (float) (owner.secondCell.posX + GameForm.bubbleSize / 2),
                (float) (owner.secondCell.posY + GameForm.bubbleSize / 2));
        // The flyer runs chainFade on itself and is then kept in GameForm.scoreFlyers.
        flyer.chainFade(flyer);
        GameForm.scoreFlyers.addElement(flyer);

        // The grid position is read from the bubble before its cell is set to null.
        owner.secondCell.unregisterType();
        GameForm.removeActive(owner.secondCell);
        Point point = owner.secondCell.getGridPosition();
        GameForm.grid[point.x][point.y] = null;

        // Descending and input resume only after the bubble is gone.
        GameForm.bubblesDescending = true;
        GameForm.inputEnabled = true;
        return true;
    }
}
