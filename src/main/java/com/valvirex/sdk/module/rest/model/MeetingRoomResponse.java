/*
 * Plain holder for a meeting number, a control password, a password and a share URL, with public
 * fields and getters and setters that add no checks. Unlike the login types, it is neither
 * Parcelable nor Serializable.
 */
package com.valvirex.sdk.module.rest.model;

public class MeetingRoomResponse {
    public String meetingNumber;

    public String controlPassword;

    public String password;
    public String shareUrl;

    public String getControlPassword() {
        return controlPassword;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setControlPassword(String controlPassword) {
        this.controlPassword = controlPassword;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        // Both password fields are printed verbatim alongside the other values, and a null field
        // appears as null.
        return "MeetingRoomResponse{" +
                "meetingNumber='" + meetingNumber + '\'' +
                ", controlPassword='" + controlPassword + '\'' +
                ", password='" + password + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
