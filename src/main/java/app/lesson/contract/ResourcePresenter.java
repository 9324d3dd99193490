/*
 * Presenter contract whose one operation loads subject-reading resources into a ResourceView.
 */
package app.lesson.contract;

import app.base.presenter.BasePresenter;

public interface ResourcePresenter extends BasePresenter<ResourceView> {
    void loadSubjectReadingResources();
}
