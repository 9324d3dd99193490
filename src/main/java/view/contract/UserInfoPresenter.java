package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to UserInfoView.
 */
public interface UserInfoPresenter extends BasePresenter<UserInfoView> {

}
