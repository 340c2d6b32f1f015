/*
 * Tween callback that switches the boss view to the "bossFrog" element 2 animation and plays
 * action 2. SpawnBallAction does the follow-up work when the view raises flag 2. The first cell is
 * stored alongside the second.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;

final class FrogShootTween implements TweenCallback {

    final PuzzleBubble firstCell;
    final PuzzleBubble secondCell;

    FrogShootTween(PuzzleBubble first, PuzzleBubble second) {
        this.firstCell = first;
        this.secondCell = second;
    }

    @Override
    public final void onEvent() {
        GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 2));
        ((Animation) GameForm.bossBubble.view.component).setAction((short) 2);
        ((Animation) GameForm.bossBubble.view.component).sendCommand(
                (byte) 2, new short[]{1});
        // SpawnBallAction receives this object so it can reach secondCell, the bubble it later
        // removes.
        GameForm.bossBubble.view.setFlagListener(2, new SpawnBallAction(this));
    }
}
