/*
 * Reads and writes typed values in the app's default SharedPreferences, fetched from App's context
 * on each call. Missing keys read as false, "" or 0 unless a boolean default is given. Writes use
 * apply(), so the in-memory values change at once and the disk write happens in the background.
 */
package com.peltavan.pcg.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peltavan.pcg.app.App;

/** The app's default preferences: settings switches, pending gift data, the last ad time. */
public class SpUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key gives "" rather than null, so callers can test emptiness without a null
        // check.
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
