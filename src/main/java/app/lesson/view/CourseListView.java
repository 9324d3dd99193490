/*
 * Shows a RebuildCourseListBean wrapper, or a text message through its own callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean;
import app.base.view.BaseView;

public interface CourseListView extends BaseView {
    void showCourses(RebuildCourseListBean data);

    void showCourseMessage(String message);
}
