package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;
import app.base.view.BaseView;

public interface OrderView extends BaseView {
    void showOrders(OrderListBean data);

    void showOrderMessage(String message);

    void onAliPayFailed();

    void onWeChatPayFailed();

    void onOrdersLoadFailed();

    /**
     * The pay parameters arrive as WXPayParams; a failed request calls onWeChatPayFailed instead.
     */
    void startWeChatPay(WXPayParams params);
}
