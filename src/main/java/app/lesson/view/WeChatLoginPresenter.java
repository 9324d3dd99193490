/*
 * Presenter bound to WeChatLoginView that covers password login, user info, the student list, and
 * login by a primitive long student id.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface WeChatLoginPresenter extends BasePresenter<WeChatLoginView> {
    void loadUserInfo();

    void loginWithPassword(String username, String password);

    void loadStudentList();

    void loginByStudentId(long id);
}
