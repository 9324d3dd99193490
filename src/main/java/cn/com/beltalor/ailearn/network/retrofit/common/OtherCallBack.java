/*
 * Handles replies that have no BaseResponse envelope. Any non-null body counts as success; a null
 * body, which Retrofit gives for non-2xx statuses, or a transport failure becomes an ErrorCode.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;

import app.network.retrofit.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public abstract class OtherCallBack<T> extends RetrofitCallback<T> {
    /**
     * There is no 401 handling here, so a token refresh run through this class cannot start
     * another refresh.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ErrorCode errorCode = parseHttpError(t);
        onError(errorCode);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T model = response.body();
        if (model != null) {
            onSuccess(model);
        } else {
            ErrorCode errorCode = parseResponseError(response);
            onError(errorCode);
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorCode errorCode);
}
