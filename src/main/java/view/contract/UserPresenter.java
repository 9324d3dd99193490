/*
 * User presenter contract: subscribes to events and loads user info.
 */
package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Binds BasePresenter to UserView.
 */
public interface UserPresenter extends BasePresenter<UserView> {
    void subscribeEvents();

    void loadUserInfo();
}
