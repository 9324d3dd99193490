/*
 * Backs a ProductView with product listing, loading one product's details, saving an order, and
 * requesting WeChat or Alipay payment data. The presenter keeps no state between calls, so each
 * method can run independently. Each one sends one apiService request, runs it through the
 * ioToMain and handleResponse transforms, and registers the ErrorObserver subscription via
 * addDisposable. Results and failures go to separate view callbacks, and every override calls the
 * base observer's onNext or onError first.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.OrderPayParams;
import cn.com.beltalor.beltalor.bean.rebuild.ProductInfoBean;
import cn.com.beltalor.beltalor.bean.rebuild.ProductListBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveOrderParams;
import cn.com.beltalor.beltalor.bean.rebuild.WXPayParams;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.ProductView;
import app.util.RxHelper;

import java.util.List;

public class ProductPresenter extends BasePresenter2<ProductView> implements app.lesson.view.ProductPresenter {

    /**
     * cityId and userId are forwarded in that order to listProductsByItemIdAndSubtype; the list
     * goes to showProducts, and any error ends in onProductEmpty.
     */
    @Override
    public void loadProducts(String cityId, String userId) {
        addDisposable(apiService.listProductsByItemIdAndSubtype(cityId, userId).compose(RxHelper.ioToMain())
                .compose(RxHelper.<List<ProductListBean>>handleResponse())
                .subscribeWith(new ErrorObserver<List<ProductListBean>>(view) {
                    @Override
                    public void onNext(List<ProductListBean> beans) {
                        super.onNext(beans);
                        view.showProducts(beans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProductEmpty();
                    }
                }));
    }

    /**
     * Sends the same request as OrderPresenter.createWxPay and gets the same result type, but
     * success calls startProductPay and failure calls onProductRetry.
     */
    @Override
    public void createWxPay(OrderPayParams params) {
        addDisposable(apiService.payWithWxApp(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<WXPayParams>handleResponse())
                .subscribeWith(new ErrorObserver<WXPayParams>(view) {
                    @Override
                    public void onNext(WXPayParams wxPayParams) {
                        super.onNext(wxPayParams);
                        view.startProductPay(wxPayParams);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProductRetry();
                    }
                }));

    }

    /**
     * goodsId selects the product for getProduct, the single ProductInfoBean goes to
     * showProductInfo, and a failure calls onProductRefresh.
     */
    public void loadProductInfo(String goodsId) {
        addDisposable(apiService.getProduct(goodsId).compose(RxHelper.ioToMain())
                .compose(RxHelper.<ProductInfoBean>handleResponse())
                .subscribeWith(new ErrorObserver<ProductInfoBean>(view) {
                    @Override
                    public void onNext(ProductInfoBean bean) {
                        super.onNext(bean);
                        view.showProductInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProductRefresh();
                    }
                }));
    }

    /**
     * The String returned by saveProductOrder is passed unparsed to showProductPrice, and a
     * failure calls onProductSelected.
     */
    public void saveOrder(SaveOrderParams params) {
        addDisposable(apiService.saveProductOrder(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<String>handleResponse())
                .subscribeWith(new ErrorObserver<String>(view) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        view.showProductPrice(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProductSelected();
                    }
                }));

    }

    /**
     * The Alipay result String goes to showProductMessage, and onProductPaid is the callback taken
     * on the error path.
     */
    public void createPrepay(OrderPayParams params) {
        addDisposable(apiService.payWithAliApp(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.<String>handleResponse())
                .subscribeWith(new ErrorObserver<String>(view) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        view.showProductMessage(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onProductPaid();
                    }
                }));

    }


}
