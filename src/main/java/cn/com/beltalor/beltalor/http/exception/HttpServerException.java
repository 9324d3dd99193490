/*
 * Unchecked, so callers aren't forced to catch it; code keeps the server's status next to the
 * message.
 */
package cn.com.beltalor.beltalor.http.exception;

/**
 * 服务端返回的错误：message 与 code 取自 BaseResponse
 */
public class HttpServerException extends RuntimeException {

    public int code;

    public HttpServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
