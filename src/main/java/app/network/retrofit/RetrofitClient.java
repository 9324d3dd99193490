/*
 * Builds one Retrofit instance and one OkHttp client per object, lazily, from a NetworkConfig, and
 * hands out service proxies from them. setConfig must run before the first createService,
 * getRetrofit or getOkHttpClient call, because the builders read config directly. Both objects are
 * cached after the first build, so a later setConfig does not change them.
 */
package app.network.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.network.retrofit.gson.GsonHolder;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 封装
 * <p>
 * 实现了两个方法，createService()，返回对应 ApiService 对象；getRetrofit()，返回 Retrofit 实例。
 *
 * 其中的定制数据交换和定制http请求等方面的数据配置由NetworkConfig接口实现
 */

public class RetrofitClient {

    public NetworkConfig config = null;

    public Retrofit retrofit = null;
    public OkHttpClient okHttpClient = null;


    // create ApiService
    public <C> C createService(Class<C> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * 默认使用 GsonConverterFactory 做 JSON转换器
     *
     * @return Retrofit
     */
    public Retrofit getRetrofit() {
        // Built only once, and Retrofit requires the configured base URL to end in a slash or the
        // build fails.
        if (this.retrofit == null) {

            Retrofit.Builder builder =  new Retrofit.Builder()
                    .baseUrl(config.configBaseUrl())
                    .client(getOkHttpClient());
            // A converter from the config wins; otherwise JSON goes through the shared Gson from
            // GsonHolder.
            if (config.getConverterFactory() != null) {
                builder.addConverterFactory(config.getConverterFactory());
            } else {
                builder.addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()));
            }

            this.retrofit = builder.build();
        }
        return this.retrofit;
    }

    public void setConfig(NetworkConfig config) {
        this.config = config;
    }

    public final OkHttpClient getOkHttpClient() {
        if (this.okHttpClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // Zero means unset and falls back to 40000 ms (40 s); the same rule applies to the
            // read timeout below.
            if (config.configConnectTimeoutMills() != 0) {
                clientBuilder.connectTimeout(config.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            } else {
                clientBuilder.connectTimeout(40000, TimeUnit.MILLISECONDS);
            }

            if (config.configReadTimeoutMills() != 0) {
                clientBuilder.readTimeout(config.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            } else {
                clientBuilder.readTimeout(40000, TimeUnit.MILLISECONDS);
            }

            // 拦截器
            Interceptor[] interceptors = config.configInterceptors();
            if (interceptors != null && interceptors.length > 0) {
                // Application interceptors run in the order they are added, so the config ones
                // come first.
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }

            // Log拦截器
            if (config.configLogEnable()) {
                // Added last so it logs the request as the earlier interceptors left it, with full
                // headers and bodies.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(logging);
            }

            this.okHttpClient = clientBuilder.build();
        }

        return this.okHttpClient;
    }
}
