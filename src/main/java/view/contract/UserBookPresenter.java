package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to UserBookView.
 */
public interface UserBookPresenter extends BasePresenter<UserBookView> {

}
