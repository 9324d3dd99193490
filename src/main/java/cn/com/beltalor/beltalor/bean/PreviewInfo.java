/*
 * Wraps a PreviewInfoData payload in a code, message and timestamp envelope; the only constructor
 * takes all four values and stores its data argument as result, and toString renders every field.
 */
package cn.com.beltalor.beltalor.bean;

/**
 * @Description: 预习字段接口请求值
 */
public class PreviewInfo {

    public int code;
    public String message;
    public PreviewInfoData result;
    public String timestamp;

    public PreviewInfo(int code, String message, PreviewInfoData data, String timestamp) {
        this.code = code;
        this.message = message;
        this.result = data;
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PreviewInfoData getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(PreviewInfoData result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public String toString() {
        // The result part uses PreviewInfoData's own toString, which is not overridden, so it
        // prints as class name and hash, or "null" when unset.
        return "PreviewInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
