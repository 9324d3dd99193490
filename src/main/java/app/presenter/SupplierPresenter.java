/*
 * Fetches the supplier list and shows it on the view, or calls onSupplierEmpty after
 * ErrorObserver's handling if the request fails; the subscription is registered with
 * addDisposable.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.SupplierView;
import app.util.RxHelper;

import java.util.List;

public class SupplierPresenter extends BasePresenter2<SupplierView> implements app.lesson.view.SupplierPresenter {

    @Override
    public void getSuppliers() {
        // The request takes no arguments, so every call reloads the whole list.
        addDisposable(api.listSuppliers()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SupplierBean>>(view) {
                    @Override
                    public void onNext(List<SupplierBean> supplierBeans) {
                        super.onNext(supplierBeans);
                        view.showSuppliers(supplierBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load leaves the view in its empty state.
                        view.onSupplierEmpty();
                    }
                }));
    }
}
