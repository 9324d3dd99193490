/*
 * Loads the user's published books for the view, passing the query params unchanged, and calls
 * onUserBookEmpty after ErrorObserver's handling on failure. Its view contract comes from the
 * view.contract package rather than app.lesson.view.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.util.RxHelper;
import view.contract.UserBookView;

public class UserBookPresenter extends BasePresenter2<UserBookView> implements view.contract.UserBookPresenter {
    @Override
    public void getUserBooks(UserBookQueryParams params) {
        // The params object is sent as given; the result comes back as one UserBookListBean.
        addDisposable(api.pageUserBookPublishInfos(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserBookListBean>(view) {
                    @Override
                    public void onNext(UserBookListBean userBookListBean) {
                        super.onNext(userBookListBean);
                        view.onUserBookList(userBookListBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load leaves the view in its empty state.
                        view.onUserBookEmpty();
                    }
                })
        );
    }
}
