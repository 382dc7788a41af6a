/*
 * Checks CountDownUtils.countDown against the paused main looper, advancing virtual time by exact
 * amounts. From 3 it emits nothing before 1 s, then 2, 1 and 0 one second apart (the n-th tick is
 * 3 − n). After 0 it emits nothing more and its Disposable is disposed.
 */
package com.peltavan.pcg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilsTest {

    @Test
    public void countsDownOncePerSecondToZeroAndStops() {
        List<Long> ticks = new ArrayList<>();
        Disposable disposable = CountDownUtils.countDown(3, ticks::add);

        // 999 ms is 1 ms short of the first second, so the first tick is shown not to come at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(Arrays.<Long>asList(), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(2L), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(2L, 1L), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(2L, 1L, 0L), ticks);

        // Five more seconds proves the stream ended at 0 rather than going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(2L, 1L, 0L), ticks);
        assertTrue(disposable.isDisposed());
    }
}
