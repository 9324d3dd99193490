package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to LessonView.
 */
public interface LessonPresenter extends BasePresenter<LessonView> {

}
