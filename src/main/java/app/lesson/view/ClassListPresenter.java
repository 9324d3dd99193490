/*
 * Presenter bound to ClassListView that loads classes for one owner school id string.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface ClassListPresenter extends BasePresenter<ClassListView> {
    void loadClasses(String ownerSchoolId);
}
