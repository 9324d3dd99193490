/*
 * Loads homework statistics and per-student answer status for a statistics screen. Each method
 * calls the inherited api, composes the RxHelper operators, registers the subscription with
 * addDisposable and, after ErrorObserver's handling, passes the result or a fallback callback to
 * the view. The two requests are independent; neither reads the other's result. The class shares
 * its simple name with the interface it implements, so that interface is written with its full
 * package name.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerRecordQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkStatisticsBean;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.HomeworkStatisticsView;
import app.util.RxHelper;

import java.util.List;

public class HomeworkStatisticsPresenter extends BasePresenter2<HomeworkStatisticsView> implements app.lesson.view.HomeworkStatisticsPresenter{

    @Override
    public void getStatistics( String homeworkId,String studentId) {
        // Arguments reach the api in the same order, homework first, then student.
        addDisposable(api.getClassHomeworkAnswerRecordStatistics(homeworkId,studentId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<HomeworkStatisticsBean>(view) {
                    @Override
                    public void onNext(HomeworkStatisticsBean homeworkStatisticsBean) {
                        super.onNext(homeworkStatisticsBean);
                        view.showStatistics(homeworkStatisticsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed statistics load leaves the view in its empty state.
                        view.onStatisticsEmpty();
                    }
                })
        );
    }

    @Override
    public void getAnswerStatus(HomeworkAnswerRecordQueryParams params) {
        addDisposable(api.listHomeworkAnswerRecords(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<HomeworkAnswerStatusBean>>(view) {
                    @Override
                    public void onNext(List<HomeworkAnswerStatusBean> homeworkAnswerStatusBeans) {
                        super.onNext(homeworkAnswerStatusBeans);
                        // The list is handed over as received; it may be empty.
                        view.showAnswerStatus(homeworkAnswerStatusBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed status load asks the view to refresh instead of showing an
                        // empty list.
                        view.onStatisticsRefresh();
                    }
                })
        );
    }
}
