/*
 * Presenter bound to CurrentLearningView with one argument-free load call.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface CurrentLearningPresenter extends BasePresenter<CurrentLearningView> {
    void loadCurrentLearning();
}
