/*
 * Holds one scheduled lesson as plain fields: identifiers, times and display data, plus separate
 * sets of ids and credentials for a video meeting, a one-way live room, a voice stream and a
 * recorded video. All values are strings except the interactive flag, and nothing here parses,
 * checks or derives a value, so formats such as those of date and startTime are set by whoever
 * fills the object. Two pairs of differently named accessors reach the same isInteractive field.
 */
package cn.com.beltalor.ailearn.main.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java object serialization; every field is
 * a String or a boolean, both of which serialize without extra work.
 */
public class CourseBean implements Serializable {
    //课程id
    public String courseLessonId;
    //日期
    public String date;
    //结束时间
    public String endTime;
    //设备名
    public String equipmentName;
    //F2F教室id
    public String fixedMeetingNum;
    //是否互动课（单向直播false or 互动直播true）
    public boolean isInteractive;
    //课程id
    public String lessonId;
    //课程名
    public String lessonName;
    //单相直播id
    public String liveId;
    //单相直播房间名
    public String liveRoomName;
    //课程图片地址
    public String mainImage;
    //视频会议id
    public String meetingId;
    //视频会议会号
    public String meetingNumber;
    //视频会议密码
    public String meetingPassword;
    //单相直播密码
    public String password;
    //学前发课文件id
    public String previewFileId;
    //学前发课文件路径
    public String previewFileUrl;
    //开始时间
    public String startTime;
    //课程状态
    public String status;
    //语音直播id
    public String streamId;
    //课程科目
    public String subject;
    //课程类型
    public String type;
    //录播视频路径
    public String videoPath;
    //录播资源id
    public String vodResourceId;

    /**
     * Getters return field values unchanged; a value never set stays null, and nothing here
     * substitutes a default.
     */
    public String getCourseLessonId() {
        return courseLessonId;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getFixedMeetingNum() {
        return fixedMeetingNum;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public String getMainImage() {
        return mainImage;
    }

    /**
     * meetingId, meetingNumber and meetingPassword go together for the video meeting, while
     * liveId, liveRoomName and password belong to the one-way live room; the two passwords are
     * separate fields.
     */
    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPreviewFileId() {
        return previewFileId;
    }

    public String getPreviewFileUrl() {
        return previewFileUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    /**
     * videoPath and vodResourceId both describe the recording, and neither is derived from the
     * other.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public String getVodResourceId() {
        return vodResourceId;
    }

    /**
     * isInteractive() and isIsInteractive() read the same field, so tools deriving property names
     * from either accessor style see one value.
     */
    public boolean isInteractive() {
        return isInteractive;
    }

    public boolean isIsInteractive() {
        return isInteractive;
    }

    /**
     * Setters store arguments as given, null included, with no validation or trimming.
     */
    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setFixedMeetingNum(String fixedMeetingNum) {
        this.fixedMeetingNum = fixedMeetingNum;
    }

    /**
     * setInteractive and setIsInteractive both write the one isInteractive field, so the later
     * call wins.
     */
    public void setInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public void setIsInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPreviewFileId(String previewFileId) {
        this.previewFileId = previewFileId;
    }

    public void setPreviewFileUrl(String previewFileUrl) {
        this.previewFileUrl = previewFileUrl;
    }

    /**
     * startTime, endTime and date are separate strings; nothing here keeps them consistent with
     * one another.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * status and type are free strings; this class defines no allowed values for them.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVodResourceId(String vodResourceId) {
        this.vodResourceId = vodResourceId;
    }
}
