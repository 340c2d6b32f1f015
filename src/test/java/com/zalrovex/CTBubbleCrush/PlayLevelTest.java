package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.count;
import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybetix.arcade.GameForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 5: playing level 1. Its grid (src/main/assets/level_world_data, block 1) is 20 red bubbles (kind 0, and the
 * red variant 39) on the left and 22 yellow ones (1 and 40) on the right; its first two bubbles are red, then
 * yellow (world_internal_info bubbleOrderArr [0, 1]).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayLevelTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void aimShootPopAndDropOnLevelOne() {
        game.toStageShop();
        game.tap("stageplay");
        game.waitForm(11);
        assertEquals("1", game.text("gamepuzlelevel"));
        assertEquals("20", game.text("gamepuzzlimitshoot"));

        // Level 1's tutorial comes up with the dog; until it is done a shot in the aim area fires nothing.
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            // Up to 10 s in 100 ms steps; helpDog may be null until the tutorial comes up. If it
            // never shows, the loop just ends and the asserts below fail.
            game.frames(100);
        }
        assertTrue(GameForm.helpStage1.isVisible());
        assertTrue(GameForm.helpDog.isVisible());
        game.shoot(330, 300);
        assertEquals("20", game.text("gamepuzzlimitshoot"));
        // 20 red + 22 yellow = 42: the shot during the tutorial left the grid as loaded.
        assertEquals(42, count(0, 39) + count(1, 40));
        // NEXT skips the tutorial.
        game.tap(180, 820);
        game.frames(500);
        assertFalse(GameForm.helpStage1.isVisible());
        assertFalse(GameForm.helpDog.isVisible());

        // The red bubble, aimed by touch (down, drag, up in the aim area), sticks under the yellow ones: one shot
        // less, nothing pops, no score.
        game.shoot(330, 300);
        assertEquals("19", game.text("gamepuzzlimitshoot"));
        // The 20 red bubbles of the grid plus the one just shot.
        assertEquals(21, count(0, 39));
        assertEquals("0", game.text("gamepuzzleshoot"));

        // The yellow one joins the yellow group: all 23 pop, the red bubble hanging under them drops, the score
        // rises past the first star (100, the star mark lights up).
        game.shoot(250, 300);
        assertEquals("18", game.text("gamepuzzlimitshoot"));
        // 22 yellow + the one shot = 23 gone; the red one hanging under them drops, so red is back
        // to 20.
        assertEquals(0, count(1, 40));
        assertEquals(20, count(0, 39));
        assertTrue(Integer.parseInt(game.text("gamepuzzleshoot")) >= 100);
        // Frame 1 of the star mark is its lit look.
        assertEquals(1, frame(game.node("onestar")));
        game.stop();
    }
}
