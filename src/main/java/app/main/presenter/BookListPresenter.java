/*
 * Fetches a page of the user's books and the supplier list for a SupplierView. Each method builds
 * a request from Apis, passes it through the RxHelper ioToMain and handleResponse transformers,
 * and registers the observer with addSubscription. Results go to one view callback and failures to
 * another, after ErrorObserver's own handling has run through super.
 */
package app.main.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.SupplierView;
import view.contract.SupplierPresenter;

import java.util.List;

public class BookListPresenter extends BasePresenter2<SupplierView> implements SupplierPresenter {

    @Override
    public void loadBookList(UserBookQueryParams params) {
        // Success hands the whole UserBookListBean to onSupplierBookList, and any error calls
        // onSupplierFailed after ErrorObserver's handling.
        addSubscription(Apis.pageUserBookPublishInfos(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<UserBookListBean>(mView) {
                    @Override
                    public void onNext(UserBookListBean userBookListBean) {
                        super.onNext(userBookListBean);
                        mView.onSupplierBookList(userBookListBean);
                    }

                    // Only delegates to ErrorObserver; no extra view callback fires on completion.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onSupplierFailed();
                    }
                }));
    }

    @Override
    public void loadSuppliers() {
        // The supplier list is forwarded unchanged. An error is reported as onSupplierEmpty rather
        // than a failure-named callback, so the view receives it as an empty list.
        addSubscription(Apis.listSuppliers()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SupplierBean>>(mView) {
                    @Override
                    public void onNext(List<SupplierBean> supplierBeans) {
                        super.onNext(supplierBeans);
                        mView.onSuppliers(supplierBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onSupplierEmpty();
                    }
                }));
    }
}
