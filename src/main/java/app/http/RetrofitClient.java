package app.http;

import app.cache.CacheConfig;
import app.config.AppConfig;
import net.landevex.HeaderInterceptor;
import net.landevex.ResponseInterceptor;
import app.network.retrofit.gson.GsonHolder;
import app.util.AppUtils;
import app.util.CommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.c0;
import l.c_2;
import l.d_2;
import l.v;
import l.y;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit client
 */
public class RetrofitClient {

    public static RetrofitClient instance;

    public y okHttpClient;

    public Retrofit retrofit;

    public ApiService apiService;

    /**
     * Built once through getInstance(); baseUrl and the debug flag are read only here.
     */
    public RetrofitClient() {
        okHttpClient = new y();
        y.b_2 builder = okHttpClient.q();

        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (AppUtils.isDebugMode()) {
            loggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.a(HttpLoggingInterceptor.Level.NONE);
        }

        // 设置缓存，50M
        File cacheFile = new File(CacheConfig.netCacheDir);
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        c_2 cache = new c_2(cacheFile, 50 * 1024 * 1024);
        // 缓存配置
        v cacheInterceptor = chain -> {

            a0 request = chain.request();
            // 无网络时，强制读取缓存且不请求服务器
            if (!CommonUtils.isNetworkAvailable()) {
                request = request.f()
                        .a(d_2.n)
                        .a();
            }
            // 有网络时，根据缓存策略读取缓存（如果有）且请求服务器更新缓存
            c0 response = chain.proceed(request);

            // 有网络时，0秒；无网络时，4周
            int onlineCacheTime = 0;
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            int offlineCacheTime = 60 * 60 * 24 * 28;
            // Network state is checked again after the call returns, so it can differ from the
            // check made before proceeding.
            if (CommonUtils.isNetworkAvailable()) {
                // Per HTTP caching rules, max-age=0 makes a stored response stale at once, so the
                // next online request goes to the server.
                response = response.u().b("Cache-Control", "public, max-age=" + onlineCacheTime)
                        .b("Pragma")
                        .a();
            } else {
                response = response.u().b("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime)
                        .b("Pragma")
                        .a();
            }
            return response;
        };

        builder.b(cacheInterceptor);
        builder.a(cacheInterceptor);

        builder.a(new HeaderInterceptor());

        builder.a(cache);

        // 连接超时
        builder.a(30, TimeUnit.SECONDS);
        // 读取超时
        builder.c(20, TimeUnit.SECONDS);
        // 写入超时
        builder.d(20, TimeUnit.SECONDS);
        builder.c(true);

        // 添加日志拦截器
        builder.a(loggingInterceptor);
        builder.a(new ResponseInterceptor());
        // The client actually used is the one RetrofitUrlManager builds from this builder, not the
        // one created at the top.
        okHttpClient = RetrofitUrlManager.getInstance().with(builder).a();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        apiService = retrofit.create(ApiService.class);

    }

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
