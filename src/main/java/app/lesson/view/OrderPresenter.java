/*
 * Presenter bound to OrderView; the order query and the payment creation each take one parameter
 * object rather than loose fields.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams;
import cn.com.beltalor.beltalor.bean.rebuild.PrivateOrderQueryParams;

public interface OrderPresenter extends BasePresenter<OrderView> {
    void loadOrders(PrivateOrderQueryParams params);

    void createWxPay(OrderPayParams params);
}
