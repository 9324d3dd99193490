/*
 * Carries a student id and a list of class ids as public fields, with no accessors.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class StudentHomeworkInfoQueryParams {
    public String studentId;
    public List<String> classIdList;
}
