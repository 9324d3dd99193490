/*
 * Drives a teacher's homework-review screen: it loads the homework resource, the student's answer
 * and any existing review, fetches upload access, records a spoken comment and submits the review.
 * Every network method follows one pattern: call the inherited api, compose the RxHelper
 * operators, register the subscription with addDisposable, then hand the result, or a fallback
 * view callback after ErrorObserver's handling, to the view. The recorder field is the only state,
 * shared by startRecording and stopRecording; it is created on first start and reused afterwards.
 * The network calls and the recording are independent, and the code does not chain one to another.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceBean;
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkResourceQueryParams;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkRecordReviewDTO;
import cn.com.beltalor.beltalor.bean.rebuild.TeacherReviewSubmitParams;

import com.chivox.AIRecorder;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.HomeworkReviewPresenter;
import app.lesson.view.HomeworkReviewView;
import app.util.RxHelper;

public class HomeworkPresenter extends BasePresenter2<HomeworkReviewView> implements HomeworkReviewPresenter {

    /**
     * Null until startRecording first runs, which is why stopRecording checks for null.
     */
    public AIRecorder recorder;
    @Override
    public void getResources(HomeworkResourceQueryParams params) {
        addDisposable(api.getHomeworkResource(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<HomeworkResourceBean>(view) {
                    @Override
                    public void onNext(HomeworkResourceBean homeworkResourceBean) {
                        super.onNext(homeworkResourceBean);
                        view.showReviewResource(homeworkResourceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed resource load ends the review flow on the view.
                        view.onReviewEnd();
                    }
                })
        );
    }

    @Override
    public void getReview(String workId, String studentId, String questionId) {
        // The ids are passed in the order work, student, question, the same order getAnswer uses.
        addDisposable(api.getHomeworkAnswerReviewByLesson(workId,studentId,questionId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentWorkRecordReviewDTO>(view) {
                    @Override
                    public void onNext(StudentWorkRecordReviewDTO studentWorkRecordReviewDTO) {
                        super.onNext(studentWorkRecordReviewDTO);
                        view.showReviewRecord(studentWorkRecordReviewDTO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When no existing review can be fetched, the view is sent to
                        // onReviewStart.
                        view.onReviewStart();
                    }
                })
        );
    }

    @Override
    public void stopRecording() {
        // Does nothing when no recorder exists yet or it is idle, so it can be called before
        // startRecording or twice in a row.
        if (recorder != null && recorder.isRunning()) {
            recorder.stop();
        }
    }

    @Override
    public void getAnswer(String workId, String studentId, String questionId) {
        // Takes the same three ids as getReview but fetches the student's answer record instead of
        // the review.
        addDisposable(api.getHomeworkAnswerRecordByLesson(workId,studentId,questionId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentWorkAnswerDTO>(view) {
                    @Override
                    public void onNext(StudentWorkAnswerDTO studentWorkAnswerDTO) {
                        super.onNext(studentWorkAnswerDTO);
                        view.showReviewAnswer(studentWorkAnswerDTO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed answer load leaves the view in its empty state.
                        view.onReviewEmpty();
                    }
                })
        );
    }

    @Override
    public void getOssAccess() {
        addDisposable(api.getHomeworkReviewUploadAccess()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<OssAccessBean>(view) {

                    @Override
                    public void onNext(OssAccessBean ossAccessBean) {
                        super.onNext(ossAccessBean);
                        view.showReviewAccess(ossAccessBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed access request asks the view to retry rather than showing an
                        // empty state.
                        view.onReviewRetry();
                    }
                })
        );
    }

    @Override
    public void startRecording(String path) {
        // One recorder per presenter: created on the first call, reused on later ones.
        if (recorder == null) {
            recorder = new AIRecorder();
        }
        // A recording still in progress is stopped first, so start is never called on a running
        // recorder.
        if (recorder.isRunning()) {
            recorder.stop();
        }
        recorder.start(path, new AIRecorder.Callback() {
            // onStarted and onData are left empty; audio chunks are not processed here, and only
            // the finished file path is used.
            @Override
            public void onStarted() {

            }

            @Override
            public void onData(byte[] data, int length) {

            }

            @Override
            public void onStopped() {
                // The callback fires later than startRecording returns, so the view field is
                // checked for null before use.
                if (view != null){
                    // 录音停止,显示评论信息
                    view.showReviewComment(path);
                }
            }
        });
    }


    @Override
    public void submitReview(TeacherReviewSubmitParams params) {
        addDisposable(api.saveHomeworkReview(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The Boolean result is forwarded to the view as is.
                        view.setReviewPassed(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.getMessage() may be null and is passed to the view unchanged.
                        view.showReviewStatus(e.getMessage());
                    }
                })
        );
    }
}
