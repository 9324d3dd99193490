/*
 * Serializable holder for one live session's subject, title, start time, end time and teacher
 * name, all kept as strings. teacherName has a getter but no setter, so it can only be set through
 * the public field.
 */
package cn.com.beltalor.beltalor.zegolive.bean;

import java.io.Serializable;

/**
 * 描述: 直播bean
 */
public class LiveBean implements Serializable {

    public String subject;
    public String title;
    public String startTime;
    public String endTime;
    public String teacherName;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
