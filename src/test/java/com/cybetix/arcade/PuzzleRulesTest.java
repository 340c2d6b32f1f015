package com.cybetix.arcade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.game.scene.GameScene;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.TimerManager;
import com.zalrovex.CTBubbleCrush.GameDriver;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The puzzle rules in a running level (level 11, STOP/SCORE, no tutorial). Each case lays out
 * its own bubbles in GameForm.grid the way GameForm.onInit places a level's bubbles, then shoots
 * straight up from the launcher through the game's own touch input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy canvas keeps a log of every draw, which grows without end in play
public class PuzzleRulesTest {
    private static final int E = -1; // an empty cell
    private static final int LID = 40; // a lid bubble (colour 1): a SCORE level goes on while one is left
    private final GameDriver game = new GameDriver(false);

    @Test
    public void popsDropsWildcardsAndStars() {
        GameDriver.store(0, 15, "puzzleLevel", 11); // the level the map would have stored when it was tapped
        game.start();
        // Waits for form 16 before switching, so the switch doesn't race the start-up.
        game.until(() -> FormManager.currentForm().formId == 16);
        FormManager.switchForm("FrozenGame", "gameform", false); // what the stage shop's PLAY does
        game.until(() -> GameForm.inputEnabled && GameForm.bubblesDescending);
        // Lets the level's start finish before layout replaces its bubbles.
        game.frames(1000);

        // Three of one colour pop; the bubble that hung only from them falls; the lid, hanging from the top, stays.
        layout(new int[] {LID, E, E, E, E, 2, 2, E, E, E, E}, new int[] {E, E, E, E, E, E, 4, E, E, E, E});
        // The shot lands at (5, 1) next to the two 2s at (5, 0) and (6, 0), making three of colour
        // 2.
        shoot(2);
        assertNull(GameForm.grid[5][0]);
        assertNull(GameForm.grid[6][0]);
        assertNull(GameForm.grid[6][1]);
        assertEquals(LID, GameForm.grid[0][0].kind);
        game.until(PuzzleRulesTest::nothingFalling); // the dropped bubble has landed in a bucket or left the screen
        game.frames(500);

        // Two of one colour don't pop: the shot sticks under them.
        layout(new int[] {LID, E, E, E, E, 3, 5, E, E, E, E});
        // Landing at (5, 1) leaves only two of colour 3, below the three needed to pop.
        shoot(3);
        assertEquals(3, GameForm.grid[5][0].kind);
        assertEquals(5, GameForm.grid[6][0].kind);
        assertEquals(3, GameForm.grid[5][1].kind);

        // A SCORE level goes on without lid bubbles too. The next bubble is the level's next preset one, and
        // from the fifth bubble on, with a special bubble bought, it is drawn anew at each shot.
        GameForm.presetBubbles[2] = 5;
        GameForm.presetBubbles[3] = 3;
        GameForm.usedPropCount = 2;
        layout(new int[] {E, E, E, E, E, 3, 5, E, E, E, E});
        shoot(2);
        // No lid bubble is left, yet the SCORE level is still running.
        assertTrue(GameForm.bubblesDescending);
        // The next bubble is 5, the preset value set at index 2.
        assertEquals(5, GameForm.nextBubbleType);
        GameForm.usedPropCount = 5;
        GameForm.nextBubbleType = 8; // a special kind, which a draw with only wildcards bought never gives
        // Forces the bonus draw, so the redraw at this shot is certain to replace kind 8.
        BallSelector.bonusChance7 = 1.0;
        shoot(4);
        assertNotEquals(8, GameForm.nextBubbleType);
        // The field is static, so it is reset before it can leak into the later shots.
        BallSelector.bonusChance7 = 0.0;

        // A drop bubble's countdown (drop kinds 48-54) ends after six ticks of 2 s, and its timer with it.
        layout(new int[] {E, E, E, E, E, 50, E, E, E, E, E});
        // Creating the particle starts the countdown timer of the drop bubble at (5, 0).
        BubbleParticle countdown = new BubbleParticle(0, 0, GameForm.grid[5][0]);
        short timer = countdown.timerId;
        // Runs long enough for all six ticks to pass.
        game.frames(13000);
        // TASKS is private, so it is read by reflection. The timer's id must be gone from it.
        assertFalse(((Map<?, ?>) ReflectionHelpers.getStaticField(TimerManager.class, "TASKS")).containsKey(timer));

        // A wildcard (7) matches any colour: with two of colour 3 it pops all three, 10 points each,
        // and the board count drops by the two bubbles only, so the level goes on while the lid is left.
        layout(new int[] {LID, E, E, E, E, 3, 3, E, E, E, E});
        int before = GameForm.score;
        shoot(7);
        assertNull(GameForm.grid[5][0]);
        assertNull(GameForm.grid[6][0]);
        assertNull(GameForm.grid[5][1]);
        assertEquals(before + 30, GameForm.score);
        assertEquals(1, PuzzleBubble.ballSelector.getPickedTotal());
        assertTrue(GameForm.bubblesDescending);
        layout(new int[] {LID, E, E, E, E, 5, 5, E, E, E, E}); // and so does kind 47
        shoot(47);
        assertNull(GameForm.grid[5][0]);
        assertNull(GameForm.grid[6][0]);

        // Stars: reaching the first threshold lights the first star; at the level's end the score gives
        // the stars saved for the level. (Score set as if earlier shots had made the first star's 420;
        // one shot left, so the shots left over add too little to reach the second star's 10580.)
        GameForm.score = GameForm.starThresholds[0];
        // Lets the star display catch up with the score set directly.
        game.frames(500);
        assertEquals(1, GameForm.starLevel);
        // Frame 1 shows a lit star, frame 0 an unlit one.
        assertEquals(1, GameDriver.frame(GameScene.oneStar));
        assertEquals(0, GameDriver.frame(GameScene.twoStar));
        GameForm.shotsLeft = 1;
        layout(new int[] {E, E, E, E, E, LID, LID, E, E, E, E}); // the last lid bubbles: colour 1
        shoot(1);
        // Form 25 opens at the level's end, and the result is saved by then.
        game.until(() -> FormManager.currentForm().formId == 25);
        // The array is indexed from 0, so level 11 is at index 10.
        int[] level11 = ((int[][]) Storage.getObject("levelStateArr"))[10];
        assertEquals(1, level11[3]); // stars
        assertEquals(3, level11[0]); // shown on the map as won with 1 star
        assertEquals(GameForm.score, level11[1]);
        assertEquals(1, ((int[][]) Storage.getObject("levelStateArr"))[11][4]); // level 12 is next
        game.stop();
    }

