/*
 * Handles a student answering a homework question: recording audio, fetching upload access,
 * loading an existing answer and submitting a new one. The recorder field is the only state;
 * startRecording creates it on first use and stops any running recording before starting again,
 * while stopRecording stops it only if it is running. Network methods call the inherited api,
 * compose the RxHelper operators, register the subscription with addDisposable and forward the
 * result, or a fallback callback after ErrorObserver's handling, to the view. The recorder logic
 * matches HomeworkPresenter's, but the finished path is reported through showWorkMessage.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO;

import com.chivox.AIRecorder;

import app.base.presenter.BasePresenter2;

import app.http.ErrorObserver;
import app.lesson.view.StudentWorkPresenter;
import app.lesson.view.StudentWorkView;
import app.util.RxHelper;

public class RecordAnswerPresenter extends BasePresenter2<StudentWorkView> implements StudentWorkPresenter{

    /**
     * Null until the first startRecording call; being public, it can also be reached from outside
     * the presenter.
     */
    public AIRecorder recorder;

    @Override
    public void startRecording(String path) {
        // Created once, on the first call, and reused after that.
        if (recorder == null) {
            recorder = new AIRecorder();
        }
        // Prevents start being called on a recorder that is already running.
        if (recorder.isRunning()) {
            recorder.stop();
        }
        recorder.start(path, new AIRecorder.Callback() {
            // Only the stop event is used; onStarted and onData are left empty.
            @Override
            public void onStarted() {

            }

            @Override
            public void onData(byte[] data, int length) {

            }

            @Override
            public void onStopped() {
                // The callback fires after startRecording returns, so the view field is checked
                // for null first.
                if (view != null){
                    // 录音停止,显示作业信息
                    view.showWorkMessage(path);
                }
            }
        });
    }

    @Override
    public void getOssAccess() {
        // Uses getUploadAccess, not the getHomeworkReviewUploadAccess endpoint HomeworkPresenter
        // calls.
        addDisposable(api.getUploadAccess()
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<OssAccessBean>(view) {

                    @Override
                    public void onNext(OssAccessBean ossAccessBean) {
                        super.onNext(ossAccessBean);
                        view.showWorkAccess(ossAccessBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed access request leaves the view in its empty state.
                        view.onWorkEmpty();
                    }
                })
        );
    }


    @Override
    public void stopRecording() {
        // No-op when nothing has been recorded yet or the recording has already ended.
        if (recorder != null && recorder.isRunning()) {
            recorder.stop();
        }
    }

    @Override
    public void submitAnswer(StudentWorkAnswerDTO studentWorkAnswerDTO) {
        // The DTO is sent as given; nothing is checked here.
        addDisposable(api.saveHomeworkAnswer(studentWorkAnswerDTO)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The Boolean result goes straight to setWorkVisible.
                        view.setWorkVisible(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onWorkSubmitted();
                    }
                })
        );
    }

    @Override
    public void getAnswer(String workId, String studentId, String questionId) {
        // Same request and ids as HomeworkPresenter.getAnswer; only the view callbacks differ.
        addDisposable(api.getHomeworkAnswerRecordByLesson(workId,studentId,questionId)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<StudentWorkAnswerDTO>(view) {
                    @Override
                    public void onNext(StudentWorkAnswerDTO studentWorkAnswerDTO) {
                        super.onNext(studentWorkAnswerDTO);
                        view.showStudentAnswer(studentWorkAnswerDTO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed answer load asks the view to refresh.
                        view.onWorkRefresh();
                    }
                })
        );
    }
}
