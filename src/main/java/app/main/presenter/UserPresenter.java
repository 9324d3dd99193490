/*
 * Loads the current user's profile for a UserView and listens for AudioModel events on the app's
 * RxBus.
 */
package app.main.presenter;

import cn.com.beltalor.beltalor.bean.UserInfo;

import app.http.ErrorObserver;
import app.model.AudioModel;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import app.bus.RxBus;
import view.contract.UserView;

public class UserPresenter extends BasePresenter2<UserView> implements view.contract.UserPresenter {

    @Override
    public void subscribeEvents() {
        // Every AudioModel posted on the bus triggers onUserInfoEmpty; the event's contents are
        // not read.
        addSubscription(RxBus.getInstance().toObservable(AudioModel.class)
                .subscribe(model -> mView.onUserInfoEmpty()));
    }

    // 获取用户信息
    @Override
    public void loadUserInfo() {
        addSubscription(Apis.getUserInfo().compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserInfo>(mView) {

                    @Override
                    public void onNext(UserInfo userBean) {
                        // A null profile is skipped without any view call, and the error handler
                        // only runs ErrorObserver's default handling.
                        if (userBean != null) { mView.onUserInfo(userBean); }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
