/*
 * Sets a language string, logs in with a username and password, and loads user info as a separate
 * call.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * 登录模块 Presenter 接口。
 */
public interface LoginPresenter extends BasePresenter<LoginView> {
    void setLanguage(String language);

    void login(String username, String password);

    void loadUserInfo();
}
