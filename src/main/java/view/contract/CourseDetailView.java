/*
 * Callbacks a course detail presenter drives. They deliver target, rebuilt course, student work,
 * resources and a flag, show warning, hint or message text, toggle loading, and report done or
 * empty outcomes.
 */
package view.contract;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

import app.base.view.BaseView;

import java.util.List;

public interface CourseDetailView extends BaseView {

    void showCourseWarning(String warning);

    void onCourseTarget(CourseTargetBean body);

    void onRebuildCourse(RebuildCourseBean body);

    void onStudentWorkAnswer(StudentWorkAnswerDTO body);

    /**
     * The boxed Boolean lets the flag arrive as null, so implementers should not unbox it blindly.
     */
    void onCourseFlag(Boolean flag);

    void showCourseHint(String message);

    void onCourseResources(List<CourseResourceBean> resources);

    void showCourseMessage(String message);

    void showCourseLoading();

    void hideCourseLoading();

    void onCourseDone();

    void onCourseEmpty();

}
