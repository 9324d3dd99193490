/*
 * Plain holder of a class id list, a start and end date as strings, and two lesson type strings,
 * all null until set.
 */
package cn.com.beltalor.beltalor.request_body;

import java.util.List;

public class CourseDailyCountRequest {
    public List<String> classIdList;
    public String endDate;              //结束日期
    public String lessonClassType;
    public String lessonMode;
    public String startDate;
}
