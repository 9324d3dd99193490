/*
 * Passes each request down the chain unchanged and returns the response as it arrives, without
 * reading or storing any cookies.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorReceiveCookies implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request builder = chain.request();
        Response response = chain.proceed(builder);
        return response;
    }
}
