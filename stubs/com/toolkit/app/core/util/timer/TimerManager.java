// Stand-in for the toolkit SDK's TimerManager: repeating timers on the Android main looper,
// one self-re-posting Runnable per timer.
package com.toolkit.app.core.util.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TimerManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Short, Task> TASKS = new HashMap<>();
    private static short nextId;

    private TimerManager() {
    }

    /** A timer firing every intervalMs, times times (0 for ever); mode is 2 (repeat) in every caller. */
    public static synchronized short addEventListener(ITimerCallback cb, int intervalMs, byte mode, int times, Object data) {
        short id = nextId;
        nextId = (short) (nextId >= 0x7fff ? 0 : nextId + 1);
        Task task = new Task(id, cb, Math.max(1, intervalMs), times, data);
        TASKS.put(id, task);
        HANDLER.postDelayed(task, task.interval);
        return id;
    }

    public static synchronized void stop(short id) {
        Task task = TASKS.remove(id);
        if (task != null) {
            task.stopped = true;
            HANDLER.removeCallbacks(task);
        }
    }

    public static synchronized void pause(short id) {
        Task task = TASKS.get(id);
        if (task != null && !task.paused) {
            task.paused = true;
            HANDLER.removeCallbacks(task);
        }
    }

    /** Pauses every timer; start() resumes them. */
    public static synchronized void pause() {
        for (short id : TASKS.keySet()) {
            pause(id);
        }
    }

    public static synchronized void start() {
        for (Task task : TASKS.values()) {
            if (task.paused) {
                task.paused = false;
                HANDLER.postDelayed(task, task.interval);
            }
        }
    }

    private static final class Task implements Runnable {
        final short id;
        final ITimerCallback cb;
        final int interval;
        final int times;
        final Object data;
        int count;
        boolean paused;
        boolean stopped;

        Task(short id, ITimerCallback cb, int interval, int times, Object data) {
            this.id = id;
            this.cb = cb;
            this.interval = interval;
            this.times = times;
            this.data = data;
        }

        @Override
        public void run() {
            int fired;
            synchronized (TimerManager.class) {
                if (stopped || paused) {
                    return;
                }
                fired = ++count;
                if (times > 0 && fired >= times) {
                    stopped = true;
                    TASKS.remove(id);
                } else {
                    HANDLER.postDelayed(this, interval);
                }
            }
            cb.onTimesUp(id, data, fired);
        }
    }
}
