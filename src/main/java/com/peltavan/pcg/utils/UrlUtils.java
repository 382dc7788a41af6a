/*
 * Appends each map entry as an encoded query parameter to a parsed URL.
 */
package com.peltavan.pcg.utils;

import android.net.Uri;

import java.util.Map;

/** Adds query parameters to a URL, encoded, after any it already has. */
public class UrlUtils {

    public static String addParams(String url, Map<String, Object> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // A null value becomes the text "null"; entries go in the map's iteration order, and a
            // key already in the URL is added again rather than replaced.
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
