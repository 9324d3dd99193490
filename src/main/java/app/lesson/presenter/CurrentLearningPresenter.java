/*
 * Loads the current learning resources and reports them to a LearningResourceView. The apiService
 * call passes through RxHelper's handleResponse and ioToMain transformers, the subscription is
 * registered with addDisposable, and the ErrorObserver subclass decides which view callback runs.
 */
package app.lesson.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.contract.LearningResourcePresenter;
import app.lesson.contract.LearningResourceView;
import app.util.RxHelper;

import java.util.List;

public class CurrentLearningPresenter extends BasePresenter2<LearningResourceView> implements LearningResourcePresenter {

    @Override
    public void loadCurrentLearning() {
        addDisposable(apiService.listCurrentLearningResources().compose(RxHelper.handleResponse()).compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<CurrentLearningResourceBean>>(view) {
                    @Override
                    public void onNext(List<CurrentLearningResourceBean> learningResourceBeans) {
                        super.onNext(learningResourceBeans);
                        // A null list is reported as an error rather than shown, so each emission
                        // ends in exactly one of the two view callbacks.
                        if (learningResourceBeans != null) {
                            view.showLearningResources(learningResourceBeans);
                        } else {
                            view.showLearningResourcesError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLearningResourcesError();
                    }
                }));
    }
}
