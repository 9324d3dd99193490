/*
 * Presenter bound to ProductView; products load by city and user id, and payment uses
 * OrderPayParams.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams;

public interface ProductPresenter extends BasePresenter<ProductView> {
    void loadProducts(String cityId, String userId);

    void createWxPay(OrderPayParams params);
}
