/*
 * Null-tolerant checks and conversions for text.
 */
package com.peltavan.pcg.utils;

/** Null-safe text for views and builders. */
public class StringUtils {

    /**
     * Null counts as empty as well as zero length; whitespace-only text does not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The value as text; null gives "" so setText and Html.fromHtml never see null. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
