/*
 * Converts dp to pixels using a context's density, and reads the screen size from the system
 * resources.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels, and the screen size in pixels. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, which becomes
        // 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
