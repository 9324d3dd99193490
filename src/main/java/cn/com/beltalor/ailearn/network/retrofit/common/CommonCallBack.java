/*
 * Turns Retrofit replies wrapped in BaseResponse into one of two calls: onSuccess with the
 * unwrapped result or onError with an ErrorCode. A reply counts as success only when both the HTTP
 * status and the envelope's own code are 200. A 401, either as an HttpException or as "401" inside
 * the error body's message, starts a token refresh through OtherCallBack. If the refresh succeeds,
 * the new tokens go to UserSession and a clone of the original call is sent once more; a second
 * 401 there ends with RESULT_ERROR_LOGIN_EXPIRED. getResponseCode, parseHttpError and
 * parseResponseError come from RetrofitCallback.
 */
package cn.com.beltalor.ailearn.network.retrofit.common;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.http.BaseResponse;
import cn.com.beltalor.ailearn.main.bean.TokenBean;
import cn.com.beltalor.ailearn.network.retrofit.ErrorCode;

import app.glide.UserSession;
import app.network.retrofit.RetrofitCallback;
import app.network.retrofit.ServiceHolder;

import app.log.LogUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CommonCallBack<T> extends RetrofitCallback<BaseResponse<T>> {

  public static final String TAG = "CommonCallBack";
  public static final int HTTP_OK = 200;
  /**
   * Reset to null at the start of each outer onResponse and set only when that reply succeeds.
   */
  public BaseResponse<T> mRspModel;

  @Override
  public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
    // Only an HttpException carrying status 401 triggers the refresh; I/O and other failures map
    // through parseHttpError.
    if(t instanceof HttpException) {
      HttpException httpException = (HttpException) t;
      if (httpException.code() == 401) {
        doRequestToaken(call);
      } else {
        handlerHttpError(t);
      }
    }else {
      handlerHttpError(t);
    }
  }

  @Override
  public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
    mRspModel = null;
    BaseResponse<T> model = response.body();
    int responseCode = getResponseCode(response);
    if (responseCode == HTTP_OK && model != null) {
      if (model.getCode() == HTTP_OK) {
        mRspModel = model;
        onOuterSuccess(model.getResult());
      } else {
        // The server's message is stored on the shared RESULT_ERROR_OTHER constant; a reply
        // without one clears it, so getMessage falls back to the default text.
        ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
        if (!TextUtils.isEmpty(model.getMessage())) {
          errorCode.setMessage(model.getMessage());
        } else {
          errorCode.setMessage("");
        }
        onOuterError(errorCode);
      }
    } else {
      String errorMsg = getErrorMessage(response);
      // The "401" text may appear anywhere in the message, so a message such as "code 401: token
      // expired" also starts a refresh. An unreadable body gives "", which falls through to
      // handlerResponseError.
      if (errorMsg != null && errorMsg.contains("401")) {
        doRequestToaken(call);
      } else {
        handlerResponseError(response);
      }
    }
  }

  /**
   * Any failure, such as no error body, text that is not JSON or no "message" key, is printed and
   * returns "", never null. The bytes are decoded with the platform default charset.
   */
  private String getErrorMessage(Response<BaseResponse<T>> response) {
    try {
      ResponseBody error = response.errorBody();
      String suuruString = new String(error.bytes());
      JSONObject jsonObject = new JSONObject(suuruString);
      return jsonObject.getString("message");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // token失效时刷新token，成功后重新发起原请求
  private void doRequestToaken(Call<BaseResponse<T>> outerCall) {
    LogUtil.logInfo(TAG, " 刷新token==");
    // A Retrofit Call can run only once, so the retry uses a clone with the same request.
    // InterceptorAddToaken reads the access token at send time, so the clone carries the refreshed
    // token.
    final Call<BaseResponse<T>> call = outerCall.clone();
    HashMap<String, Object> map = new HashMap<>();
    map.put("grant_type", "refresh_token");
    // The stored refresh token goes out as a query parameter, because updateToken is declared with
    // @QueryMap.
    map.put("refresh_token", UserSession.getRefreshToken());
    map.put("client_id", "YOUR_CLIENT_ID");
    map.put("client_secret", "YOUR_CLIENT_SECRET");
    // The token endpoint returns a bare TokenBean, not a BaseResponse, hence OtherCallBack.
    ServiceHolder.getAltCommonService().updateToken(map)
        .enqueue(new OtherCallBack<TokenBean>() {
          @Override
          public void onError(ErrorCode errorCode) {
            LogUtil.logInfo(TAG, " 刷新Token===失败，需要重新登录");
            onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
          }

          @Override
          public void onSuccess(TokenBean tokenBean) {
            // A TokenBean with any message text counts as a refused refresh. Each token is stored
            // only if non-empty, so a reply that omits one keeps the old value.
            if (TextUtils.isEmpty(tokenBean.getMessage())) {
              tokenBean.getExpires_in();
              String token = tokenBean.getAccess_token();
              if (!TextUtils.isEmpty(token)) {
                UserSession.setAccessToken(token);
              }
              String refreshToken = tokenBean.getRefresh_token();
              if (!TextUtils.isEmpty(refreshToken)) {
                UserSession.setRefreshToken(refreshToken);
              }
              LogUtil.logInfo(TAG, " 刷新Token===成功");
              call.enqueue(new Callback<BaseResponse<T>>() {

                @Override
                public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                  // In the retry, a 401 ends the flow with RESULT_ERROR_LOGIN_EXPIRED instead of
                  // refreshing again, so one request causes at most one refresh.
                  if(t instanceof HttpException){
                    HttpException httpException = (HttpException) t;
                    if (httpException.code() == 401) {
                      onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                    }else{
                      handlerHttpError(t);
                    }
                  }else{
                    handlerHttpError(t);
                  }
                }

                @Override
                public void onResponse(Call<BaseResponse<T>> call,
                    Response<BaseResponse<T>> response) {
                  BaseResponse<T> model = response.body();
                  int responseCode = getResponseCode(response);
                  if (responseCode == HTTP_OK && model != null) {
                    if (model.getCode() == HTTP_OK) {
                      onOuterSuccess(model.getResult());
                    } else {
                      ErrorCode errorCode = ErrorCode.RESULT_ERROR_OTHER;
                      if (!TextUtils.isEmpty(model.getMessage())) {
                        errorCode.setMessage(model.getMessage());
                      } else {
                        errorCode.setMessage("");
                      }
                      onOuterError(errorCode);
                    }
                  } else {
                    // Same body check as on the first attempt, but a "401" here is final.
                    String errorMsg = getErrorMessage(response);
                    if (errorMsg != null && errorMsg.contains("401")) {
                      onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
                    } else {
                      handlerResponseError(response);
                    }
                  }
                }
              });
            } else {
              LogUtil.logInfo(TAG, " 刷新Token===失败，需要重新登录");
              onOuterError(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED);
            }
          }
        });
  }

  private void handlerHttpError(Throwable t) {
    ErrorCode errorCode = parseHttpError(t);
    onOuterError(errorCode);
  }

  private void handlerResponseError(Response<BaseResponse<T>> response) {
    ErrorCode errorCode = parseResponseError(response);
    onOuterError(errorCode);
  }

  /**
   * Every outcome, including those of the refresh and the retry, reaches subclasses through these
   * two methods.
   */
  private void onOuterError(ErrorCode errorCode) {
    onError(errorCode);
  }

  private void onOuterSuccess(T model) {
    onSuccess(model);
  }

  public abstract void onSuccess(T data);

  public abstract void onError(ErrorCode errorCode);


}
