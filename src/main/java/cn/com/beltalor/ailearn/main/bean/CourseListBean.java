package cn.com.beltalor.ailearn.main.bean;

/**
 * Result of CommonService.getLesson; no caller reads its fields.
 */
public class CourseListBean {
}
