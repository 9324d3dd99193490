/*
 * Query holding class ids and a student id, set through public fields.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class HomeworkLessonInfoQueryParams {
    public List<String> classIdList;
    public String studentId;

    public HomeworkLessonInfoQueryParams() {
    }
}
