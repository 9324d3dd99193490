/*
 * Supplies RetrofitClient with the base URL, a logging switch, interceptors, timeouts in
 * milliseconds and an optional converter factory.
 */
package app.network.retrofit;

import okhttp3.Interceptor;

import retrofit2.Converter;

/**
 * 配置RetrofitClient信息的接口
 */

public interface NetworkConfig {
    String configBaseUrl();
    boolean configLogEnable();
    Interceptor[] configInterceptors();

    long configConnectTimeoutMills();
    long configReadTimeoutMills();

    Converter.Factory getConverterFactory();
}
