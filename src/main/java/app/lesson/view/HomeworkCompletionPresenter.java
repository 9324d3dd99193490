/*
 * Presenter bound to HomeworkCompletionView that declares no methods of its own.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface HomeworkCompletionPresenter extends BasePresenter<HomeworkCompletionView> {
}
