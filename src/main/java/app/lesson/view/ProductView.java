/*
 * Product screen contract: product lists and info, price and message text, payment start from
 * WXPayParams, and argument-free empty, refresh, selection, paid and retry signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.ProductInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.ProductListBean;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;
import app.base.view.BaseView;

import java.util.List;

public interface ProductView extends BaseView {
    void showProducts(List<ProductListBean> data);

    void onProductEmpty();

    void onProductRefresh();

    void onProductSelected();

    void showProductInfo(ProductInfoBean data);

    void startProductPay(WXPayParams params);

    void showProductMessage(String message);

    void onProductPaid();

    void showProductPrice(String price);

    void onProductRetry();
}
