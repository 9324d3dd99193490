/*
 * Logs a user in with a name and password and loads the user's profile, forwarding each outcome to
 * the inherited view. login serialises the credentials into a JSON request body with Gson and
 * sends it through api.bindStudent, while getUserInfo takes no arguments. Both register their
 * subscriptions with addDisposable and, after ErrorObserver's handling, pass the error message to
 * the view on failure.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.UserProfilePresenter;
import app.lesson.view.UserProfileView;
import app.util.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter2 extends BasePresenter2<UserProfileView> implements UserProfilePresenter {

    @Override
    public void login(String username,String password) {
        // A raw Map keyed by the JSON field names sent: "amy" and "pw1" become
        // {"userName":"amy","password":"pw1"}, with key order following HashMap iteration.
        Map map = new HashMap();
        map.put("userName", username);
        map.put("password", password);
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        // The media type marks the body as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strJson);
        addDisposable(api.bindStudent(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LoginResponse>(view) {
                    @Override
                    public void onNext(LoginResponse wxLoginBean) {
                        super.onNext(wxLoginBean);
                        view.showWeChatProfile(wxLoginBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the message, which may be null, goes to showAvatarUrl.
                        view.showAvatarUrl(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void getUserInfo() {
        // The api call takes no arguments.
        addDisposable(api.getUserInfo()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        view.showUserProfile(userInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the message, which may be null, goes to showUserName.
                        view.showUserName(e.getMessage());
                    }
                })
        );
    }


}
