/*
 * Supplier presenter contract: one call loads a book list from UserBookQueryParams, and the other
 * loads the suppliers.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

/**
 * Binds BasePresenter to SupplierView.
 */
public interface SupplierPresenter extends BasePresenter<SupplierView> {
    void loadBookList(UserBookQueryParams params);

    void loadSuppliers();
}
