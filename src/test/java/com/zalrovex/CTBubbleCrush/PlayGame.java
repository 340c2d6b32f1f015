package com.zalrovex.CTBubbleCrush;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garrilio.lib.HlgeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as a player does, under Robolectric, and plays an input script given with
 * -Dscript=FILE (or -Dinput="tap 240 400; wait 500"), one command a line or separated by ';':
 * tap X Y, drag X1 Y1 X2 Y2, back, wait MS, shot NAME (target/shots/NAME.png), restart.
 * Frames run in real time; the game's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class PlayGame {
    private ActivityController<AppActivity> controller;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        String script = System.getProperty("script");
        String text = script != null ? new String(Files.readAllBytes(Paths.get(script))) : System.getProperty("input", "wait 3000; shot start");
        start();
        for (String line : text.split("[;\n]")) {
            List<String> w = Arrays.asList(line.trim().split("\\s+"));
            if (w.get(0).isEmpty() || w.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w.get(0)) {
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2));
                    frames(50);
                    touch(MotionEvent.ACTION_UP, num(w, 1), num(w, 2));
                    frames(100);
                    break;
                case "drag":
                    touch(MotionEvent.ACTION_DOWN, num(w, 1), num(w, 2));
                    for (int i = 1; i <= 10; i++) {
                        frames(16);
                        touch(MotionEvent.ACTION_MOVE, num(w, 1) + (num(w, 3) - num(w, 1)) * i / 10, num(w, 2) + (num(w, 4) - num(w, 2)) * i / 10);
                    }
                    touch(MotionEvent.ACTION_UP, num(w, 3), num(w, 4));
                    frames(100);
                    break;
                case "back":
                    controller.get().onBackPressed();
                    frames(100);
                    break;
                case "wait":
                    frames((long) num(w, 1));
                    break;
                case "shot":
                    shot(w.get(1));
                    break;
                case "restart":
                    controller.pause().stop().destroy();
                    start();
                    break;
                default:
                    System.out.println("unknown command: " + line);
            }
        }
        controller.pause().stop().destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        frames(100);
    }

    private static float num(List<String> w, int i) {
        return Float.parseFloat(w.get(i));
    }

    /** Runs the game's frames for ms milliseconds of game time, at the pace of the wall clock. */
    private void frames(long ms) {
        for (long t = 0; t < ms; t += HlgeActivity.FRAME_MS) {
            long before = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HlgeActivity.FRAME_MS));
            long left = HlgeActivity.FRAME_MS - (System.nanoTime() - before) / 1000000;
            if (left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void touch(int action, float x, float y) {
        View view = controller.get().findViewById(android.R.id.content);
        View game = ((android.view.ViewGroup) view).getChildAt(0);
        float sx = game.getWidth() / 480f, sy = game.getHeight() / 854f;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }

    private void shot(String name) throws Exception {
        File dir = new File("target/shots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            controller.get().screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: target/shots/" + name + ".png");
    }
}
