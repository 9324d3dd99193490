/*
 * Base for Retrofit callbacks that leaves onResponse and onFailure abstract and adds helpers that
 * turn a raw response or a failure into an ErrorCode for subclasses to report.
 */
package app.network.retrofit;

import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.Callback;
import retrofit2.Response;

import app.util.CommonUtils;

/**
 * 实现Callback接口并增加了错误信息描述的提取
 */

public abstract class RetrofitCallback<T> implements Callback<T> {

    /**
     * Returns the HTTP status from the underlying OkHttp response, or -1 when there is no response
     * or no raw response.
     */
    public int getResponseCode(Response response) {
        if (response!=null && response.raw()!=null) {
            return response.raw().code();
        }

        return -1;
    }

    public ErrorCode parseHttpError(Throwable t) {
        t.printStackTrace();

        ErrorCode errorCode = ErrorCode.SERVER_RESPONSE_ERROR;
        // ConnectException and UnknownHostException are themselves IOExceptions, so any I/O
        // failure lands here, and device connectivity decides between no-network and
        // connect-error.
        if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof IOException) {
            if (!CommonUtils.isNetworkAvailable()) {
                errorCode = ErrorCode.NO_NETWORK;
            } else {
                errorCode = ErrorCode.SERVER_CONNECT_ERROR;
            }
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            errorCode = ErrorCode.SERVER_RESPONSE_PARSE_ERROR;
        }
        return errorCode;
    }


    public ErrorCode parseResponseError(Response response) {
        return ErrorCode.SERVER_RESPONSE_ERROR;
    }
}
