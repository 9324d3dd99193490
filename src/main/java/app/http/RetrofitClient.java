/*
 * Lazily creates one OkHttp client, one Retrofit instance and the ApiService built from them, all
 * inside the constructor, so the first getInstance() call does the whole setup. Application
 * interceptors run in order: cache rules, HeaderInterceptor, logging, ResponseInterceptor. The
 * client uses a 50 MB disk cache, and RetrofitUrlManager wraps the builder before build. Responses
 * are parsed with the shared GsonHolder Gson and returned as RxJava 2 types.
 */
package app.http;

import app.cache.CacheConfig;
import app.config.ApiUrls;
import net.landevex.HeaderInterceptor;
import net.landevex.ResponseInterceptor;
import app.network.retrofit.gson.GsonHolder;
import app.util.AppUtils;
import app.util.CommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit client
 */
public class RetrofitClient {

    public static volatile RetrofitClient instance;

    public OkHttpClient okHttpClient;

    public Retrofit retrofit;

    public ApiService apiService;

    public RetrofitClient() {
        // This default client serves only to obtain a builder; the field is replaced by the built
        // client further down.
        okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies in debug mode; NONE turns logging off
        // otherwise.
        if (AppUtils.isDebugMode()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // 设置缓存，50M
        File cacheFile = new File(CacheConfig.netCacheDir);
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk space under CacheConfig.netCacheDir.
        Cache cache = new Cache(cacheFile, 50 * 1024 * 1024);
        // 缓存配置
        Interceptor cacheInterceptor = chain -> {

            Request request = chain.request();
            // 无网络时，强制读取缓存且不请求服务器
            if (!CommonUtils.isNetworkAvailable()) {
                // FORCE_CACHE makes OkHttp answer from the cache only; with no stored entry it
                // returns a 504 response instead of calling the network.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // 有网络时，根据缓存策略读取缓存（如果有）且请求服务器更新缓存
            Response response = chain.proceed(request);

            // 有网络时，0秒；无网络时，4周
            int onlineCacheTime = 0;
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, i.e. 28 days of accepted staleness while
            // offline.
            int offlineCacheTime = 60 * 60 * 24 * 28;
            if (CommonUtils.isNetworkAvailable()) {
                response = response.newBuilder().header("Cache-Control", "public, max-age=" + onlineCacheTime)
                        .removeHeader("Pragma")
                        .build();
            } else {
                response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };

        // Registered at both levels: as a network interceptor it rewrites headers before OkHttp
        // stores the response, and as an application interceptor it applies FORCE_CACHE and
        // rewrites the response the caller receives.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);

        builder.addInterceptor(new HeaderInterceptor());

        builder.cache(cache);

        // 连接超时
        builder.connectTimeout(30, TimeUnit.SECONDS);
        // 读取超时
        builder.readTimeout(20, TimeUnit.SECONDS);
        // 写入超时
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // 添加日志拦截器
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new ResponseInterceptor());
        // RetrofitUrlManager adds its own handling to the builder before build(); the resulting
        // client replaces okHttpClient and is the one Retrofit uses.
        okHttpClient = RetrofitUrlManager.getInstance().with(builder).build();

        // Retrofit rejects a base URL that does not end in '/', so ApiUrls.baseUrl must keep that
        // form.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        apiService = retrofit.create(ApiService.class);

    }

    /**
     * Concurrent first calls are serialized by the class lock, so the cache, client and ApiService
     * are built only once per instance.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

}
