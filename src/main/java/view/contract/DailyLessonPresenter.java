package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to DailyLessonView.
 */
public interface DailyLessonPresenter extends BasePresenter<DailyLessonView> {

}
