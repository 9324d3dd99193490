/*
 * Drives an OrderView through listing paged product orders and starting payment through two
 * channels. payWithWxApp returns WXPayParams that the view uses to start WeChat Pay, while
 * payWithAliApp returns a String that is shown as an order message. Each method sends one
 * independent request, applies the ioToMain and handleResponse transforms, and registers its
 * ErrorObserver subscription with addDisposable. Every failure path calls the base observer's
 * onError before a view callback specific to that operation, so the view can tell which step
 * failed.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.OrderListBean;
import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams;
import cn.com.beltalor.beltalor.bean.rebuild.PrivateOrderQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.OrderView;
import app.util.RxHelper;

public class OrderPresenter extends BasePresenter2<OrderView> implements app.lesson.view.OrderPresenter {


    /**
     * The query params go straight to pageProductOrders, and the result arrives as a single
     * OrderListBean, not a list, which is passed whole to showOrders.
     */
    @Override
    public void loadOrders(PrivateOrderQueryParams params) {
        addDisposable(apiService.pageProductOrders(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<OrderListBean>handleResponse())
                .subscribeWith(new ErrorObserver<OrderListBean>(view) {
                    @Override
                    public void onNext(OrderListBean bean) {
                        super.onNext(bean);
                        view.showOrders(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onOrdersLoadFailed();
                    }
                }));
    }

    /**
     * Takes the same OrderPayParams type as createPrepay; only the API call, the result type and
     * the view callbacks differ.
     */
    @Override
    public void createWxPay(OrderPayParams params) {
        addDisposable(apiService.payWithWxApp(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<WXPayParams>handleResponse())
                .subscribeWith(new ErrorObserver<WXPayParams>(view) {
                    @Override
                    public void onNext(WXPayParams wxPayParams) {
                        super.onNext(wxPayParams);
                        view.startWeChatPay(wxPayParams);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onWeChatPayFailed();
                    }
                }));
    }

    /**
     * The String returned by payWithAliApp is handed to showOrderMessage without being inspected
     * here, and a failure calls onAliPayFailed.
     */
    public void createPrepay(OrderPayParams params) {
        addDisposable(apiService.payWithAliApp(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<String>handleResponse())
                .subscribeWith(new ErrorObserver<String>(view) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        view.showOrderMessage(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAliPayFailed();
                    }
                }));

    }

}
