package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument HomeworkLessonView ties this presenter to that view interface.
 */
public interface HomeworkLessonPresenter extends BasePresenter<HomeworkLessonView> {
}
