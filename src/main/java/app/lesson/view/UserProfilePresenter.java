/*
 * Presenter bound to UserProfileView that logs in by username and password and fetches user info.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface UserProfilePresenter extends BasePresenter<UserProfileView> {
    void login(String username,String password);

    void getUserInfo();
}
