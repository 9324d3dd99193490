// Stand-in for RetrofitUrlManager: no other base URL is registered here, so a request keeps its URL and only loses the "Domain-Name" header that would pick one.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager instance = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (request.header("Domain-Name") == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().removeHeader("Domain-Name").build());
        });
    }
}
