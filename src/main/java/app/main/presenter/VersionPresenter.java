/*
 * Checks for an app update for a VersionView by sending the caller's parameter map to
 * checkAppVersion, with the request registered through addSubscription.
 */
package app.main.presenter;

import cn.com.beltalor.ailearn.main.bean.VersionBean;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.VersionView;

import java.util.Map;

public class VersionPresenter extends BasePresenter2<VersionView> implements view.contract.VersionPresenter {

    @Override
    public void loadVersion(Map<String, Object> params) {
        addSubscription(Apis.checkAppVersion(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<VersionBean>(mView) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        // The VersionBean is forwarded as is. On failure the exception message,
                        // which may be null, goes to showVersionMessage.
                        mView.onVersionLoaded(versionBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showVersionMessage(t.getMessage());
                    }
                }));
    }
}
