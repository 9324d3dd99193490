/*
 * Holds a class's homework counts for one lesson (total, submitted, reviewed and awaiting-review
 * students) plus class and lesson names. Getters and setters pass values through unchanged.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class HomeworkStatisticsBean {
    public String className;
    public String lessonName;
    /**
     * Counts are boxed Integers, so an unset count is null, and assigning it to an int unboxes it
     * and throws NullPointerException. Nothing here keeps reviewed plus waiting equal to
     * submitted.
     */
    public Integer reviewedStudentNumber;
    public Integer submitStudentNumber;
    public Integer totalStudentNumber;
    public Integer waitReviewStudentNumber;

    /**
     * Empty constructor, so all six fields start null.
     */
    public HomeworkStatisticsBean() {
    }

    public String getClassName() {
        return this.className;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    /**
     * Returns the boxed value as-is, null included.
     */
    public Integer getReviewedStudentNumber() {
        return this.reviewedStudentNumber;
    }

    public Integer getSubmitStudentNumber() {
        return this.submitStudentNumber;
    }

    public Integer getTotalStudentNumber() {
        return this.totalStudentNumber;
    }

    public Integer getWaitReviewStudentNumber() {
        return this.waitReviewStudentNumber;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setReviewedStudentNumber(Integer reviewedStudentNumber) {
        this.reviewedStudentNumber = reviewedStudentNumber;
    }

    public void setSubmitStudentNumber(Integer submitStudentNumber) {
        this.submitStudentNumber = submitStudentNumber;
    }

    public void setTotalStudentNumber(Integer totalStudentNumber) {
        this.totalStudentNumber = totalStudentNumber;
    }

    public void setWaitReviewStudentNumber(Integer waitReviewStudentNumber) {
        this.waitReviewStudentNumber = waitReviewStudentNumber;
    }
}
