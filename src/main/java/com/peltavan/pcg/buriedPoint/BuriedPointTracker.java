/*
 * Buffers analytics points in one list guarded by the instance lock. onEvent stamps a click with
 * the current time and an optional value, and trackPage stamps a page stay with its exit time and
 * keeps both ends. upload takes a snapshot of the list and sends it as JSON with the app's type,
 * name, version and the system HTTP agent. Only on success does it remove exactly the points in
 * the snapshot, so points recorded while a request is in flight wait for the next upload.
 */
package com.peltavan.pcg.buriedPoint;

import android.util.Log;

import com.google.gson.Gson;
import com.peltavan.pcg.app.App;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Analytics: collects click events ("e_...") and page stays ("p_..." with enter and exit times),
 * and upload() sends what was collected to the backend in one request. What was sent is dropped
 * once the backend took it; a failed upload keeps it for the next one.
 */
public class BuriedPointTracker {
    private static final String TAG = "BuriedPointTracker";
    private static final String APP_TYPE = "aAPP";

    /**
     * Lazily created with double-checked locking; volatile keeps another thread from seeing a
     * half-built instance.
     */
    private static volatile BuriedPointTracker instance;

    private final List<Point> points = new ArrayList<>();

    public static BuriedPointTracker getInstance() {
        if (instance == null) {
            synchronized (BuriedPointTracker.class) {
                if (instance == null) {
                    instance = new BuriedPointTracker();
                }
            }
        }
        return instance;
    }

    public void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    /** An event with a value, e.g. the id of the room, game or box clicked. */
    public synchronized void onEvent(String eventId, Object value) {
        Point point = new Point(eventId, System.currentTimeMillis());
        // The value is kept as text. Example: room id 42 is stored as "42", and null stays null.
        point.value = value == null ? null : String.valueOf(value);
        points.add(point);
    }

    /** A stay on a page, from enterTime to exitTime (ms). */
    public synchronized void trackPage(String pageId, long enterTime, long exitTime) {
        // A page stay's time is its exit time, just as an event's time is its click time.
        Point point = new Point(pageId, exitTime);
        point.enterTime = enterTime;
        point.exitTime = exitTime;
        points.add(point);
    }

    public synchronized void upload() {
        // When nothing has been collected, no request is made.
        if (points.isEmpty()) {
            return;
        }
        // The list is copied, so onEvent calls made during the request do not change what is being
        // sent.
        final List<Point> sent = new ArrayList<>(points);
        RetrofitHelper.getHttpApis()
                .uploadBuriedPoint(new Gson().toJson(sent), APP_TYPE, App.getAPPName(),
                        LoadingUtils.getAppVersion(App.getContext()), System.getProperty("http.agent"))
                .compose(RxHelper.transformer())
                .ignoreElements()
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after the backend accepted the batch; the error path keeps
                        // every point.
                        removeSent(sent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        Log.w(TAG, "upload failed, kept for the next one", error);
                    }
                });
    }

    private synchronized void removeSent(List<Point> sent) {
        // Point does not override equals, so removeAll drops exactly the instances that were sent.
        // Example: 5 points sent and 2 added meanwhile leaves those 2.
        points.removeAll(sent);
    }

    /** One collected event or page stay, as it is sent. */
    static class Point {
        final String name;
        final long time;
        String value;
        /**
         * Boxed, so event points leave these null; with Gson's default settings, null fields are
         * left out of the JSON.
         */
        Long enterTime;
        Long exitTime;

        Point(String name, long time) {
            this.name = name;
            this.time = time;
        }
    }
}
