package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to CourseDetailView.
 */
public interface CourseDetailPresenter extends BasePresenter<CourseDetailView> {

}
