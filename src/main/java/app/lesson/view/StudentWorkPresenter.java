package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * The type argument StudentWorkView ties this presenter to that view interface.
 */
public interface StudentWorkPresenter extends BasePresenter<StudentWorkView> {
}
