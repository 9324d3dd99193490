/*
 * Supplies the network settings: the base URL from ApiUrls, connect and read timeouts of 20 * 1000
 * = 20000 ms each, the custom Gson converter factory, logging turned on, and an interceptor list
 * holding only InterceptorAddToaken.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import app.config.ApiUrls;
import app.network.retrofit.NetworkConfig;
import app.network.retrofit.gson.GsonHolder;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class CommonConfig implements NetworkConfig {

    @Override
    public String configBaseUrl() {
        return ApiUrls.baseUrl;
    }

    @Override
    public long configConnectTimeoutMills() {
        return 20 * 1000;
    }

    @Override
    public long configReadTimeoutMills() {
        return 20 * 1000;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return CommonGsonConvertFactory.create(GsonHolder.getGson());
    }

    @Override
    public Interceptor[] configInterceptors() {
        return new Interceptor[]{
                new InterceptorAddToaken(),
        };
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }

}
