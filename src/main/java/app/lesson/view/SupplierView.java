/*
 * Shows a list of SupplierBean, with onSupplierEmpty as the separate no-data callback.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.SupplierBean;
import app.base.view.BaseView;

import java.util.List;

public interface SupplierView extends BaseView {
    void showSuppliers(List<SupplierBean> data);

    void onSupplierEmpty();
}
