/*
 * Builds its timers with RxJava on the Android main-thread scheduler, so every tick and every
 * delayed action runs on the UI thread. Each caller stops a timer through the Disposable or
 * Observer it holds. Both public countDown overloads share the private countDown chain. The two
 * install checks ask the PackageManager for a package by name through isInstalled.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/** Timers on the main thread, and the checks for the apps a gift can be shared to. */
public class CountDownUtils {

    /**
     * Once a second, the seconds left: seconds - 1 first, down to 0, then it completes. Callers
     * show the full count themselves before it starts. Each tick is a one-second timer started
     * after the one before it, so the count follows the main looper's clock alone.
     */
    private static Observable<Long> countDown(final long seconds) {
        // Emits the elapsed counts 1 to seconds and maps each to seconds - elapsed: for seconds =
        // 3 the values are 2, 1, 0, one second apart. A count of zero or less gives an empty
        // range, so the chain completes at once with no tick.
        return Observable.rangeLong(1, Math.max(seconds, 0))
                .concatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(final Long elapsed) throws Exception {
                        return Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long ignored) throws Exception {
                                        return seconds - elapsed;
                                    }
                                });
                    }
                });
    }

    public static Disposable countDown(long seconds, Consumer<Long> onTick) {
        // Disposing the returned Disposable stops the count early, for example when the screen
        // closes.
        return countDown(seconds).subscribe(onTick);
    }

    public static void countDown(long seconds, Observer<Long> observer) {
        countDown(seconds).subscribe(observer);
    }

    /** Runs once after delayMs, on the main thread. */
    public static Disposable schedule(long delayMs, Consumer<Long> action) {
        // The timer emits a single 0L to the action after the delay; disposing it before then
        // cancels the action.
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(action);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
