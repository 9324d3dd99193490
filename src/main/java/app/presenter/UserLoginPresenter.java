/*
 * Runs a student account login flow for a WeChatLoginView: password login, listing the account's
 * student users, logging in as one student, and loading the user profile. Each call goes through
 * apiService with RxHelper.ioToMain and handleResponse and is added to the base subscriptions.
 * Each call sends either its result or the exception message to its own view method. No method
 * here calls another, so the order of calls is up to the caller.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginStudentRequest;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.WeChatLoginPresenter;
import app.lesson.view.WeChatLoginView;
import app.util.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号登录
 */

public class UserLoginPresenter extends BasePresenter2<WeChatLoginView> implements WeChatLoginPresenter {

    @Override
    public void loadUserInfo() {
        addSubscription(apiService.getUserInfo()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        // The profile reaches showWeChatUser without a null check.
                        view.showWeChatUser(userInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Errors go to showWeChatToken with the exception message, which may be
                        // null.
                        view.showWeChatToken(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loginWithPassword(String username, String password) {
        // The body is a plain two-key JSON object, for example {"userName":"u1","password":"p1"},
        // built from a HashMap, so the key order in the output is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("userName", username);
        map.put("password", password);
        String searchJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), searchJson);
        // The credentials go to bindStudent, not to the login call used by LoginPresenter.
        addSubscription(apiService.bindStudent(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {
                    @Override
                    public void onNext(LoginResponse wxResponse) {
                        super.onNext(wxResponse);
                        // A successful login response goes to showWeChatLogin.
                        view.showWeChatLogin(wxResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Password login errors go to showAuthCode.
                        view.showAuthCode(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loadStudentList() {
        addSubscription(apiService.listStudentUserInfos()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StudentUserBean>>(view) {
                    @Override
                    public void onNext(List<StudentUserBean> studentUserBeans) {
                        super.onNext(studentUserBeans);
                        // The student list is passed on as received, with no null or empty check.
                        view.showStudentList(studentUserBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // List errors go to showWeChatOpenId with the exception message.
                        view.showWeChatOpenId(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void loginByStudentId(long id) {
        LoginStudentRequest loginStudentRequest = new LoginStudentRequest();
        // Only the student user id is set on the request.
        loginStudentRequest.setStudentUserId(id);
        addSubscription(apiService.loginStudent(loginStudentRequest)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {
                    @Override
                    public void onNext(LoginResponse wxLoginBean) {
                        super.onNext(wxLoginBean);
                        // Success goes to bindWeChatLogin, and failure goes to showNickname with
                        // the exception message.
                        view.bindWeChatLogin(wxLoginBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showNickname(throwable.getMessage());
                    }
                })
        );
    }
}
