/*
 * Declares a profile update presenter bound to AccountView that takes the nickname, birthday and
 * sex as plain strings.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface AccountPresenter extends BasePresenter<AccountView> {
    void updateProfile(String nickName,String birthday,String sex);
}
