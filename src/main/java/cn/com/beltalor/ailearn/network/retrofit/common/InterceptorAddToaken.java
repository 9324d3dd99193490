/*
 * Adds an Authorization header of "bearer " plus the stored access token to each request.
 * UserSession is read at send time, so a refreshed token applies to the next call and to retried
 * calls.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import app.glide.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc  :Toaken拦截器
 * </pre>
 */
public class InterceptorAddToaken implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    builder.addHeader("Authorization", "bearer " + UserSession.getAccessToken());
    return chain.proceed(builder.build());
  }
}
