package com.zalrovex.CTBubbleCrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.arcade.GameForm;
import com.cybetix.arcade.PuzzleBubble;
import com.game.stage.StageScene;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.scene.MapCamera;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.store.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as a player does and plays it: frames, touches on the screen, the back key. Also the steps
 * and looks the job tests share: waiting for a form, the way to a level, shots, and the save file.
 */
public final class GameDriver {
    /**
     * Set by start; touches and back need start to have run first.
     */
    ActivityController<AppActivity> controller;
    /** Whether frames run at the pace of the wall clock (the start command) or as fast as they can (tests). */
    final boolean realTime;

    public GameDriver(boolean realTime) {
        this.realTime = realTime;
    }

    public AppActivity start() {
        // setup runs the activity up to resumed; the 100 ms of frames let the first frames run.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        frames(100);
        return controller.get();
    }

    /** A new activity on the same saved data. */
    AppActivity restart() {
        controller.pause().stop().destroy();
        return start();
    }

    /** Runs the game's frames for ms milliseconds of game time. */
    public void frames(long ms) {
        // Steps in whole frames, so a time that is no multiple rounds up: at 16 ms a frame, 50 ms
        // runs 4 frames and 100 ms 7; 0 runs none.
        for (long t = 0; t < ms; t += HlgeActivity.FRAME_MS) {
            long before = System.nanoTime();
            // Moves the paused main looper's clock on by one frame, so the frame callbacks posted
            // to it run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HlgeActivity.FRAME_MS));
            // Only what the frame left of its time is slept, so a slow frame is not made slower.
            long left = HlgeActivity.FRAME_MS - (System.nanoTime() - before) / 1000000;
            if (realTime && left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                    // An interrupt ends the run early; the catch has cleared the thread's
                    // interrupt flag.
                    return;
                }
            }
        }
    }

    public void touch(int action, float x, float y) {
        // The game's view is the first child of the content frame.
        View game = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Positions come in 480x854 units and are scaled to the view's real size, so tests hold on
        // any screen.
        MotionEvent e = MotionEvent.obtain(now, now, action, x * game.getWidth() / 480f, y * game.getHeight() / 854f, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Down and up are frames apart so the game sees a press, then a release.
        frames(50);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(100);
    }

    void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Ten moves a frame apart; at i = 10 the move lands on (x2, y2) itself.
        for (int i = 1; i <= 10; i++) {
            frames(16);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(100);
    }

    /** Taps the middle of a node of the top form, found by its path of names. */
    void tap(String... path) {
        Node n = node(path);
        tap(n.absX() + n.width / 2f, n.absY() + n.height / 2f);
    }

    Node node(String... path) {
        Node n = FormManager.currentForm();
        for (String name : path) {
            n = n.findChild(name);
        }
        return n;
    }

    int form() {
        return FormManager.currentForm().formId;
    }

    void back() {
        // Calls onBackPressed directly, not through a key event; the frames let the result show.
        controller.get().onBackPressed();
        frames(100);
    }

    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Runs frames until the top form is id, for at most 30 s of game time. */
    void waitForm(int id) {
        // Polls every 100 ms; after 30 s the assert fails naming whichever form is on top.
        for (int t = 0; t < 30000 && form() != id; t += 100) {
            frames(100);
        }
        assertEquals(id, form());
    }

    /** Runs frames until done holds, for at most 15 s of game time, looking every 48 ms (3 frames). */
    public void until(BooleanSupplier done) {
        for (int t = 0; t < 15000 && !done.getAsBoolean(); t += 48) {
            frames(48);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the game, then main menu -> PLAY -> map: the map walks to the level and opens its stage shop. The
     * first-gift offer that the map shows 0.5 s later (once per run of the app) is closed.
     */
    void toStageShop() {
        start();
        waitForm(16);
        // The main menu's intro, so the PLAY tap lands.
        frames(2000);
        tap("puzzle");
        waitForm(24);
        frames(1500);
        if (form() == 10) {
            tap("firstgiftclose");
            waitForm(24);
        }
    }

    /** Starts the game, then main menu -> map -> stage shop -> PLAY; level 1's tutorial is skipped with NEXT. */
    void toLevelOne() {
        toStageShop();
        tap("stageplay");
        skipTutorial();
    }

    /** Waits for the level (1 or 2) and its tutorial, and skips the tutorial with NEXT. */
    void skipTutorial() {
        waitForm(11);
        // Waits up to 10 s for the tutorial helper to show; a tap before it would miss NEXT. No
        // assert here if it never shows.
        for (int t = 0; t < 10000 && (GameForm.helpDog == null || !GameForm.helpDog.isVisible()); t += 100) {
            frames(100);
        }
        // Where NEXT sits on the 480x854 screen.
        tap(180, 820);
        frames(500);
    }

    /** From the start (the game started) to the level map, declining the first-gift offer if it shows. */
    void toMap() {
        frames(3000);
        tap("puzzle");
        // Covers the map's intro and the first-gift offer that may follow it.
        frames(6000);
        if (form() == 10) {
            tap("firstgiftclose");
            frames(1500);
        }
        assertEquals(21, form());
    }

    /** Taps the middle of a level's node where the map camera shows it. */
    void tapLevel(int number) {
        for (Object o : StageScene.stageNodes) {
            SceneObject s = (SceneObject) o;
            if (s.params[1] == number) {
                MapCamera camera = MapCamera.getInstance();
                // A node's place on screen is its scene position less the camera's, plus half its
                // bounds (left, top, right, bottom).
                tap(s.x - camera.x + (s.bounds[2] - s.bounds[0]) / 2f, s.y - camera.y + (s.bounds[3] - s.bounds[1]) / 2f);
                return;
            }
        }
        throw new AssertionError("no map node for level " + number);
    }

    /**
     * Aims by touch from the middle of the aim area to (x, y) and releases; waits until the shot has landed (the
     * shot count changes, at most 5 s) and what it popped or dropped is gone.
     */
    void shoot(float x, float y) {
        String before = text("gamepuzzlimitshoot");
        drag(240, 500, x, y);
        // Stops early when the level form closes, since the shot count then no longer changes.
        for (int t = 0; t < 5000 && form() == 11 && text("gamepuzzlimitshoot").equals(before); t += 100) {
            frames(100);
        }
        // Time for popped and dropped bubbles to clear.
        frames(1000);
    }

    /**
     * Shoots until the level takes no more shots. Each bubble goes to the other colour's side (red to the right,
     * yellow to the left), where nothing of its own colour is near, so the grid is never cleared.
     */
    void spendShots() {
        while (form() == 11) {
            // Each pass waits in shoot, so the loop ends only when the level form (11) closes.
            shoot(GameForm.currentBubbleType == 0 ? 430 : 50, 300);
        }
    }

    /** How many bubbles of these kinds the level's grid holds. */
    static int count(int... kinds) {
        int n = 0;
        for (PuzzleBubble[] column : GameForm.grid) {
            for (PuzzleBubble b : column) {
                for (int k : kinds) {
                    // Null cells are empty places; a kind listed twice counts each bubble twice.
                    if (b != null && b.kind == k) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** The text of a label of the top form, found by its path of names. */
    String text(String... path) {
        return text(node(path));
    }

    /** The text a label node shows. */
    static String text(Node n) {
        return ((TextLabel) n.component).text;
    }

    /** The frame an animation node shows. */
    public static int frame(Node n) {
        // Reads the component's private field frame by reflection.
        return ReflectionHelpers.getField(n.component, "frame");
    }

    /** The app's save file (fresh in each test). */
    static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.dat");
    }

    /**
     * Writes a returning player's save before the game starts: not the first run (so the game skips its first-run
     * seeding), the given gold and lives, the first run's life cap (15) and minutes a life (35), then the extra
     * keys and values in pairs (key, value, key, value, ...).
     */
    public static void store(int gold, int lives, Object... extras) {
        // An odd count would leave a key without a value.
        if (extras.length % 2 != 0) {
            throw new IllegalArgumentException("extras come in key, value pairs");
        }
        Storage.open(saveFile());
        Storage.put("gameOnce", false);
        Storage.put("gameGold", gold);
        Storage.put("gameLife", lives);
        Storage.put("lifeMax", 15);
        Storage.put("lifeMinuteMax", 35);
        for (int i = 0; i < extras.length; i += 2) {
            // Keys must be strings or the cast throws; values go in as given, such as an int[][]
            // for levelStateArr.
            Storage.put((String) extras[i], extras[i + 1]);
        }
        // Written to the file before the activity starts, so the game loads it as a returning
        // player's save.
        Storage.save();
    }

    /** A value as written in the save file. */
    @SuppressWarnings("unchecked")
    static Object saved(String key) {
        // Reads the file, not Storage's memory, so only what the game has saved is seen; the file
        // holds one serialized Map.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saveFile()))) {
            return ((Map<String, Object>) in.readObject()).get(key);
        } catch (Exception e) {
            // Any read failure, such as no save file yet, fails the test.
            throw new AssertionError(e);
        }
    }
}
