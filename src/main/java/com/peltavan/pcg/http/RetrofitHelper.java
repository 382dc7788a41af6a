/*
 * Lazily builds one HttpApis and caches it, calling HttpModule's provider methods by hand in
 * dependency order outside any Dagger graph; the lock stops two concurrent first calls from each
 * building one.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.di.module.HttpModule;

/**
 * Hands out the one HttpApis that HttpModule builds (client, cache, cookies, headers, logging).
 */
public class RetrofitHelper {
    private static HttpApis httpApis;

    public static synchronized HttpApis getHttpApis() {
        if (httpApis == null) {
            HttpModule module = new HttpModule();
            httpApis = module.provideHttpApis(module.provideRetrofit(module.provideRetrofitBuilder(),
                    module.provideOkHttpClient(module.provideOkHttpBuilder())));
        }
        return httpApis;
    }
}
