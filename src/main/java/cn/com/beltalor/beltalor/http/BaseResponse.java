/*
 * Generic wrapper around a reply: T is the payload type, as in BaseResponse<UserDetailBean>.
 */
package cn.com.beltalor.beltalor.http;

/**
 * 接口返回的统一外层：code 为 200 时 result 有效，否则 message 是错误信息
 */
public class BaseResponse<T> {

    public int code;
    public String message;
    /**
     * result has a getter but no setter, unlike code and message; code is a primitive int and
     * reads 0 when absent.
     */
    public T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
