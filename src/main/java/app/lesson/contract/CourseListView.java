/*
 * Callbacks for course lists: CourseListPresenterImpl sends time-window results to showCourseList
 * and paged results to showSwipeCourses, each with its own failure callback.
 */
package app.lesson.contract;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import cn.com.beltalor.beltalor.http.BaseSwipeResponse;

import app.base.view.BaseView;

/**
 * 课程列表显示
 * */
public interface CourseListView extends BaseView  {

    void showCourseList(RebuildCourseListBean mListBeans);

    void showSwipeCourses(BaseSwipeResponse<RebuildCourseBean> response);

    void showSwipeFailed();

    void showCourseListError(String cause);
}
