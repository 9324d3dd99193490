/*
 * Callback set for a course-detail screen, extending BaseView. Success methods receive a course
 * target, a rebuilt course, a student work answer, a save flag, a resource list or a last page
 * number. Separate methods report each failure or an empty state.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.CourseResourceBean;
import cn.com.beltalor.beltalor.bean.CourseTargetBean;
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

import app.base.view.BaseView;

import java.util.List;

public interface CourseDetailView extends BaseView {

    void showCourseTarget(CourseTargetBean targetBean);

    void showRebuildCourse(RebuildCourseBean rebuildCourseBean);

    void showStudentWork(StudentWorkAnswerDTO answerDTO);

    void showSaveResult(Boolean hasSave);

    void showResources(List<CourseResourceBean> resourceBeans);

    void showEmpty();

    void showLastPageNum(String last);

    void showSaveFailed();

    void showWorkError(String message);

    void showCourseError(String message);

    void showLastPageError();

    void showTargetError();
}
