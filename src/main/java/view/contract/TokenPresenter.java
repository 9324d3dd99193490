package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Declares nothing of its own. It binds BasePresenter to TokenView.
 */
public interface TokenPresenter extends BasePresenter<TokenView> {

}
