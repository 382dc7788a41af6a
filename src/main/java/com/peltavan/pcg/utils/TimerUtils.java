/*
 * Runs a single callback on a Handler bound to the main looper, either once or at a fixed
 * interval, with task holding whichever Runnable is pending. Every start goes through run(), which
 * cancels the previous task first, so two timers never overlap. Each tick reports the uptime
 * elapsed since that start.
 */
package com.peltavan.pcg.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One timer for the whole app, on the main thread: starting it (once or repeating) replaces the
 * one running, and cancel() stops it.
 */
public class TimerUtils {

    public interface TickListener {
        /** @param milliseconds time since the timer was started */
        void onTick(long milliseconds);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending Runnable, or null when none is scheduled; cancel() needs it to remove the right
     * callback.
     */
    private static Runnable task;

    /** Calls the listener once, after delayMs. */
    public static void schedule(long delayMs, TickListener listener) {
        run(delayMs, false, listener);
    }

    /** Calls the listener every intervalMs until cancel(). */
    public static void start(long intervalMs, TickListener listener) {
        run(intervalMs, true, listener);
    }

    public static void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }

    private static void run(final long delayMs, final boolean repeat, final TickListener listener) {
        cancel();
        // uptimeMillis does not advance during deep sleep, so the reported time leaves that out.
        final long startTime = SystemClock.uptimeMillis();
        task = new Runnable() {
            @Override
            public void run() {
                if (repeat) {
                    // The next tick is posted before the listener runs, so a listener calling
                    // cancel() or starting another timer removes or replaces it. With a 1000ms
                    // interval the listener sees about 1000, 2000, 3000, drifting slightly later
                    // as each delay starts when the previous tick runs.
                    handler.postDelayed(this, delayMs);
                } else {
                    // Cleared before the listener runs, so cancel() afterwards finds nothing to
                    // remove.
                    task = null;
                }
                listener.onTick(SystemClock.uptimeMillis() - startTime);
            }
        };
        handler.postDelayed(task, delayMs);
    }
}
