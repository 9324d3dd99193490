/*
 * Presenter contract for a course detail screen. It loads a course target, a unit's course, book
 * unit resources, a last page number and student work, and saves a learning record.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;

/**
 * Binds BasePresenter to CourseDetailView.
 */
public interface CourseDetailPresenter extends BasePresenter<CourseDetailView> {
    void loadCourseTarget(String courseId);

    void loadCourse(String unitId);

    void loadResources(String bookId, String unitId);

    void saveLearningRecord(SaveLearningRecordParam params);

    void loadLastPageNum(String taskId, String bookId);

    void loadStudentWork(String taskId, String activityId);
}
