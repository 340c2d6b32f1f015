package com.zalrovex.CTBubbleCrush;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Node;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as a player does and plays it: frames, touches on the screen, the back key. */
final class GameDriver {
    ActivityController<AppActivity> controller;
    /** Whether frames run at the pace of the wall clock (the start command) or as fast as they can (tests). */
    final boolean realTime;

    GameDriver(boolean realTime) {
        this.realTime = realTime;
    }

    AppActivity start() {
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
    void frames(long ms) {
        for (long t = 0; t < ms; t += HlgeActivity.FRAME_MS) {
            long before = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HlgeActivity.FRAME_MS));
            long left = HlgeActivity.FRAME_MS - (System.nanoTime() - before) / 1000000;
            if (realTime && left > 0) {
                try {
                    Thread.sleep(left);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    void touch(int action, float x, float y) {
        View game = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * game.getWidth() / 480f, y * game.getHeight() / 854f, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(50);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(100);
    }

    void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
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
        controller.get().onBackPressed();
        frames(100);
    }

    void stop() {
        controller.pause().stop().destroy();
    }
}
