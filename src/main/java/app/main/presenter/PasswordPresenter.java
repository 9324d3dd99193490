/*
 * Submits a password change for a UserInfoView, passing the caller's parameter map to changePwd
 * unchanged and registering the request with addSubscription.
 */
package app.main.presenter;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.UserInfoView;
import view.contract.UserInfoPresenter;

import java.util.HashMap;

public class PasswordPresenter extends BasePresenter2<UserInfoView> implements UserInfoPresenter {

    // 修改用户密码
    @Override
    public void changePassword(HashMap<String, Object> params) {
        addSubscription(Apis.changePwd(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean s) {
                        // The Boolean reply goes to setUserInfoLoading. A failure sends the
                        // exception message, which may be null, to showUserInfoError.
                        mView.setUserInfoLoading(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showUserInfoError(t.getMessage());
                    }
                }));
    }
}
