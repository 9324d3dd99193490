package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to CourseView.
 */
public interface CoursePresenter extends BasePresenter<CourseView> {

}
