/*
 * Loads column content, a content file URL and series history for a SeriesView. All three follow
 * one pattern: call Apis, apply RxHelper's ioToMain then handleResponse, and subscribe an
 * ErrorObserver registered through addSubscription. The unwrapped payload goes to one view method,
 * and after super.onError a distinct view method is called for failure. The three methods share no
 * state and can be called in any order.
 */
package app.main.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ColumnContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;

import app.http.ErrorObserver;
import app.lesson.view.SeriesPresenter;
import app.lesson.view.SeriesView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

import java.util.List;

public class ContentPresenter extends BasePresenter2<SeriesView> implements SeriesPresenter {

    @Override
    public void loadColumnContent(String columnId) {
        // A failure here calls onSeriesStart, not an error-named method, so view code tied to that
        // callback also runs when the request fails.
        addSubscription(Apis.listContentByColumnId(columnId).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<ColumnContentBean>(mView) {
                    @Override
                    public void onNext(ColumnContentBean b) {
                        super.onNext(b);
                        mView.showColumnContent(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSeriesStart();
                    }
                }));
    }

    @Override
    public void loadContentUrl(String contentId) {
        // Success passes the ContentUrlBean to showSeriesContentUrl; failure goes to
        // onSeriesRefresh instead.
        addSubscription(Apis.getSeriesContentFileUrl(contentId).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<ContentUrlBean>(mView) {
                    @Override
                    public void onNext(ContentUrlBean b) {
                        super.onNext(b);
                        mView.showSeriesContentUrl(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSeriesRefresh();
                    }
                }));
    }

    @Override
    public void loadSeriesContent(String seriesId) {
        // The series id is passed to getHistoryByColumnId, so it is sent as a column id. The
        // resulting list reaches showSeriesList, and a failure ends with onSeriesEnd.
        addSubscription(Apis.getHistoryByColumnId(seriesId).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SeriesContentBean>>(mView) {
                    @Override
                    public void onNext(List<SeriesContentBean> list) {
                        super.onNext(list);
                        mView.showSeriesList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onSeriesEnd();
                    }
                }));
    }
}
