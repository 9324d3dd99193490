/*
 * User info presenter contract; it changes the password using a map of request parameters.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import java.util.HashMap;

/**
 * Binds BasePresenter to UserInfoView.
 */
public interface UserInfoPresenter extends BasePresenter<UserInfoView> {
    void changePassword(HashMap<String, Object> params);
}
