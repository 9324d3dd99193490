/*
 * Fetches the current learning resources and hands them to a LearningResourceListView, using the
 * apiService, view and addDisposable inherited from BasePresenter2. A successful response shows
 * the list. Any error first runs the base observer's own handling, then switches the view to its
 * empty state.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.LearningResourceListPresenter;
import app.lesson.view.LearningResourceListView;
import app.util.RxHelper;

import java.util.List;

public class LearningResourcePresenter extends BasePresenter2<LearningResourceListView> implements LearningResourceListPresenter {

    public void loadCurrentLearningResources() {
        // Here handleResponse is composed before ioToMain, the reverse of the order used by this
        // package's other presenters; the resulting subscription is registered with addDisposable.
        addDisposable(apiService.listCurrentLearningResources().compose(RxHelper.<List<CurrentLearningResourceBean>>handleResponse())
                .compose(RxHelper.<List<CurrentLearningResourceBean>>ioToMain())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view) {
                    @Override
                    public void onNext(List<CurrentLearningResourceBean> beans) {
                        super.onNext(beans);
                        view.showLearningResourceList(beans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLearningResourceEmpty();
                    }
                }));
    }

}
