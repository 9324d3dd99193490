/*
 * Token presenter contract: logs in with a username and password, and loads a language by code.
 */
package view.contract;

import app.base.presenter.BasePresenter;

/**
 * Binds BasePresenter to TokenView.
 */
public interface TokenPresenter extends BasePresenter<TokenView> {
    void login(String username, String password);

    void loadLanguage(String code);
}
