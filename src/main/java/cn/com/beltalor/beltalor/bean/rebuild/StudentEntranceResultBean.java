/*
 * Holds one student's entrance test result: exam date, correct answers, score, total questions,
 * and the student's id and name. Accessors only read or write the fields, and nothing checks that
 * rightCount stays within totalCount.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class StudentEntranceResultBean {
    /**
     * Kept as text, so sorting results by date compares strings unless parsed first.
     */
    public String examinationDate;
    /**
     * rightCount, score and totalCount are boxed Integers and may each be null. Unboxing a null
     * one in arithmetic throws NullPointerException.
     */
    public Integer rightCount;
    public Integer score;
    public String studentId;
    public String studentName;
    public Integer totalCount;

    public String getExaminationDate() {
        return examinationDate;
    }

    public Integer getRightCount() {
        return rightCount;
    }

    public Integer getScore() {
        return score;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setExaminationDate(String examinationDate) {
        this.examinationDate = examinationDate;
    }

    public void setRightCount(Integer rightCount) {
        this.rightCount = rightCount;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
