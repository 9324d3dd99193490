/*
 * Backs a picture-book reading screen with four server calls that each report to a StageBookView:
 * listing the stages of a book, recording a studied stage, getting upload access for score audio,
 * and saving a stage score. Every call goes through apiService with RxHelper.ioToMain and
 * handleResponse and is registered with addSubscription. No method calls another, so the order of
 * calls is up to the caller. saveScore derives a file name from the audio URL it is given.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.SaveScoreParams;
import cn.com.beltalor.beltalor.bean.rebuild.StageDetailBean;
import cn.com.beltalor.beltalor.request_body.SaveLearningRecordRequest;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.StageBookPresenter;
import app.lesson.view.StageBookView;
import app.util.RxHelper;

import java.util.List;

/**
 * 当前绘本
 */

public class PictureBookPresenter extends BasePresenter2<StageBookView> implements StageBookPresenter {


    @Override
    public void loadStages(long bookId) {
        // This is the same "transverse" stage listing call as in LearningRecordPresenter; only the
        // view callbacks differ.
        addSubscription(apiService.listStageDetailsByStageId("transverse", bookId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<List<StageDetailBean>>(view) {
                    @Override
                    public void onNext(List<StageDetailBean> stageDetails) {
                        super.onNext(stageDetails);
                        view.showStageBooks(stageDetails);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onStageBookEnd();
                    }
                })
        );
    }


    @Override
    public void saveLearningRecord(long targetId, long bookId) {
        SaveLearningRecordRequest request = new SaveLearningRecordRequest();
        // The target is the stage id, and its parent is the book id.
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
                        // The response is cast to Boolean: true gives onStageBookStart, while null
                        // or false gives onStageBookEmpty. A non-Boolean value would throw
                        // ClassCastException here.
                        if ((baseResponse != null) && ((Boolean) baseResponse)) {
                            view.onStageBookStart();
                        } else {
                            view.onStageBookEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error ends in the same onStageBookEmpty as a false response.
                        view.onStageBookEmpty();
                    }
                })
        );
    }

    @Override
    public void loadPictureBookScore() {
        // Requests upload access under the "picture_book_score" key; the returned OssAccessBean is
        // passed to the view as received.
        addSubscription(apiService.getResOssUploadAccess("picture_book_score")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<OssAccessBean>(view) {
                    @Override
                    public void onNext(OssAccessBean ossAccessBean) {
                        super.onNext(ossAccessBean);
                        view.showStageBookAccess(ossAccessBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the view gets onStageBookRefresh and no access bean.
                        view.onStageBookRefresh();
                    }
                })
        );
    }

    @Override
    public void saveScore(String audioUrl, long stageId, long bookId, int score, String audioDuration) {
        // The file name is the text after the last "/". For example, ".../audio/s12.mp3" gives
        // "s12.mp3". A URL with no slash gives index -1 + 1 = 0, so the whole string is used, and
        // a trailing slash gives "". A null audioUrl throws NullPointerException before any
        // request is made.
        String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
        // Besides the caller's values, the params carry a fixed 0L and the string "audio".
        SaveScoreParams params = new SaveScoreParams(fileName, audioUrl, stageId,
                bookId, score, audioDuration, 0L, "audio");
        addSubscription(apiService.saveStageScore(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {

                    @Override
                    public void onNext(Object scoreBean) {
                        super.onNext(scoreBean);
                        // The server reply is passed on as an untyped Object.
                        view.showStageBookResult(scoreBean);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Any failure of the score save gives onStageBookRetry.
                        view.onStageBookRetry();
                    }
                }));
    }

}
