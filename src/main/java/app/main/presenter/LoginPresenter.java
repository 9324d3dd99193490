/*
 * Handles sign-in and the user's language setting for a TokenView. login sends credentials as a
 * parameter map, runs the reply through handleTokenResponse instead of handleResponse and sends
 * the TokenBean to onTokenLoaded. loadLanguage sends the chosen language code and reports success
 * or failure through separate token-view callbacks. Both requests are registered with
 * addSubscription and are independent of each other.
 */
package app.main.presenter;

import cn.com.beltalor.ailearn.main.bean.TokenBean;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.TokenView;
import view.contract.TokenPresenter;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter2<TokenView> implements TokenPresenter {
    // 登录并获取访问凭证
    @Override
    public void login(String username, String password) {
        // The fields follow an OAuth2 password grant: the user's name and password plus a client
        // id and secret, with grant_type fixed to password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "password");

        addSubscription(Apis.getLoginAndToken(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleTokenResponse())
                .subscribeWith(new ErrorObserver<TokenBean>(mView) {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        mView.onTokenLoaded(tokenBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs for every error, including the unresolvable-host case
                        // that skips the view message.
                        super.onError(t);
                        // 无法解析域名时不提示错误
                        if (!(t instanceof UnknownHostException)) {
                            mView.onTokenError(t.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void loadLanguage(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("language", code);
        // The payload is a single entry mapping language to the code. Any reply calls
        // onTokenRefreshed, and a failure calls onTokenCleared.
        addSubscription(Apis.cacheUserLanguage(map)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onTokenCleared();
                    }

                    @Override
                    public void onNext(Object obj) {
                        mView.onTokenRefreshed();
                    }
                }));
    }
}
