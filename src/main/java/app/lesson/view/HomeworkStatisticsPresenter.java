package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument HomeworkStatisticsView ties this presenter to that view interface.
 */
public interface HomeworkStatisticsPresenter extends BasePresenter<HomeworkStatisticsView> {
}
