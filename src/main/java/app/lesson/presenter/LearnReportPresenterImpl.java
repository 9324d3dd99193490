/*
 * Fetches one picture-book learning report by id and forwards it to LearnReportView. The request
 * is composed with RxHelper.ioToMain and then handleResponse, subscribed with an ErrorObserver
 * bound to view, and registered through addDisposable inherited from BasePresenter2.
 */
package app.lesson.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.LearnReportBean;

import app.http.ErrorObserver;
import app.lesson.contract.LearnReportPresenter;
import app.lesson.contract.LearnReportView;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;

/**
 * 显示学习报告
 * */
public class LearnReportPresenterImpl extends BasePresenter2<LearnReportView> implements LearnReportPresenter {
    /**
     * A successful response goes to showReport after ErrorObserver's own onNext. An error runs
     * ErrorObserver's onError first and then onReportFailed, which receives no cause.
     */
    public void loadLearnReport(long id) {
        addDisposable(apiService.getPictureBookLearningReport(id)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<LearnReportBean>(view){
                    @Override
                    public void onNext(LearnReportBean list) {
                        super.onNext(list);
                        view.showReport(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.onReportFailed();
                    }
                })
        );
    }
}
