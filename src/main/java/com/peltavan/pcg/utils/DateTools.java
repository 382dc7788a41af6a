/*
 * Formats the current time and tests whether a time lies within a range, both using the single
 * backend pattern.
 */
package com.peltavan.pcg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the backend writes them: "yyyy-MM-dd HH:mm:ss". */
public class DateTools {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing a static one.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /** Whether now lies within [start, end]; a date that does not parse gives false. */
    public static boolean isInStartEnd(String now, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        try {
            Date current = format.parse(now);
            // Both ends are inclusive: a now equal to start or to end gives true.
            return !current.before(format.parse(start)) && !current.after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
