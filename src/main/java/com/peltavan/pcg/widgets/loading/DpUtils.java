/*
 * Converts dp to whole pixels using the display density of the given context.
 */
package com.peltavan.pcg.widgets.loading;

import android.content.Context;

/**
 * dp to pixel conversion for the widgets.
 */
public class DpUtils {

    /**
     * Rounded to the nearest pixel, e.g. 57 dp at density 2.0 gives 114 px.
     */
    public static int dp(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
