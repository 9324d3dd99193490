/*
 * Wraps either a section title or one courseware item as a row for a multi-type adapter of the
 * BaseRecyclerViewAdapterHelper library, which reads getItemType to pick the row layout;
 * RESOURCE_TITLE (0) marks title rows and RESOURCE_LIST (1) marks item rows.
 */
package cn.com.beltalor.beltalor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseResourceMultiItem implements MultiItemEntity {

    public static final int RESOURCE_TITLE = 0;
    public static final int RESOURCE_LIST = 1;

    public int itemType;
    public String title;
    public CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean;

    /**
     * The constructors accept any int as itemType without checking it against the two constants,
     * and leave title or listBean null when not given.
     */
    public CourseResourceMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public CourseResourceMultiItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public CourseResourceMultiItem(int itemType, CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean) {
        this.itemType = itemType;
        this.listBean = listBean;
    }

    public CourseResourceMultiItem(int itemType, String title, CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean) {
        this.itemType = itemType;
        this.title = title;
        this.listBean = listBean;
    }

    @Override
    public int getItemType() {

        return itemType;
    }

    public CourseResourceBean.LessonCoursewareDetailsDTOListBean getListBean() {
        return listBean;
    }

    public String getTitle() {
        return title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setListBean(CourseResourceBean.LessonCoursewareDetailsDTOListBean listBean) {
        this.listBean = listBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
