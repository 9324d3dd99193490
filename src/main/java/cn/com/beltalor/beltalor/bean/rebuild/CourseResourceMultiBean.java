/*
 * Pairs one courseware detail entry from CourseResourceBean with a row type that a multi-type list
 * adapter reads through getItemType: 0 marks a top row, 1 a normal row and 2 a bottom row.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseResourceMultiBean implements MultiItemEntity {
    public static final int ITEM_TOP = 0;
    public static final int ITEM_NORMAL = 1;
    public static final int ITEM_BOTTOM = 2;

    public CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean;
    public int itemType;

    /**
     * The constructor accepts any int and any data, including null, without checking either.
     */
    public CourseResourceMultiBean(int type, CourseResourceBean.LessonCoursewareDetailsDTOListBean data) {
        itemType = type;
        listBean = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public CourseResourceBean.LessonCoursewareDetailsDTOListBean getListBean() {
        return listBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setListBean(CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean) {
        this.listBean = listBean;
    }
}
