/*
 * OkHttp interceptor that gives every outgoing request a freshly built header set. The set holds a
 * bearer Authorization built from UserSession's access token, a path- or orientation-based
 * category, and mobile-info and extra-info headers. It then logs the URL with its query parameters
 * and proceeds with the rebuilt request.
 */
package net.landevex;

import app.glide.UserSession;
import app.http.RequestHeaders;
import app.util.CommonUtils;
import app.util.DisplayUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 设置token
        Headers.Builder builder = new Headers.Builder();
        //token
        builder.add("Authorization", "bearer " + UserSession.getAccessToken());

        //区分横屏接口和竖屏接口
        if (chain.request().url().encodedPath().contains("getUserBookUnitResource")){
            // Paths containing getUserBookUnitResource are always tagged transverse, whatever the
            // screen orientation. Paths containing listLessonCoursewareByCategory get no category
            // header at all.
            builder.add("category", "transverse");//横屏
        } else if (chain.request().url().encodedPath().contains("listLessonCoursewareByCategory")){
            //该接口不添加category
        }else{
            // Any other path follows the current orientation: landscape sends transverse,
            // otherwise vertical.
            builder.add("category", DisplayUtils.isLandscape() ? "transverse" : "vertical");// 竖屏
        }

        //mobile-info
        builder.add("mobile-info", RequestHeaders.getMobileHeader());
        //extra-info
        builder.add("extra-info", RequestHeaders.getExtraInfoHeader());

        Request request = chain.request();
        // Logging sits in its own try, so a failure while building the log text is printed and the
        // request still goes out.
        try {
            String url = request.url().toString();
            HttpUrl authorizedUrlBuilder = request.url().newBuilder().build();
            Set<String> queryParams = authorizedUrlBuilder.queryParameterNames();
            StringBuilder urlReq = new StringBuilder();
            urlReq.append("http request").append(" url").append(" = ").append(url).append("---");
            for (String param : queryParams) {
                String paramValue = authorizedUrlBuilder.queryParameter(param);
                // Each name appears once, because the names come from a Set, and queryParameter
                // yields the first value for that name. For example, ?a=1&b=2 appends "a=1_b=2_".
                urlReq.append(param).append("=").append(paramValue).append("_");
            }
            CommonUtils.logWithTag(urlReq.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Request.Builder requestBuilder = request.newBuilder();
        // Request.Builder.headers replaces the whole header set, so any header the original
        // request carried is dropped. Only the four built above are sent.
        requestBuilder.headers(builder.build());
        requestBuilder.method(request.method(), request.body());
        Request realRequest = requestBuilder.build();


        return chain.proceed(realRequest);
    }
}
