package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Its view type is CourseDetailView; changing it changes every implementing presenter.
 */
public interface ProductListPresenter extends BasePresenter<CourseDetailView> {
}
