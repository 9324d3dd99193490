/*
 * Loads the list of columns and forwards it to a ColumnView, reporting a failure as an empty
 * column state.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ColumnBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.ColumnView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ColumnPresenter extends BasePresenter2<ColumnView> implements app.lesson.view.ColumnPresenter {

    @Override
    public void loadColumns() {
        Disposable disposable = ApiService.listColumns()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<ColumnBean>>() {

                    @Override
                    public void onNext(List<ColumnBean> list) {
                        super.onNext(list);
                        view.showColumns(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onColumnEmpty();
                    }
                });

        // The subscription is registered through addDisposable, as in every load method in these
        // presenters.
        addDisposable(disposable);
    }
}
