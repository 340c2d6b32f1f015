package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.saved;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: out of shots, the remedy form (20) offers 10 more for 600 gold, and its countdown ends the level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemedyTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void playOnForGoldThenTheCountdownEndsTheLevel() {
        // A returning player with 700 gold (set through the game's store before start).
        store(700, 15);
        // PLAY ON costs 600 of the 700, leaving the 100 checked below, too little for a second
        // PLAY ON.
        game.toLevelOne();

        // Level 1's 20 shots, none of which clears the grid, end in the remedy form.
        game.spendShots();
        game.waitForm(20);

        // PLAY ON: 600 gold taken (saved), 10 more shots, and the level goes on.
        game.frames(2000);
        game.tap("playonBtn");
        game.waitForm(11);
        assertEquals("10", game.text("gamepuzzlimitshoot"));
        assertEquals(100, saved("gameGold"));

        // Out of shots again; this time the player does nothing and the countdown (10 s) closes the form and
        // ends the level: the failed form (9).
        game.spendShots();
        // Nothing is tapped between these two waits: only the countdown can take form 20 to form
        // 9.
        game.waitForm(20);
        game.waitForm(9);
        game.stop();
    }
}
