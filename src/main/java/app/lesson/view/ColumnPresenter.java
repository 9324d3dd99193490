/*
 * Presenter bound to ColumnView whose single load call takes no arguments.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface ColumnPresenter extends BasePresenter<ColumnView> {
    void loadColumns();
}
