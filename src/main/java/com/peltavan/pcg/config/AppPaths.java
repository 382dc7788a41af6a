/*
 * Holds the folder path for OkHttp's response cache, placed under the app's cache directory.
 */
package com.peltavan.pcg.config;

import com.peltavan.pcg.app.App;

import java.io.File;

public class AppPaths {
    /** OkHttp's response cache. */
    public static final String CACHE_PATH = new File(App.getContext().getCacheDir(), "http").getPath();
}
