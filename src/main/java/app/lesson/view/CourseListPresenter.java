/*
 * Presenter bound to CourseListView that loads courses by ts, a type string and a class id string.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface CourseListPresenter extends BasePresenter<CourseListView> {
    void loadCourseList(long ts, String type, String classId);
}
