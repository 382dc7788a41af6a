package com.peltavan.pcg.utils;

import android.widget.Toast;

import com.peltavan.pcg.app.App;

/** Short messages for the user, shown on the app context so any screen (or none) can show one. */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
