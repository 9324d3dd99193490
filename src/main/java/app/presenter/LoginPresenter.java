/*
 * Handles login-screen server calls for a LoginView: saving the chosen language, password login
 * and fetching the user profile. Each method builds its request and sends it through apiService
 * with RxHelper.ioToMain and handleResponse. It then adds the subscription to the base class and
 * reports the result or the error message to the view. login sends a password grant with fixed
 * client id and secret fields alongside the typed credentials.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.request_body.LoginRequest;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.LoginView;
import app.util.RxHelper;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter2<LoginView> implements app.lesson.view.LoginPresenter {

    @Override
    public void setLanguage(String language) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("language", language);
        addSubscription(apiService.cacheUserLanguage(hashMap)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {
                    @Override
                    public void onNext(Object stringBaseResponse) {
                        // A successful language save reports through view.onLoginFailed without
                        // calling super.onNext; the response value is not read.
                        view.onLoginFailed();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed save reports through view.onLoginStart after the base error
                        // handling.
                        view.onLoginStart();
                    }
                })
        );
    }


    @Override
    public void login(String username, String password) {
        LoginRequest request = new LoginRequest();
        // The request carries the grant type "password" and both client fields, followed by the
        // user's name and password.
        request.grantType = "password";
        request.clientId = "YOUR_CLIENT_ID";
        request.clientSecret = "YOUR_CLIENT_SECRET";

        request.userName = username;
        request.password = password;

        addSubscription(apiService.login(request)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {

                    // super.onNext is not called here, unlike in loadUserInfo below.
                    public void onNext(LoginResponse loginResponse) {

                        view.showLoginResult(loginResponse);
                    }

                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // 无网络时不提示错误信息
                        if (!(throwable instanceof UnknownHostException)) {
                            view.showLoginMessage(throwable.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void loadUserInfo() {
        addSubscription(apiService.getUserInfo()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfoBaseResponse) {
                        super.onNext(userInfoBaseResponse);
                        view.showUserInfo(userInfoBaseResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Profile fetch errors are reported through showVerificationCode with the
                        // exception message, which may be null.
                        view.showVerificationCode(throwable.getMessage());
                    }
                })
        );
    }

}
