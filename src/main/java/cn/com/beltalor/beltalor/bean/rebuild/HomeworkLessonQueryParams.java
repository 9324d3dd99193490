/*
 * Query of class ids, a lesson name and a string time window, set through public fields.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class HomeworkLessonQueryParams {
    public List<String> classIdList;
    public String endTime;
    public String lessonName;
    public String startTime;

    public HomeworkLessonQueryParams() {
    }
}
