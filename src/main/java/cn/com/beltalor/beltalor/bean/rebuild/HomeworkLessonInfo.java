/*
 * Describes one lesson's homework from a single student's side: lesson and courseware identity,
 * cover image, time window, and the homework status and submit time. Each field has a getter and
 * setter that copy it unchanged. All fields are Strings, so nothing is parsed, defaulted or
 * validated here.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * No constructor is declared, so Java supplies the public no-argument one and every field starts
 * null.
 */
public class HomeworkLessonInfo {

    public String courseLessonId;
    public String endTime;
    /**
     * Status is stored as text, so it must be compared with equals, and null means the value was
     * never set.
     */
    public String homeworkStatus;
    /**
     * The submit time is text and stays null until something fills it.
     */
    public String homeworkSubmitTime;
    public String lessonCoursewareId;
    public String lessonCoursewareName;
    public String lessonCoverUrl;
    public String lessonId;
    public String lessonName;
    /**
     * lessonStageId and lessonCoursewareId are independent fields, and neither is derived from the
     * other here.
     */
    public String lessonStageId;
    public String startTime;

    public String getCourseLessonId() {
        return courseLessonId;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(String homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public String getHomeworkSubmitTime() {
        return homeworkSubmitTime;
    }

    public void setHomeworkSubmitTime(String homeworkSubmitTime) {
        this.homeworkSubmitTime = homeworkSubmitTime;
    }

    public String getLessonCoursewareId() {
        return lessonCoursewareId;
    }

    public void setLessonCoursewareId(String lessonCoursewareId) {
        this.lessonCoursewareId = lessonCoursewareId;
    }

    public String getLessonCoursewareName() {
        return lessonCoursewareName;
    }

    public void setLessonCoursewareName(String lessonCoursewareName) {
        this.lessonCoursewareName = lessonCoursewareName;
    }


    public String getLessonCoverUrl() {
        return lessonCoverUrl;
    }

    public void setLessonCoverUrl(String lessonCoverUrl) {
        this.lessonCoverUrl = lessonCoverUrl;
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

    public String getLessonStageId() {
        return lessonStageId;
    }

    public void setLessonStageId(String lessonStageId) {
        this.lessonStageId = lessonStageId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