    @Test
    public void aRippleCurveOfNoLengthGivesItsStart() throws Exception {
        // Run apart, so that a curve that never converges fails the test instead of hanging it.
        FutureTask<double[]> curves = new FutureTask<>(() -> {
            BezierCurve.computeLength(new Point(0, 0), new Point(50, 0), new Point(100, 0), 1.0); // a straight line
            BezierCurve.pointAt(0);
            // Three points within 2 px give a length of 0. pointAt must still return the first
            // point, (40, 60).
            assertEquals(0, BezierCurve.computeLength(new Point(40, 60), new Point(42, 60), new Point(40, 62), 10.0));
            return BezierCurve.pointAt(0);
        });
        Thread thread = new Thread(curves);
        // A daemon thread, so a curve left spinning doesn't keep the JVM alive after the timeout.
        thread.setDaemon(true);
        thread.start();
        // get fails the test after 10 s. Only x and y are compared.
        assertArrayEquals(new double[] {40, 60}, Arrays.copyOf(curves.get(10, TimeUnit.SECONDS), 2), 0.0);
    }

    /** Replaces the bubbles on the board by these rows (kinds, E for none), placed as GameForm.onInit places a level's. */
    private static void layout(int[]... rows) {
        // Every cell is cleared and unregistered first, so the counts and the active list hold
        // only the new layout.
        for (PuzzleBubble[] column : GameForm.grid) {
            for (int r = 0; r < column.length; r++) {
                if (column[r] != null) {
                    column[r].unregisterType();
                    GameForm.removeActive(column[r]);
                    column[r] = null;
                }
            }
        }
        for (int r = 0; r < rows.length; r++) {
            // Each row array holds 11 columns.
            for (int c = 0; c < 11; c++) {
                int kind = rows[r][c];
                if (kind != E) {
                    // Odd rows shift right by half a bubble after a margin of 9. Example: with
                    // bubbleSize 40, row 1, column 0 sits at x 29.
                    int x = (int) (c * GameForm.bubbleSize + 9 + r % 2 * GameForm.bubbleSize * 0.5F);
                    // Example: with bubbleSize 40, each row sits about 35.98 below the one above
                    // it, plus gridTopY and gridOffsetY.
                    int y = (int) (GameForm.gridTopY + r * (GameForm.bubbleSize - 4.0192378865) + GameForm.gridOffsetY);
                    PuzzleBubble b = new PuzzleBubble(new Rect(x, y, x + GameForm.bubbleSize, y + GameForm.bubbleSize), kind,
                            (BallSprite) BallSelector.tilePool.elementAt(kind), PuzzleBubble.ballSelector, c, r);
                    GameForm.grid[c][r] = b;
                    GameForm.addToActive(b);
                }
            }
        }
    }

    /** Loads the launcher with a bubble of that kind and taps straight above it: the shot rises in column 5 and lands at (5, 1). */
    private void shoot(int kind) {
        // Sets the launcher's bubble directly rather than taking the game's own draw.
        GameForm.currentBubbleType = kind;
        game.touch(MotionEvent.ACTION_DOWN, 240, 300);
        game.frames(50);
        game.touch(MotionEvent.ACTION_UP, 240, 300);
        // The shot must first leave and then land, so the board is settled before the asserts.
        game.until(() -> GameForm.firedBubble != null);
        game.until(() -> GameForm.firedBubble == null);
        game.frames(500);
    }

    private static boolean nothingFalling() {
        // lockedBubbles is private. An empty vector means no bubble is still falling.
        return ((Vector<?>) ReflectionHelpers.getStaticField(GameForm.class, "lockedBubbles")).isEmpty();
    }
}
