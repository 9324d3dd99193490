/*
 * Presenter bound to UserDetailView with one argument-free user detail load.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface UserDetailPresenter extends BasePresenter<UserDetailView> {
    void loadUserDetail();
}
