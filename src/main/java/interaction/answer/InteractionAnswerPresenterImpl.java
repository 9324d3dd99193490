/*
 * Presenter for the interaction answer screen. It fetches upload access, loads and submits answers
 * through apiService, and forwards CodeMessage events from RxBus to the view. Each network chain
 * runs through RxHelper.handleResponse and then ioToMain before an ErrorObserver subscribes to it.
 * Every Disposable is handed to addSubscription, and results are reported through
 * InteractionAnswerView callbacks.
 */
package interaction.answer;

import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.request_body.InteractionSubmitAnswerRequest;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.model.entity.CodeMessage;
import app.bus.RxBus;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InteractionAnswerPresenterImpl extends BasePresenter2<InteractionAnswerView> implements InteractionAnswerPresenter {

    /**
     * On failure, ErrorObserver's own handling runs first and then view.onAccessError. On success,
     * the view receives the OssAccessBean through onOssAccess.
     */
    public void fetchOssAccess() {
        Disposable disposable = apiService.getAnswerUploadAccess()
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<OssAccessBean>(view) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAccessError();
                    }

                    @Override
                    public void onNext(OssAccessBean body) {
                        super.onNext(body);
                        view.onOssAccess(body);
                    }
                });
        addSubscription(disposable);
    }

    /**
     * Subscribes to every CodeMessage posted on the bus and passes its code and message to
     * view.onEventData. No scheduler is set here. Each call adds another subscription, so calling
     * it twice delivers each event twice.
     */
    public void onAnswerEvent() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(CodeMessage.class)
                .subscribe(codeMessage -> {
                    int code = codeMessage.code;
                    String msg = codeMessage.message;
                    view.onEventData(code, msg);
                });
        addSubscription(disposable);
    }

    /**
     * The answers are requested for one question id and classify value. Both a failed request and
     * a null list end in view.onAnswerError.
     */
    public void loadSubmitAnswers(String questionId, String questionClassify) {

        Disposable disposable = apiService.listInteractionAnswers(questionId, questionClassify)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<List<AnswerSubmitBean>>(view) {
                    @Override
                    public void onNext(List<AnswerSubmitBean> body) {
                        super.onNext(body);
                        // A null list is reported through the same callback as a network failure,
                        // so the view cannot tell the two apart.
                        if (body != null) {
                            view.onAnswersLoaded(body);
                        } else {
                            view.onAnswerError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAnswerError();
                    }
                });
        addSubscription(disposable);
    }

    /**
     * Both overrides only delegate to ErrorObserver. Whatever the view learns about a submission
     * comes from ErrorObserver's own handling; there is no submit-specific callback.
     */
    public void submitAnswer(InteractionSubmitAnswerRequest request) {
        Disposable disposable = apiService.submitInteractionAnswer(request)
                .compose(RxHelper.handleResponse())
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Object>(view) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object body) {
                        super.onNext(body);
                    }
                });
        addSubscription(disposable);
    }
}
