/*
 * Holds one named course link with an id, a category and a list of courseware detail entries, plus
 * an expanded flag. It implements Serializable so it can be written out whole. Its fields are
 * public and can also be reached through getters and setters.
 */
package cn.com.beltalor.beltalor.pad.bean;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;

import java.io.Serializable;
import java.util.List;

public class CourseLinkBean implements Serializable {

    public String id;
    public String linkName;
    public String category;
    /**
     * The constructor does not set this, so every new instance starts collapsed until setExpanded
     * or the public field changes it.
     */
    public boolean expanded = false;
    public List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> list;

    public CourseLinkBean(String id, String linkName, String category, List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> list) {
        this.id = id;
        this.linkName = linkName;
        this.category = category;
        // Stores the caller's list reference itself rather than a copy, so later changes to that
        // list show through getList.
        this.list = list;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getLinkName() {
        return linkName;
    }

    public List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> getList() {
        return list;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setList(List<CourseResourceBean.LessonCoursewareDetailsDTOListBean> list) {
        this.list = list;
    }

}
