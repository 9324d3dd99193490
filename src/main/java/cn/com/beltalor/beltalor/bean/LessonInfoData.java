/*
 * Data holder for one lesson record: ids and names, subject, status and type, live-room and
 * meeting details, start and end times and date as Strings, image, stream, video and preview file
 * urls, and an isInteractive flag. Accessors read or write the public fields without checks,
 * toString dumps most fields as text, and a 13-argument constructor fills a subset.
 */
package cn.com.beltalor.beltalor.bean;

public class LessonInfoData {

    public String lessonId;
    public String lessonName;
    public String subject;
    public String status;
    public String liveRoomName;
    /**
     * startTime, endTime and date are kept as raw Strings; no parsing or ordering check happens
     * here.
     */
    public String startTime;
    public String endTime;
    public String date;
    /**
     * password and meetingPassword are separate fields; the 13-argument constructor sets only
     * meetingPassword.
     */
    public String password;
    /**
     * meetingId, meetingNumber and fixedMeetingNum are three separate Strings with their own
     * accessors; nothing here keeps them in step.
     */
    public String meetingId;
    public String fixedMeetingNum;
    public String meetingPassword;
    public String mainImage;
    public String streamId;
    public String type;
    /**
     * Exposed as a boolean property through isInteractive() and setInteractive(boolean); it is
     * false unless set.
     */
    public boolean isInteractive;
    public String videoPath;
    public String previewFileUrl;
    public String meetingNumber;

    /**
     * Leaves every String null and isInteractive false, for filling through setters.
     */
    public LessonInfoData() {
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public String getMainImage() {
        return mainImage;
    }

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

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The accessors for fixedMeetingNum are spelled getfixedMeetingNum and setfixedMeetingNum, and
     * callers must use those exact names.
     */
    public String getfixedMeetingNum() {
        return fixedMeetingNum;
    }

    public boolean isInteractive() {
        return isInteractive;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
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

    public void setPreviewFileUrl(String previewFileUrl) {
        this.previewFileUrl = previewFileUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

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

    public void setfixedMeetingNum(String fixedMeetingNum) {
        this.fixedMeetingNum = fixedMeetingNum;
    }

    @Override
    public String toString() {
        // Covers every field except videoPath, previewFileUrl and meetingNumber; isInteractive is
        // wrapped in quotes like the String values.
        return "LessonInfoData{" +
                "lessonId='" + lessonId + '\'' +
                ", lessonName='" + lessonName + '\'' +
                ", subject='" + subject + '\'' +
                ", status='" + status + '\'' +
                ", liveRoomName='" + liveRoomName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", date='" + date + '\'' +
                ", password='" + password + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", fixedMeetingNum='" + fixedMeetingNum + '\'' +
                ", meetingPassword='" + meetingPassword + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", streamId='" + streamId + '\'' +
                ", type='" + type + '\'' +
                ", isInteractvie='" + isInteractive + '\'' +
                '}';
    }

    /**
     * Sets 13 fields in this order and leaves password, meetingId, streamId, type and
     * meetingNumber null and isInteractive false. Since every parameter is a String, swapped
     * arguments still compile; e.g. passing meetingPassword before fixedMeetingNum silently stores
     * each value in the other's field.
     */
    public LessonInfoData(String lessonId, String lessonName, String subject, String status, String liveRoomName, String startTime, String endTime, String date, String fixedMeetingNum, String meetingPassword, String mainImage, String videoPath, String previewFileUrl) {
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.subject = subject;
        this.status = status;
        this.liveRoomName = liveRoomName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.date = date;
        this.fixedMeetingNum = fixedMeetingNum;
        this.meetingPassword = meetingPassword;
        this.mainImage = mainImage;
        this.videoPath = videoPath;
        this.previewFileUrl = previewFileUrl;


    }
}
