/*
 * Presenter bound to StageView that loads stages for a primitive long supplier id.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface StagePresenter extends BasePresenter<StageView> {
    void getStages(long supplierId);
}
