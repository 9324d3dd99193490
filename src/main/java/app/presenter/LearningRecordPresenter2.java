/*
 * Serves a series content screen: it saves learning records, resolves the file URL of one content
 * item and lists the contents of a series, reporting each to a SeriesContentView. Each method
 * sends one ApiService request through RxHelper's thread and response transformers, forwards the
 * result to a view callback and hands the subscription to addDisposable. Error paths run the base
 * ErrorObserver handling before calling the view.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.ContentUrlBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam;
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.ExerciseContract;
import app.lesson.view.SeriesContentView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class LearningRecordPresenter2 extends BasePresenter2<SeriesContentView> implements ExerciseContract {

    @Override
    public void saveLearningRecord(SaveLearningRecordParam param) {
        // This uses the same serialization as CoursePresenter.saveLearningRecord: the parameter
        // becomes JSON through Gson and is sent as a RequestBody with the inherited mediaType.
        Gson gson = new Gson();

        String paramStr = gson.toJson(param);

        RequestBody params = RequestBody.create(mediaType, paramStr);

        Disposable disposable = ApiService.saveLearningRecordSimple(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean enabled) {
                        super.onNext(enabled);
                        // The save result is delivered through setSeriesFavorite, and a failed
                        // save calls onSeriesContentEmpty.
                        view.setSeriesFavorite(enabled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onSeriesContentEmpty();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadContentUrl(String contentId) {
        Disposable disposable = ApiService.getSeriesContentFileUrl(contentId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<ContentUrlBean>(view) {
                    @Override
                    public void onNext(ContentUrlBean bean) {
                        super.onNext(bean);
                        view.showContentUrl(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed URL lookup calls showSeriesLoading rather than a separate error
                        // callback.
                        view.showSeriesLoading();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void loadSeriesContents(String seriesId) {
        // The seriesId argument is the value passed to listContentByContentId, and a failure calls
        // onSeriesLoadFailed.
        Disposable disposable = ApiService.listContentByContentId(seriesId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<SeriesContentBean>>(view) {
                    @Override
                    public void onNext(List<SeriesContentBean> list) {
                        super.onNext(list);
                        view.showSeriesContents(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onSeriesLoadFailed();
                    }
                });

        addDisposable(disposable);
    }
}
