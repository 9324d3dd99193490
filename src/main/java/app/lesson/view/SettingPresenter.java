/*
 * Presenter bound to SettingView; checkPhone takes a verification code, and bindPhone adds a
 * username.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface SettingPresenter extends BasePresenter<SettingView> {
    void checkPhone(String verificationCode);

    void bindPhone(String verificationCode, String username);
}
