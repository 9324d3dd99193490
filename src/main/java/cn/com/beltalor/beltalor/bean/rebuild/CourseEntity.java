/*
 * Wraps a RebuildCourseBean with an integer type so a multi-type list adapter can pick a layout:
 * getItemType returns that type, 1 for an AI lesson and 0 for a normal lesson.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CourseEntity implements Serializable, MultiItemEntity {

    public static final int AI_LESSON = 1;
    public static final int NORMAL_LESSON = 0;

    public RebuildCourseBean bean;
    public int type;// 1: AI 课  0:普通课

    /**
     * The type is stored as given; a value other than 0 or 1 is not rejected and reaches
     * getItemType unchanged.
     */
    public CourseEntity(int type, RebuildCourseBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public RebuildCourseBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setBean(RebuildCourseBean bean) {
        this.bean = bean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
