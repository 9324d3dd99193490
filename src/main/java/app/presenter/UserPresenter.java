/*
 * Loads the current user's detail and a user identifier string for a UserDetailView. Both methods
 * take no arguments and send one apiService request each. Each applies the ioToMain and
 * handleResponse transforms and registers the ErrorObserver subscription with addDisposable. On
 * success the result goes to a display callback; on error the base handling runs and then the view
 * is told to hide or empty its content.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.UserDetailPresenter;
import app.lesson.view.UserDetailView;
import app.util.RxHelper;

public class UserPresenter extends BasePresenter2<UserDetailView> implements UserDetailPresenter {

    /**
     * The UserDetailBean from getCurrentUserDetail is shown through showUserDetailInfo, and an
     * error calls hideUserDetail.
     */
    @Override
    public void loadUserDetail() {
        addDisposable(apiService.getCurrentUserDetail().compose(RxHelper.ioToMain())
                .compose(RxHelper.<UserDetailBean>handleResponse())
                .subscribeWith(new ErrorObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        super.onNext(bean);
                        view.showUserDetailInfo(bean);
                    }

                    // onComplete only delegates to the base observer, so completion triggers no
                    // view call.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideUserDetail();
                    }
                }));
    }

    /**
     * The String emitted by getUserIPeas is passed to showUserDetailMessage, and a failure calls
     * onUserDetailEmpty.
     */
    public void loadUserId() {
        addDisposable(apiService.getUserIPeas().compose(RxHelper.ioToMain())
                .compose(RxHelper.<String>handleResponse())
                .subscribeWith(new ErrorObserver<String>(view) {
                    @Override
                    public void onNext(String userId) {
                        super.onNext(userId);
                        view.showUserDetailMessage(userId);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUserDetailEmpty();
                    }
                }));
    }


}
