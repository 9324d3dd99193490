/*
 * Supplier screen callbacks: a book list bean, a supplier list, and separate empty and failed
 * signals, so implementers can tell missing data from an error.
 */
package view.contract;

import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;

import app.base.view.BaseView;

import java.util.List;

public interface SupplierView extends BaseView {

    void onSupplierEmpty();

    void onSupplierBookList(UserBookListBean body);

    void onSuppliers(List<SupplierBean> body);

    void onSupplierFailed();
}
