/*
 * Uses one shared Gson instance, which is thread-safe, for every conversion.
 */
package com.peltavan.pcg.utils;

import com.google.gson.Gson;

/** JSON text to beans (the web page's bridge payloads and the game server's messages). */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
