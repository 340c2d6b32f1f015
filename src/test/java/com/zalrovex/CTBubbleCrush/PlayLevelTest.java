package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybetix.arcade.GameForm;
import com.cybetix.arcade.PuzzleBubble;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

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
        toStageShop();
        game.tap("stageplay");
        waitForm(11);
        assertEquals("1", text("gamepuzlelevel"));
        assertEquals("20", text("gamepuzzlimitshoot"));

        // Level 1's tutorial comes up with the dog; until it is done a shot in the aim area fires nothing.
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            game.frames(100);
        }
        assertTrue(GameForm.helpStage1.isVisible());
        assertTrue(GameForm.helpDog.isVisible());
        shoot(330, 300);
        assertEquals("20", text("gamepuzzlimitshoot"));
        assertEquals(42, count(0, 39) + count(1, 40));
        // NEXT skips the tutorial.
        game.tap(180, 820);
        game.frames(500);
        assertFalse(GameForm.helpStage1.isVisible());
        assertFalse(GameForm.helpDog.isVisible());

        // The red bubble, aimed by touch (down, drag, up in the aim area), sticks under the yellow ones: one shot
        // less, nothing pops, no score.
        shoot(330, 300);
        assertEquals("19", text("gamepuzzlimitshoot"));
        assertEquals(21, count(0, 39));
        assertEquals("0", text("gamepuzzleshoot"));

        // The yellow one joins the yellow group: all 23 pop, the red bubble hanging under them drops, the score
        // rises past the first star (100, the star mark lights up).
        shoot(250, 300);
        assertEquals("18", text("gamepuzzlimitshoot"));
        assertEquals(0, count(1, 40));
        assertEquals(20, count(0, 39));
        assertTrue(Integer.parseInt(text("gamepuzzleshoot")) >= 100);
        assertEquals(1, frame(game.node("onestar")));
        game.stop();
    }

    /**
     * Aims by touch from the middle of the aim area to (x, y) and releases; waits until the shot has landed (the
     * shot count changes, at most 5 s) and what it popped or dropped is gone.
     */
    private void shoot(float x, float y) {
        String before = text("gamepuzzlimitshoot");
        game.drag(240, 500, x, y);
        for (int t = 0; t < 5000 && game.form() == 11 && text("gamepuzzlimitshoot").equals(before); t += 100) {
            game.frames(100);
        }
        game.frames(1000);
    }

    /** How many bubbles of these kinds the grid holds. */
    private static int count(int... kinds) {
        int n = 0;
        for (PuzzleBubble[] column : GameForm.grid) {
            for (PuzzleBubble b : column) {
                for (int k : kinds) {
                    if (b != null && b.kind == k) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /**
     * Main menu -> PLAY -> map: the map walks to level 1 and opens its stage shop. The first-gift offer that the
     * map shows 0.5 s later (once per run of the app) is closed.
     */
    private void toStageShop() {
        game.start();
        waitForm(16);
        game.frames(2000);
        game.tap("puzzle");
        waitForm(24);
        game.frames(1500);
        if (game.form() == 10) {
            game.tap("firstgiftclose");
            waitForm(24);
        }
    }

    /** Runs frames until the top form is id, for at most 30 s of game time. */
    private void waitForm(int id) {
        for (int t = 0; t < 30000 && game.form() != id; t += 100) {
            game.frames(100);
        }
        assertEquals(id, game.form());
    }

    private String text(String... path) {
        return ((TextLabel) game.node(path).component).text;
    }

    private static int frame(Node n) {
        return ReflectionHelpers.getField(n.component, "frame");
    }
}
