/*
 * Holds one course or lesson record as a flat set of public fields. Gson fills it from JSON and
 * writes it back, and Java serialization can pass it between components because the class
 * implements Serializable. Gson binds each field by its own name, except liveHls, which it binds
 * to the key liveLessonShareUrl. Every getter only returns its field and every setter only stores
 * its argument, so reading or writing the public fields directly has the same effect. Times,
 * status, type and the evaluated flag stay as raw strings, and nothing here parses or checks them.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used. Fields missing from the
 * input keep Java defaults: null for strings and the list, 0 for the int fields, and false for the
 * boolean flags.
 */
public class RebuildCourseBean implements Serializable {
    public String className;
    public String courseLessonId;
    public String courseLessonName;
    public String customerName;
    /**
     * Start, end and current times are plain strings, so ordering or comparing them needs a parse
     * step in the caller; as text, "9:00" sorts after "10:00".
     */
    public String endTime;
    public String equipmentName;
    public String foreignTeacherId;
    public String foreignTeacherName;
    public String foreignTeacherPhotoUrl;
    /**
     * The boolean flags carry an is prefix in the field name. Their getters reuse the field name,
     * as in isContainHomework(), while most setters drop the prefix, as in setContainHomework().
     * isInteractive is the exception: its setter is setIsInteractive().
     */
    public boolean isContainHomework;
    /**
     * Unlike the other is-prefixed fields this one is a String, so its getter is getIsEvaluated().
     * Its value has to be compared as text, not tested as true or false.
     */
    public String isEvaluated;
    public boolean isInteractive;
    public boolean isSupervisor;
    public String lessonId;
    public String lessonName;
    public String liveId;
    public String liveRoomName;
    public String mainImage;
    /**
     * The two counts are primitive ints, so a missing key reads as 0. That cannot be told apart
     * from a real count of zero.
     */
    public int participants;
    public int presentNumbers;
    public String schoolName;
    public String startTime;
    public String status;
    public String subject;
    public String teacherId;
    public String teacherName;
    public String type;
    public String vodResourceId;
    public boolean isLiveAllowShare;
    public String lessonCoverUrl;
    /**
     * Gson reads and writes this field under the JSON key liveLessonShareUrl. Renaming the Java
     * field keeps that key, but changing the annotation string breaks the mapping for both reading
     * and writing.
     */
    @SerializedName("liveLessonShareUrl")
    public String liveHls;
    /**
     * Unlike the other ids, which are strings, this one is an int. The incoming value must be a
     * whole number that fits an int, and an absent id shows as 0.
     */
    public int participantId;
    /**
     * Stays null when the key is absent rather than becoming an empty list, so callers that
     * iterate it need a null check. For this bean to pass through Java serialization, the element
     * type must be serializable too.
     */
    public List<ArrangeSeatBean> arrangeSeatBeanList;
    public String streamId;
    public String currentDateTime;
    public String meetingId;
    public String meetingPassword;
    public String meetingNumber;

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's list.
     */
    public List<ArrangeSeatBean> getArrangeSeatBeanList() {
        return arrangeSeatBeanList;
    }

    public void setArrangeSeatBeanList(List<ArrangeSeatBean> arrangeSeatBeanList) {
        this.arrangeSeatBeanList = arrangeSeatBeanList;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }


    public boolean isInteractive() {
        return isInteractive;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment writes the field
     * directly without needing this.
     */
    public void setIsInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public String getCourseLessonId() {
        return courseLessonId;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public String getCourseLessonName() {
        return courseLessonName;
    }

    public void setCourseLessonName(String courseLessonName) {
        this.courseLessonName = courseLessonName;
    }


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getForeignTeacherId() {
        return foreignTeacherId;
    }

    public void setForeignTeacherId(String foreignTeacherId) {
        this.foreignTeacherId = foreignTeacherId;
    }

    public String getForeignTeacherName() {
        return foreignTeacherName;
    }

    public void setForeignTeacherName(String foreignTeacherName) {
        this.foreignTeacherName = foreignTeacherName;
    }

    public String getForeignTeacherPhotoUrl() {
        return foreignTeacherPhotoUrl;
    }

    public void setForeignTeacherPhotoUrl(String foreignTeacherPhotoUrl) {
        this.foreignTeacherPhotoUrl = foreignTeacherPhotoUrl;
    }

    public boolean isContainHomework() {
        return isContainHomework;
    }

    public void setContainHomework(boolean containHomework) {
        isContainHomework = containHomework;
    }

    public String getIsEvaluated() {
        return isEvaluated;
    }

    public void setIsEvaluated(String isEvaluated) {
        this.isEvaluated = isEvaluated;
    }


    public boolean isSupervisor() {
        return isSupervisor;
    }

    public void setSupervisor(boolean supervisor) {
        isSupervisor = supervisor;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    public String getLiveRoomName() {
        return liveRoomName;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getParticipants() {
        return participants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public int getPresentNumbers() {
        return presentNumbers;
    }

    public void setPresentNumbers(int presentNumbers) {
        this.presentNumbers = presentNumbers;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVodResourceId() {
        return vodResourceId;
    }

    public void setVodResourceId(String vodResourceId) {
        this.vodResourceId = vodResourceId;
    }

    /**
     * Like the other flags, this defaults to false when the key is missing, so an absent value
     * reads the same as an explicit false.
     */
    public boolean isLiveAllowShare() {
        return isLiveAllowShare;
    }

    public void setLiveAllowShare(boolean liveAllowShare) {
        isLiveAllowShare = liveAllowShare;
    }

    public String getLessonCoverUrl() {
        return lessonCoverUrl;
    }

    public void setLessonCoverUrl(String lessonCoverUrl) {
        this.lessonCoverUrl = lessonCoverUrl;
    }

    /**
     * Returns the value that arrived under liveLessonShareUrl, because the annotation on the field
     * maps that key to liveHls.
     */
    public String getLiveHls() {
        return liveHls;
    }

    public void setLiveHls(String liveHls) {
        this.liveHls = liveHls;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    /**
     * Kept as a String like meetingId, so leading zeros and non-digit characters survive exactly
     * as received.
     */
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }
}
