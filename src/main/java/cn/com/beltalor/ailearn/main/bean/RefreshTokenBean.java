/*
 * Models the reply to a token refresh: a new access_token and refresh_token, plus a numeric code,
 * a message and a timestamp.
 */
package cn.com.beltalor.ailearn.main.bean;

/**
 * 刷新token接口
 */
public class RefreshTokenBean {

    /**
     * Field names use underscores, and the accessors keep them, as in getAccess_token.
     */
    public String access_token;
    /**
     * Left unset, code stays 0, Java's default for int.
     */
    public int code;
    public String message;
    public String refresh_token;
    public String timestamp;

    public String getAccess_token() {
        return access_token;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
