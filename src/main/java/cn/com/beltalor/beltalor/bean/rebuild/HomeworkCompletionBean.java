/*
 * Holds a class's completion summary for one lesson: identifiers, names, a cover URL, a time
 * window as strings and two student counts. Getters and setters only copy values, and no method
 * relates the counts to each other or checks the window.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class HomeworkCompletionBean {
    public String classId;
    public String className;
    /**
     * Both counts are primitive ints, so a missing value reads as 0 rather than null. Any
     * completed-to-total ratio must guard against totalStudentNumber being 0, for example 0
     * completed of 0 total.
     */
    public int completedStudentNumber;
    public String courseLessonId;
    /**
     * Start and end times are unparsed strings, so nothing here ensures that the start precedes
     * the end.
     */
    public String endTime;
    public String lessonCoverUrl;
    public String lessonId;
    public String lessonName;
    public String startTime;
    public int totalStudentNumber;

    /**
     * The explicit no-argument constructor lets an instance be built empty and filled field by
     * field.
     */
    public HomeworkCompletionBean() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return this.className;
    }

    public int getCompletedStudentNumber() {
        return this.completedStudentNumber;
    }

    public String getCourseLessonId() {
        return this.courseLessonId;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getLessonCoverUrl() {
        return this.lessonCoverUrl;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getTotalStudentNumber() {
        return this.totalStudentNumber;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCompletedStudentNumber(int completedStudentNumber) {
        this.completedStudentNumber = completedStudentNumber;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLessonCoverUrl(String lessonCoverUrl) {
        this.lessonCoverUrl = lessonCoverUrl;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalStudentNumber(int totalStudentNumber) {
        this.totalStudentNumber = totalStudentNumber;
    }
}
