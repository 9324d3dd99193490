/*
 * Models the reply to a token request: access and refresh tokens with token_type, scope, jti and
 * expires_in, the user name, and code, message and timestamp. It only stores values; nothing here
 * checks expiry or triggers a refresh.
 */
package cn.com.beltalor.ailearn.main.bean;

/**
 * 获取token接口
 */
public class TokenBean {

    public String access_token;
    /**
     * Left unset, code stays 0, the int default.
     */
    public int code;
    /**
     * expires_in is a plain int count whose unit is not stated here, and nothing in this class
     * compares it with the current time.
     */
    public int expires_in;
    public String jti;
    public String message;
    public String refresh_token;
    public String scope;
    public String timestamp;
    public String token_type;
    /**
     * userName uses camel case while the other multiword fields use underscores, so each accessor
     * follows its own field's style.
     */
    public String userName;

    public String getAccess_token() {
        return access_token;
    }

    public int getCode() {
        return code;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getJti() {
        return jti;
    }

    public String getMessage() {
        return message;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
