/*
 * Presenter bound to CourseDetailView that loads course targets, courses, resources by course and
 * item id, last pages and student work, and saves learning records through
 * SaveLearningRecordParam.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;

public interface ProductListPresenter extends BasePresenter<CourseDetailView> {
    void loadCourseTarget(String id);

    void loadCourse(String courseId);

    void loadResources(String courseId, String itemId);

    void saveLearningRecord(SaveLearningRecordParam param);

    void loadLastPage(String courseId, String unitId);

    void loadStudentWork(String courseUnitCode, String itemId);
}
