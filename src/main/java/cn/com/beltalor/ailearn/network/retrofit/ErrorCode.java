/*
 * Defines the app's network error kinds, each with a numeric code and a message cached on the
 * constant. getMessage fills the cache from string resources on first use, and callers such as
 * CommonCallBack may overwrite it with server text. changeLanguage empties every cache so the next
 * read picks up the new language. Enum constants are single shared instances, so a message set for
 * one request is seen by every later reader.
 */
package cn.com.beltalor.ailearn.network.retrofit;

import android.text.TextUtils;

import cn.com.beltalor.beltalor.R;

import app.resource.AppStrings;

/**
 * <pre>
 *     desc  :自定义错误的code
 * </pre>
 */
public enum ErrorCode {


    /**
     * 没有网络异常
     */
    NO_NETWORK(1),

    /**
     * 服务器连接异常
     */
    SERVER_CONNECT_ERROR(2),

    /**
     * 服务器返回异常
     */
    SERVER_RESPONSE_ERROR(3),

    /**
     * 数据解析异常
     */
    SERVER_RESPONSE_PARSE_ERROR(4),

    /**
     * 登录已过期
     */
    RESULT_ERROR_LOGIN_EXPIRED(401),

    /**
     * 服务器返回码非200
     */
    RESULT_ERROR_OTHER(8);

    public int code;

    private ErrorCode(int code) {
        this.code = code;
    }

    public static void changeLanguage() {
        for (ErrorCode errorCode : ErrorCode.values()) {
            // getMessage treats an empty string as unset, so each constant's text is looked up
            // again.
            errorCode.setMessage("");
        }
    }

    public int getCode() {
        return code;
    }

    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        // A stored non-empty message wins over the resource default; RESULT_ERROR_LOGIN_EXPIRED
        // has no case below, so it returns message as it stands.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        switch (this) {
            case NO_NETWORK:
                message = AppStrings.getString2(R.string.al_error_no_network);
                break;
            case SERVER_CONNECT_ERROR:
                message = AppStrings.getString2(R.string.al_error_server_connect);
                break;
            case SERVER_RESPONSE_ERROR:
                message = AppStrings.getString2(R.string.al_error_server_response);
                break;
            case SERVER_RESPONSE_PARSE_ERROR:
                message = AppStrings.getString2(R.string.al_error_parse);
                break;
            case RESULT_ERROR_OTHER:
                message = AppStrings.getString2(R.string.al_error_server_response);
                break;
        }
        return message;
    }
}
