/*
 * Presenter bound to LearningResourceListView that adds no methods of its own.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface LearningResourceListPresenter extends BasePresenter<LearningResourceListView> {
}
