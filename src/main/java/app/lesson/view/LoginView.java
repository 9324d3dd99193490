/*
 * Receives login progress and results: a start signal, a LoginResponse, user info, a failure
 * signal, message text and a verification code string.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import app.base.view.BaseView;

/**
 * 登录模块 View 接口。
 */
public interface LoginView extends BaseView {
    void onLoginStart();

    void showLoginResult(LoginResponse response);

    void showUserInfo(UserInfo data);

    void onLoginFailed();

    void showLoginMessage(String message);

    void showVerificationCode(String code);
}
