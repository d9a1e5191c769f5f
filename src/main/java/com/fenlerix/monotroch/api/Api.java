/*
 * Builds and caches one Retrofit ApiService per host type, each over its own OkHttpClient.
 * getDefault creates an Api for a type on first use and keeps it in a static SparseArray, so later
 * calls reuse the same client, disk cache and service. getOkHttpClient reuses the
 * NETEASE_NEWS_VIDEO instance in the same way. Every client rewrites Cache-Control by
 * connectivity, adds a bearer token and Accept-Language read from EasySP on each request, and
 * parses responses with Gson into RxJava Observables.
 */
package com.fenlerix.monotroch.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.baseapp.BaseApplication;
import com.fenlerix.monotroch.base.commonutils.NetWorkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 对外访问的api方法，及okhttp配置，统一管理日志拦截器、缓存拦截器
 */
public class Api {
    public   OkHttpClient      okHttpClient;
    /**
     * Keyed by host type, sized for the TYPE_COUNT types; entries are created on first use by
     * getDefault or getOkHttpClient and are never removed.
     */
    private static SparseArray<Api> sRetrofitManager = new SparseArray<>(HostType.TYPE_COUNT);
    public         ApiService       movieService;
    public         Retrofit         retrofit;
    /**
     * 12 * 1000 = 12000, applied in milliseconds, so connect and read each time out after 12
     * seconds.
     */
    public static final int CONNECT_TIME_OUT = 12 * 1000;
    public static final int READ_TIME_OUT = 12 * 1000;

    //设缓存有效期为两天
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    //查询缓存的Cache-Control设置，为if-only-cache时只查询缓存而不会请求服务器，max-stale可以配合设置缓存失效时间
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    //查询网络的Cache-Control设置
    //(假如请求了服务器并在a时刻返回响应结果，则在max-age规定的秒数内，浏览器将不会发送对应的请求到服务器，数据由缓存直接返回)
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * The type picks the base URL through ApiConstants.getHost; every other part of the client is
     * built the same way for each type.
     */
    private Api(int type) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor pass requests through without logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104857600 bytes of response cache, kept in a "cache" folder under
        // the app's cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Token and language are read on every request rather than when the client is
                // built, so a login or a language change applies to the next call without
                // rebuilding the cached client.
                final String TOKEN = EasySP.init(MonApplication.getContext()).getString("TOKEN");
                // Codes 1 to 7 and 9 to 11 each map to their own language tag. The value 8, or any
                // other value, reaches the final else and sends en, the same tag as code 2.
                final int languageType = EasySP.init(MonApplication.getContext()).getInt("languageType");
                Request.Builder requesetBuilder = chain.request().newBuilder();
                // Authorization is sent only when the stored token is non-empty, as "bearer "
                // followed by the token.
                if (!TextUtils.isEmpty(TOKEN)) {
                    requesetBuilder.addHeader("Authorization", "bearer " + TOKEN);
                }
                //按保存的语言设置添加Accept-Language
                if (languageType == 1) {
                    requesetBuilder.addHeader("Accept-Language", "zh");
                } else if (languageType == 2) {
                    requesetBuilder.addHeader("Accept-Language", "en");
                } else if (languageType == 3) {
                    requesetBuilder.addHeader("Accept-Language", "ko");
                } else if (languageType == 4) {
                    requesetBuilder.addHeader("Accept-Language", "ty");
                } else if (languageType == 5) {
                    requesetBuilder.addHeader("Accept-Language", "xby");
                } else if (languageType == 6) {
                    requesetBuilder.addHeader("Accept-Language", "teq");
                } else if (languageType == 7) {
                    requesetBuilder.addHeader("Accept-Language", "fg");
                } else if (languageType == 9) {
                    requesetBuilder.addHeader("Accept-Language", "dg");
                }else if (languageType == 10) {
                    requesetBuilder.addHeader("Accept-Language", "ydl");
                }else if (languageType == 11) {
                    requesetBuilder.addHeader("Accept-Language", "els");
                } else {//英文
                    requesetBuilder.addHeader("Accept-Language", "en");
                }
                // addHeader appends, so a Content-Type already on the request is kept alongside
                // this one.
                requesetBuilder.addHeader("Content-Type", "application/json");
                return chain.proceed(requesetBuilder.build());
            }
        };
        // Application interceptors run in the order they were added: cache rewrite, then headers,
        // then logging. The cache rewrite is also a network interceptor, so it runs again on
        // server responses before OkHttp writes them to the cache.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
        // serializeNulls writes null fields as JSON null in request bodies instead of omitting
        // them; dates use this pattern with a numeric zone offset.
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(type)).build();
        // movieService is what getDefault hands out, and it shares this client, cache and
        // interceptors.
        movieService = retrofit.create(ApiService.class);
    }


    /**
     * For example, the first getDefault(HostType.NETEASE_NEWS_VIDEO) builds an Api against
     * NETEAST_HOST and stores it under key 1; later calls with 1 return that same service.
     */
    public static ApiService getDefault(int type) {
        Api retrofitManager = sRetrofitManager.get(type);
        if (retrofitManager == null) {
            retrofitManager = new Api(type);
            sRetrofitManager.put(type, retrofitManager);
        }
        return retrofitManager.movieService;
    }

    public static OkHttpClient getOkHttpClient() {
        // Shares the NETEASE_NEWS_VIDEO entry with getDefault, so whichever of the two runs first
        // creates the instance that both use.
        Api retrofitManager = sRetrofitManager.get(HostType.NETEASE_NEWS_VIDEO);
        if (retrofitManager == null) {
            retrofitManager = new Api(HostType.NETEASE_NEWS_VIDEO);
            sRetrofitManager.put(HostType.NETEASE_NEWS_VIDEO, retrofitManager);
        }
        return retrofitManager.okHttpClient;
    }

    /**
     * 设缓存有效期为两天
     * 获取缓存的cache-control
     *
     * @return String cacheControl
     */
    public static String getCacheControl() {
        // When online this returns "max-age=0". When offline it returns "only-if-cached,
        // max-stale=172800", since 60 * 60 * 24 * 2 = 172800 seconds is two days.
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The Cache-Control the caller put on the request, such as one set through @Headers;
            // it is an empty string when the request sets none.
            String cacheControl1 = request.cacheControl().toString();
            // Offline, a request with no Cache-Control is forced to the network and any other
            // request is forced to the cache. With FORCE_CACHE, OkHttp answers from the cache, or
            // with a 504 when nothing is stored.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl1) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                return originalResponse.newBuilder()
                        //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                        .header("Cache-Control", cacheControl1)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, responses are marked public and may be served from the cache up to two
                // days stale.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };
}
