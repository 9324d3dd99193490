/*
 * Receives courses wrapped in a BaseSwipeResponse of RebuildCourseBean, not as a bare list, and
 * has a separate empty callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.http.BaseSwipeResponse;
import app.base.view.BaseView;

/**
 * 课程模块 View 接口。
 */
public interface CourseView extends BaseView {
    void showCourseResponse(BaseSwipeResponse<RebuildCourseBean> response);

    void onCourseEmpty();
}
