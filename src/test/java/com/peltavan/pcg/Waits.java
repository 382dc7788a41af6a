/*
 * Each round idles the main looper for 10 ms of its clock, checks the condition, then sleeps 10 ms
 * of real time; because idling comes before the check, even a condition that is already true runs
 * pending work once.
 */
package com.peltavan.pcg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, while requests finish on their own threads; the
 * looper's clock moves on with the wait, so delayed work (timers, countdowns) runs too.
 */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time, independent of how far idling has moved the
        // looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
