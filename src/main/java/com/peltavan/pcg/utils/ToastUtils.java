/*
 * Shows a short toast from any thread, posting to the main looper when the caller is elsewhere.
 */
package com.peltavan.pcg.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peltavan.pcg.app.App;

/** Short messages for the user, shown on the app context so any screen (or none) can show one. */
public class ToastUtils {

    /** Callable from any thread (the web pages' script bridge calls it off the main thread). */
    public static void show(final String msg) {
        // Off the main thread the call is re-posted and re-enters show on the main thread, where
        // this check passes; toasts are shown from a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }
}
