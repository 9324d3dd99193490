/*
 * Drives a picture-book stage detail screen. loadStages lists the stages of a book, and
 * saveLearningRecord records that one stage was studied. Both send their request through
 * apiService with RxHelper's io-to-main and response transformers, register the subscription with
 * addSubscription, and report to a StageDetailView.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean;
import cn.com.beltalor.beltalor.request_body.SaveLearningRecordRequest;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.StageDetailPresenter;
import app.lesson.view.StageDetailView;
import app.util.RxHelper;

import java.util.List;

/**
 * 当前绘本
 */

public class LearningRecordPresenter extends BasePresenter2<StageDetailView> implements StageDetailPresenter {

    @Override
    public void loadStages(long bookId) {
        // The first argument is the fixed string "transverse"; only the book id varies.
        addSubscription(apiService.listStageDetailsByStageId("transverse", bookId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StageDetailBean>>(view) {
                    @Override
                    public void onNext(List<StageDetailBean> stageDetails) {
                        super.onNext(stageDetails);
                        // The list is passed on without a null or empty check.
                        view.showStageDetails(stageDetails);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onStageDetailEnd();
                    }
                })
        );
    }


    @Override
    public void saveLearningRecord(long targetId, long bookId) {
        SaveLearningRecordRequest request = new SaveLearningRecordRequest();
        // The record names the stage as the target and the book as the target's parent.
        request.targetType = "PICTURE_BOOK_STAGE";
        request.targetId = targetId;
        request.targetParentId = bookId;

        addSubscription(apiService.saveLearningRecord(request)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {
                    @Override
                    public void onNext(Object baseResponse) {
                        super.onNext(baseResponse);
                        // The response is cast to Boolean: true gives onStageDetailStart, while
                        // null or false gives onStageDetailEmpty. A non-Boolean value would throw
                        // ClassCastException inside this onNext.
                        if ((baseResponse != null) && ((Boolean) baseResponse)) {
                            view.onStageDetailStart();
                        } else {
                            view.onStageDetailEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error ends in the same onStageDetailEmpty as a false response, so the
                        // view cannot tell the two apart.
                        view.onStageDetailEmpty();
                    }
                })
        );
    }
}
