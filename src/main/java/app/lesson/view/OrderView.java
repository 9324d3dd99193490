package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;
import app.base.view.BaseView;

public interface OrderView extends BaseView {
    void showOrders(OrderListBean data);

    void showOrderMessage(String message);

    void onOrderEmpty();

    void onOrderRefresh();

    void onOrderPaid();

    /**
     * The pay parameters arrive as WXPayParams, and onOrderPaid is a separate callback.
     */
    void startWeChatPay(WXPayParams params);
}
