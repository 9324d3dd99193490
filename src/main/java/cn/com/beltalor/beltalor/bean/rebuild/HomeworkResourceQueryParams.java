/*
 * Query naming one lesson and one courseware, set through public fields.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class HomeworkResourceQueryParams {
    public String lessonCoursewareId;
    public String lessonId;

    public HomeworkResourceQueryParams() {
    }
}
