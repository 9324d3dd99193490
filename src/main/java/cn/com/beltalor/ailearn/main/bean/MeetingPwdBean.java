/*
 * Holds a meeting number and password with an image address in one flat object, unlike
 * MeetingBean, which nests the number and password in a result.
 */
package cn.com.beltalor.ailearn.main.bean;

public class MeetingPwdBean {

    public String mainImage;
    public String meetingNumber;
    public String meetingPassword;

    /**
     * Getters and setters pass values through unchanged.
     */
    public String getMainImage() {
        return mainImage;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }
}
