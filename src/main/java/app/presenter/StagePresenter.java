/*
 * Fetches the picture-book stages for one supplier and hands the list to the view, or calls
 * onStageEmpty after ErrorObserver's handling if the request fails. The subscription is registered
 * with addDisposable.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.StageBean;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.StageView;
import app.util.RxHelper;

import java.util.List;

public class StagePresenter extends BasePresenter2<StageView> implements app.lesson.view.StagePresenter {

    @Override
    public void getStages(long supplierId) {
        // Only the supplier id shapes the request; no paging values are passed.
        addDisposable(api.listPictureBookStages(supplierId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StageBean>>(view) {
                    @Override
                    public void onNext(List<StageBean> stageBeans) {
                        super.onNext(stageBeans);
                        view.showStages(stageBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onStageEmpty();
                    }
                })
        );
    }
}
