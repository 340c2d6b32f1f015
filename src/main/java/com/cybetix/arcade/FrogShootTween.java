package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Controller;

/**
 * Tween callback that plays the boss frame 2 animation, then hands off to SpawnBallAction.
 * secondCell is the bubble it later removes.
 */
final class FrogShootTween implements k {

    final PuzzleBubble firstCell;
    final PuzzleBubble secondCell;

    FrogShootTween(PuzzleBubble first, PuzzleBubble second) {
        this.firstCell = first;
        this.secondCell = second;
    }

    @Override
    public final void a() {
        GameForm.bossBubble.view.attachChild(AnimationFactory.create("bossFrog", 2));
        ((Controller) GameForm.bossBubble.view.controller).setFrame((short) 2);
        ((Controller) GameForm.bossBubble.view.controller).sendCommand(
                (byte) 2, new short[]{1});
        // Runs SpawnBallAction on event 2 of the animation started just above, so removal waits
        // for that animation.
        GameForm.bossBubble.view.scheduleListener(2, new SpawnBallAction(this));
    }
}
