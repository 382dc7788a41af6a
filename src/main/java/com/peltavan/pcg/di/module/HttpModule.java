/*
 * Dagger module that builds the app's HTTP stack: an OkHttpClient with logging, header, cookie and
 * offline-cache interceptors, a Retrofit instance bound to baseUrl() and qualified with @HttpUrl,
 * and the HttpApis proxy created from it. Dagger feeds the two builders into provideOkHttpClient
 * and provideRetrofit, and every result is @Singleton, so each builder is configured once per
 * component.
 */
package com.peltavan.pcg.di.module;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.config.AppPaths;
import com.peltavan.pcg.di.qualifier.HttpUrl;
import com.peltavan.pcg.http.HttpApis;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    public Retrofit.Builder provideRetrofitBuilder() {
        // Being a singleton, this object keeps the settings that createRetrofit applies to it.
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    @HttpUrl
    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, baseUrl());
    }

    /** The backend's base URL: the pcg.baseUrl setting, or the app's own address. */
    public static String baseUrl() {
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in "/", so a value given
        // through the property needs the trailing slash.
        return System.getProperty("pcg.baseUrl", "http://api.example/");
    }

    @Provides
    @Singleton
    public HttpApis provideHttpApis(@HttpUrl Retrofit retrofit) {
        // Builds a dynamic proxy whose methods follow the annotations on HttpApis; every call goes
        // through the client built below.
        return retrofit.create(HttpApis.class);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder clientBuilder) {
        // Interceptors run in the order they are added, so when this flag is on the BASIC logger
        // runs before the ones added below.
        if (UserManager.getInstance().isLogEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        // 设置缓存，缓存目录 缓存空间大小
        File cacheFile = new File(AppPaths.CACHE_PATH);
        // 50 * 1024 * 1024 = 52,428,800 bytes; OkHttp evicts least recently used entries once the
        // cache exceeds this.
        Cache cache = new Cache(cacheFile, 50 * 1024 * 1024);
        // 实现Interceptor，重新定义请求和响应
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 检查当前网络可用性
                if (!NetworkUtils.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                //开启网络状态下 添加缓存控制字段
                if (NetworkUtils.isNetworkConnected()) {
                    // 在线网络状态下 控制缓存的失效时间
                    int maxAge = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 没网络状态下 控制缓存的失效时间
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
        // 配置okhttp
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.t("http").d(message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(logging);
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // OkHttp rejects a null header value, so while logged in the token, channel id and
                // channel name must all be non-null or the request fails here.
                if (App.getInstance().isLogin()) {
                    requestBuilder.addHeader("userToken", UserManager.getInstance().getUserInfo().getUserToken());
                    requestBuilder.addHeader("channel", "qezww");
                    requestBuilder.addHeader("channelId", UserManager.getInstance().getChannelId());
                    requestBuilder.addHeader("channelName", UserManager.getInstance().getChannelName());
                }
                requestBuilder.addHeader("Connection", "close");
                return chain.proceed(requestBuilder.build());
            }
        });

        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host; a default CookieManager keeps them in memory,
        // so they last only as long as this process.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        clientBuilder.cookieJar(new JavaNetCookieJar(cookieManager));

        // The same interceptor is registered twice: as a network interceptor it rewrites responses
        // before the cache stores them, and as an application interceptor it applies FORCE_CACHE
        // before the cache layer sees the request.
        clientBuilder.addNetworkInterceptor(interceptor);
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.cache(cache);
        // Connecting may take at most 10 seconds, each read or write 20 seconds;
        // retryOnConnectionFailure lets OkHttp retry after a connection fault.
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        return clientBuilder.build();
    }

    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        // Gson reads and writes java.util.Date fields with this pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The RxJava 2 call adapter lets HttpApis methods return RxJava types, and the Gson
        // converter turns response bodies into their declared types.
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
