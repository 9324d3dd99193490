/*
 * Presenter bound to CourseView rather than a detail-specific view; it loads courses from a boxed,
 * nullable Long last id and an int page size.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface CourseDetailPresenter extends BasePresenter<CourseView> {
    void loadRebuildCourses(Long currentLastId, int pageSize);
}
