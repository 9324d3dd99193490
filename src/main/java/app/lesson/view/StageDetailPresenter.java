/*
 * Presenter bound to StageDetailView with the same loadStages and saveLearningRecord signatures as
 * StageBookPresenter.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface StageDetailPresenter extends BasePresenter<StageDetailView> {
    void loadStages(long bookId);

    void saveLearningRecord(long targetId, long bookId);
}
