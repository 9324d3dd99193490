/*
 * Supplies fixed network settings: no extra interceptors, logging on, the base URL from ApiUrls, a
 * null converter factory, and 20-second read and connect timeouts given in milliseconds. Each
 * value is a constant, so every call returns the same setting.
 */
package app.config2;

import app.config.ApiUrls;
import app.network.retrofit.NetworkConfig;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class AppConfig implements NetworkConfig {

    @Override
    public Interceptor[] configInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }

    @Override
    public String configBaseUrl() {
        return ApiUrls.baseUrl;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return null;
    }

    @Override
    public long configReadTimeoutMills() {
        return 20000;
    }

    @Override
    public long configConnectTimeoutMills() {
        return 20000;
    }
}
