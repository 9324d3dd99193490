/*
 * Response wrapper that holds a LessonResult together with code, message and timestamp strings.
 */
package cn.com.beltalor.beltalor.bean;

public class LessonInfo {

    public String code;
    public String message;
    public LessonResult result;
    public String timestamp;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LessonResult getResult() {
        // When result is null, a new empty LessonResult is returned but not stored, so each call
        // gives a different object, writes to it are lost, and getRecords() on it still returns
        // null.
        if (result == null) {
            return new LessonResult();
        }
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(LessonResult result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints result through LessonResult.toString, or the text null when it is absent, unlike
        // getResult.
        return "LessonInfo{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    public LessonInfo(String code, String message, LessonResult result, String timestamp) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.timestamp = timestamp;
    }

    public LessonInfo() {
    }


}
