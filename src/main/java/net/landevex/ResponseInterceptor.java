/*
 * Reads each response body once into a string, logs it with the URL, and then branches on status.
 * Success statuses are re-wrapped, and 400, 401 and 402 are replaced by a BaseResponse carrying a
 * resource message. A 500 is inspected for an embedded 401, and any other status has its parsed
 * body stamped with the real code. Callers therefore see error statuses in the JSON code field,
 * not in HTTP failures.
 */
package net.landevex;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.http.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.util.AppUtils;
import app.util.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every response returned from here carries HTTP 200, apart from other success statuses (2xx), which
 * keep theirs. The real status of an error travels in BaseResponse's code field, apart from 500
 * bodies passed on unchanged.
 */
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int code = response.code();
        MediaType mediaType = response.body().contentType();
        String url = request.url().toString();
        // string() consumes the body stream, so every branch below must build a new ResponseBody
        // from this saved text. Returning the original response would hand on an already-read
        // body.
        String responseBody = response.body().string();
        CommonUtils.logWithTag("http response url = " + url + " response = " + responseBody);

        // Every success status (2xx) takes the 200 branch.
        switch (response.isSuccessful() ? 200 : code) {
            // The saved text is re-wrapped with the original media type, since the original body
            // has been consumed.
            case 200:
                Response.Builder builder1 = response.newBuilder();
                ResponseBody body1 = ResponseBody.create(mediaType, responseBody);
                builder1.body(body1);
                builder1.code(code);
                return builder1.build();
            // The server's body is discarded. For example, a 401 becomes JSON with code 401 and
            // the shared error message resource, sent with HTTP 200.
            case 400:
            case 401:
                //手动改变有错误的code为200，通过Message来统一处理
                BaseResponse baseResponse1 = new BaseResponse();
                baseResponse1.setCode(code);
                baseResponse1.setMessage(AppUtils.getApplication().getString(2131821375));
                ResponseBody body = ResponseBody.create(mediaType, new Gson().toJson(baseResponse1));
                Response.Builder builder = response.newBuilder();
                builder.body(body);
                builder.code(200);
                return builder.build();
            // Same shape as 400 and 401, but with a distinct message resource and the code fixed
            // at 402.
            case 402:
                BaseResponse baseResponse2 = new BaseResponse();
                baseResponse2.setCode(402);
                baseResponse2.setMessage(AppUtils.getApplication().getString(2131821467));
                ResponseBody body2 = ResponseBody.create(mediaType, new Gson().toJson(baseResponse2));
                Response.Builder builder2 = response.newBuilder();
                builder2.code(200);
                builder2.body(body2);
                return builder2.build();
            // A 500 is sent on as HTTP 200. An empty body parses to null, so getMessage throws;
            // the catch below then returns the body unchanged, as it does for unparseable text.
            case 500:
                String body6 = responseBody;
                try {
                    //解析失败时走到异常，原样返回body
                    BaseResponse baseResponse = new Gson().fromJson(body6, BaseResponse.class);
                    String message = baseResponse.getMessage();
                    // A 500 whose message contains "401" is recast as a 402 with the 402 message,
                    // so the app handles it like a real 402. For example, a message of "token 401
                    // expired" becomes code 402.
                    if (!TextUtils.isEmpty(message) && message.contains("401")){
                        baseResponse.setCode(402);
                        baseResponse.setMessage(AppUtils.getApplication().getString(2131821467));
                        ResponseBody body5 = ResponseBody.create(mediaType, new Gson().toJson(baseResponse));
                        Response.Builder builder5 = response.newBuilder();
                        builder5.body(body5);
                        builder5.code(200);
                        return builder5.build();
                    }else{
                        // A 500 with any other message keeps its original text, unchanged, under
                        // HTTP 200.
                        ResponseBody body5 = ResponseBody.create(mediaType, body6);
                        Response.Builder builder5 = response.newBuilder();
                        builder5.code(200);
                        builder5.body(body5);
                        return builder5.build();
                    }

                }catch (Exception e){
                    ResponseBody body5 = ResponseBody.create(mediaType, body6);
                    Response.Builder builder5 = response.newBuilder();
                    builder5.body(body5);
                    builder5.code(200);
                    return builder5.build();
                }
            // Covers every other non-2xx status, such as 403, 404 or 502. Parsing first keeps
            // whatever fields BaseResponse declares; fields it does not declare are dropped when
            // the object is serialized again.
            default:
                String body3 = responseBody;
                //手动改变有错误的code为200，通过Message来统一处理（并根据实际情况，创建实体，解析body成实体后-->把实际状态码code赋值进去）
                BaseResponse baseResponse = null;
                try {
                    baseResponse = new Gson().fromJson(body3, BaseResponse.class);
                } catch (JsonParseException e) {
                    // A body that is not JSON (an HTML error page) gets a fresh response below,
                    // as an empty body (read as null) does.
                }
                if (baseResponse == null) {
                    baseResponse = new BaseResponse();
                }
                //手动添加进实际状态码code值进去
                baseResponse.setCode(code);
                baseResponse.setMessage(AppUtils.getApplication().getString(2131821375));
                ResponseBody body4 = ResponseBody.create(mediaType, new Gson().toJson(baseResponse));
                Response.Builder builder4 = response.newBuilder();
                builder4.body(body4);
                builder4.code(200);
                return builder4.build();
        }
    }

}
