/*
 * Models a reply carrying a meeting number and password: code, message and timestamp describe the
 * reply, and the nested ResultBean carries the number and password.
 */
package cn.com.beltalor.ailearn.main.bean;

/**
 * 获取mid和password的请求返回结果
 */
public class MeetingBean {

    public String code;
    public String message;
    /**
     * Stays null when the reply has no result, and reading the number or password through it then
     * throws NullPointerException.
     */
    public ResultBean result;
    public String timestamp;

    /**
     * This top-level meetingPassword is independent of result.meetingPassword; setting one leaves
     * the other unchanged.
     */
    public String meetingPassword;

    public String getCode() {
        return code;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static, so it holds no reference to an enclosing MeetingBean and can be built on its own.
     */
    public static class ResultBean {

        public String meetingNumber;
        public String meetingPassword;

        public String getMeetingNumber() {
            return meetingNumber;
        }

        public String getMeetingPassword() {
            return meetingPassword;
        }

        public void setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
        }

        public void setMeetingPassword(String meetingPassword) {
            this.meetingPassword = meetingPassword;
        }
    }
}
