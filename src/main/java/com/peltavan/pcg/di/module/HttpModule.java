package com.peltavan.pcg.di.module;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.config.AppPaths;
import com.peltavan.pcg.config.UserManager;
import com.peltavan.pcg.di.qualifier.HttpUrl;
import com.peltavan.pcg.http.HttpApis;
import com.peltavan.pcg.utils.NetworkUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.aa;
import okhttp3.ad;
import okhttp3.af;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.v;
import okhttp3.x;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    aa.a provideOkHttpBuilder() {
        return new aa.a();
    }

    @Provides
    @Singleton
    @HttpUrl
    Retrofit provideRetrofit(Retrofit.Builder builder, aa client) {
        return createRetrofit(builder, client, "http://api.example/");
    }

    @Provides
    @Singleton
    HttpApis provideHttpApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(HttpApis.class);
    }

    @Provides
    @Singleton
    aa provideOkHttpClient(aa.a clientBuilder) {
        if (UserManager.getInstance().isLogEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.a(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.a(loggingInterceptor);
        }
        // 设置缓存，缓存目录 缓存空间大小
        File cacheFile = new File(AppPaths.CACHE_PATH);
        okhttp3.c cache = new okhttp3.c(cacheFile, 50 * 1024 * 1024);
        // 实现Interceptor，重新定义请求和响应
        v interceptor = new v() {
            @Override
            public af a(a chain) {
                ad request = chain.a();
                // 检查当前网络可用性
                if (!NetworkUtils.isNetworkConnected()) {
                    request = request.f()
                            .a(okhttp3.d.b)
                            .d();
                }
                af response;
                try {
                    response = chain.a(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                //开启网络状态下 添加缓存控制字段
                if (NetworkUtils.isNetworkConnected()) {
                    // 在线网络状态下 控制缓存的失效时间
                    int maxAge = 0;
                    response = response.i()
                            .a("Cache-Control", "public, max-age=" + maxAge)
                            .b("Pragma")
                            .a();
                } else {
                    // 没网络状态下 控制缓存的失效时间
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.i()
                            .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .b("Pragma")
                            .a();
                }
                return response;
            }
        };
        // 配置okhttp
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.a() {
            @Override
            public void a(String message) {
                com.orhanobut.logger.e.b("http").b(message, new Object[0]);
            }
        });
        logging.a(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.a(logging);
        clientBuilder.a(new v() {
            @Override
            public af a(a chain) throws IOException {
                ad.a requestBuilder = chain.a().f();
                if (App.getInstance().isLogin()) {
                    requestBuilder.b("userToken", UserManager.getInstance().getUserInfo().getUserToken());
                    requestBuilder.b("channel", "qezww");
                    requestBuilder.b("channelId", UserManager.getInstance().getChannelId());
                    requestBuilder.b("channelName", UserManager.getInstance().getChannelName());
                }
                requestBuilder.b("Connection", "close");
                return chain.a(requestBuilder.d());
            }
        });

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        clientBuilder.a(new x(cookieManager));

        clientBuilder.b(interceptor);
        clientBuilder.a(interceptor);
        clientBuilder.a(cache);
        clientBuilder.a(10L, TimeUnit.SECONDS);
        clientBuilder.b(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.c(true);
        return clientBuilder.c();
    }

    private Retrofit createRetrofit(Retrofit.Builder builder, aa client, String baseUrl) {
        com.google.gson.e gson = new com.google.gson.f().a("yyyy-MM-dd HH:mm:ss").j();
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
