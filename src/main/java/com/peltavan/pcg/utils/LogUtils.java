/*
 * Thin wrappers over android.util.Log debug output, logged either under the fixed tag or under a
 * tag the caller gives.
 */
package com.peltavan.pcg.utils;

import android.util.Log;

/** One-line debug logs. */
public class LogUtils {
    private static final String TAG = "pcg";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
