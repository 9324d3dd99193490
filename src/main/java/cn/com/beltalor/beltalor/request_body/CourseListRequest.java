/*
 * Plain holder of list query fields with no logic; only the page size and lesson type start with
 * values.
 */
package cn.com.beltalor.beltalor.request_body;

import java.util.List;

public class CourseListRequest {
    public List<String> classIdList;           //课程集合
    public String endTime;                     //结束时间
    /**
     * Stays 999 unless the caller overwrites it, so a request built without setting it asks for
     * 999 rows.
     */
    public int pageSize = 999;                 //当前分页条数
    public String startTime;                   //开始时间
    /**
     * Starts as an empty string, not null, so it is only null if the caller assigns null.
     */
    public String lessonType = "";             //课程类别
}
