package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to UserView.
 */
public interface UserPresenter extends BasePresenter<UserView> {

}
