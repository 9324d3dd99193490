package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * Query for the answer records of one lesson in one class.
 */
public class HomeworkAnswerRecordQueryParams {
    public String classId;
    public String lessonId;

    public String getClassId() {
        return classId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
