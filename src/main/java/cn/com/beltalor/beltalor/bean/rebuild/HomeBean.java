/*
 * Gathers the home screen's data as five lists: banners, picture books, courses, fairylands and
 * tasks, each with a getter and setter. Any list is null until assigned, and the getters return
 * the stored reference rather than a copy, so callers must null-check and know that their edits
 * change this bean.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

import java.util.List;

public class HomeBean {

    public List<BannerBean> banners;
    public List<PadPictureBookBean> books;
    public List<RebuildCourseBean> courseBeans;
    public List<FairylandBean> fairylands;
    public List<TaskBean> tasks;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<PadPictureBookBean> getBooks() {
        return books;
    }

    public List<RebuildCourseBean> getCourseBeans() {
        return courseBeans;
    }

    public List<FairylandBean> getFairylands() {
        return fairylands;
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setBooks(List<PadPictureBookBean> books) {
        this.books = books;
    }

    public void setCourseBeans(List<RebuildCourseBean> courseBeans) {
        this.courseBeans = courseBeans;
    }

    public void setFairylands(List<FairylandBean> fairylands) {
        this.fairylands = fairylands;
    }

    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }
}
