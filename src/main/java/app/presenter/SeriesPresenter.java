/*
 * Backs a series detail screen with four requests: the albums of a column series, the series
 * details, the file URL of one content item and the published contents of a series. Each request
 * goes through RxHelper's thread and response transformers and reports to a SeriesDetailView
 * through one success callback and one failure callback per method. Subscriptions are handed to
 * addDisposable, and no state is kept between calls.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesAlbumBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesDetailBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.SeriesDetailPresenter;
import app.lesson.view.SeriesDetailView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SeriesPresenter extends BasePresenter2<SeriesDetailView> implements SeriesDetailPresenter {

    @Override
    public void loadSeriesAlbums(String id) {
        // Albums are listed by column series id, and after the base handling a failure is shown
        // through onSeriesDetailEmpty.
        Disposable disposable = ApiService.listColumnSeriesByColumnSeriesId(id)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SeriesAlbumBean>>(view) {

                    @Override
                    public void onNext(List<SeriesAlbumBean> list) {
                        super.onNext(list);
                        view.showSeriesAlbums(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onSeriesDetailEmpty();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadSeriesDetail(String id) {
        // A failure here calls onSeriesDetailRefresh, while the album request reports failure as
        // an empty state.
        Disposable disposable = ApiService.getColumnSeriesDetails(id)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<SeriesDetailBean>(view) {
                    @Override
                    public void onNext(SeriesDetailBean bean) {
                        super.onNext(bean);
                        view.showSeriesDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onSeriesDetailRefresh();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadContentUrl(String contentId) {
        // This is the same endpoint as the URL lookup in LearningRecordPresenter2, but the result
        // goes to showDetailContentUrl and a failure goes to showSeriesDetailLoading.
        Disposable disposable = ApiService.getSeriesContentFileUrl(contentId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<ContentUrlBean>(view) {
                    @Override
                    public void onNext(ContentUrlBean bean) {
                        super.onNext(bean);
                        view.showDetailContentUrl(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSeriesDetailLoading();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadSeriesContents(String seriesId, String specialId, String specialItemId) {
        // The fourth argument is fixed to "published", so every call asks for that filter.
        // specialId and specialItemId are passed through unchanged.
        Disposable disposable = ApiService.listContentBySeriesId(seriesId, specialId, specialItemId, "published")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SeriesContentBean>>(view) {
                    @Override
                    public void onNext(List<SeriesContentBean> list) {
                        super.onNext(list);
                        view.showSeriesDetailContents(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure calls onSeriesDetailEnd after the base handling.
                        view.onSeriesDetailEnd();
                    }
                });
        addDisposable(disposable);
    }
}
