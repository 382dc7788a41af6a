/*
 * Holds the single loading dialog in a static field, together with the context and message of the
 * last show call, so the overloads that take no context can show it again on that screen. The
 * fast-click guard and the device helpers share none of this state.
 */
package com.peltavan.pcg.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * The one loading dialog of the app (a new one replaces the one showing), the double-click guard,
 * and the status bar height and device values the screens need.
 */
public class LoadingUtils {
    private static final long FAST_CLICK_MS = 500;

    private static ProgressDialog dialog;
    /** The screen of the last loading, for the calls that name none. */
    private static WeakReference<Context> lastContext = new WeakReference<>(null);
    private static String lastMessage = "";
    /**
     * Starts at -500 so the very first click passes even when elapsedRealtime is still small.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    public static void show(Context context, String msg, boolean cancelable) {
        dismiss();
        lastContext = new WeakReference<>(context);
        lastMessage = msg;
        // The context and message are recorded even for a finishing activity, but no dialog is
        // created on it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Shows msg on the screen of the last loading: the dialog showing takes the new text. */
    public static void show(String msg) {
        if (isShowing()) {
            lastMessage = msg;
            dialog.setMessage(msg);
        } else if (lastContext.get() != null) {
            show(lastContext.get(), msg);
        }
    }

    /** Shows the loading again on the screen of the last one. */
    public static void show() {
        show(lastMessage);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so isShowing and the next show start with
        // no dialog.
        dialog = null;
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** True for a click within 500 ms of the last one that went through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: for clicks at 1000, 1300 and 1600 ms, the 1300 click is refused, and since a
        // refused click does not move lastClickTime, the 1600 click is 600 ms after 1000 and
        // passes.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty version string.
            return "";
        }
    }
}
