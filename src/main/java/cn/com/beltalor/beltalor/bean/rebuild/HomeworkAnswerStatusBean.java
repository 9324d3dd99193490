/*
 * Carries one student's homework answer record for a lesson courseware as plain fields with
 * matching getters and setters. Every field is a String and no method parses or checks values, so
 * all fields stay null until set, and any date, status or id handling happens in the caller.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class HomeworkAnswerStatusBean {
    public String classId;
    /**
     * Creation and modification times are kept as raw text, so comparing or ordering them as times
     * requires parsing them first.
     */
    public String gmtCreate;
    public String gmtModified;
    public String homeworkAnswerRecordId;
    public String lessonCoursewareId;
    public String lessonCoursewareName;
    public String lessonId;
    public String lessonStageId;
    /**
     * Status is free text, so comparisons must use equals rather than ==, and an unexpected value
     * is stored as-is.
     */
    public String status;
    /**
     * studentId and studentUserId are separate fields, and neither is ever derived from the other
     * here.
     */
    public String studentId;
    public String studentName;
    public String studentUserId;

    /**
     * The explicit no-argument constructor lets reflection-based mappers create an empty instance
     * before filling the fields.
     */
    public HomeworkAnswerStatusBean() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getGmtCreate() {
        return this.gmtCreate;
    }

    public String getGmtModified() {
        return this.gmtModified;
    }

    public String getHomeworkAnswerRecordId() {
        return this.homeworkAnswerRecordId;
    }

    public String getLessonCoursewareId() {
        return this.lessonCoursewareId;
    }

    public String getLessonCoursewareName() {
        return this.lessonCoursewareName;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getLessonStageId() {
        return this.lessonStageId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public String getStudentName() {
        return this.studentName;
    }

    public String getStudentUserId() {
        return this.studentUserId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setHomeworkAnswerRecordId(String homeworkAnswerRecordId) {
        this.homeworkAnswerRecordId = homeworkAnswerRecordId;
    }

    public void setLessonCoursewareId(String lessonCoursewareId) {
        this.lessonCoursewareId = lessonCoursewareId;
    }

    public void setLessonCoursewareName(String lessonCoursewareName) {
        this.lessonCoursewareName = lessonCoursewareName;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonStageId(String lessonStageId) {
        this.lessonStageId = lessonStageId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentUserId(String studentUserId) {
        this.studentUserId = studentUserId;
    }
}
