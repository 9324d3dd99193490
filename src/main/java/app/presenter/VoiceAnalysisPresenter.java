/*
 * Supports uploading voice analysis results: one call fetches upload access for the
 * voice_analysis_file category, and the other saves a voice analysis record. Both report to an
 * OssAccessView, and both call onUploadFinished on any failure after the base ErrorObserver
 * handling.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;
import cn.com.beltalor.beltalor.bean.rebuild.VoiceAnalysisRecordParam;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.OssAccessPresenter;
import app.lesson.view.OssAccessView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

public class VoiceAnalysisPresenter extends BasePresenter2<OssAccessView> implements OssAccessPresenter {

    @Override
    public void saveVoiceAnalysis(VoiceAnalysisRecordParam param) {
        // The parameter object goes to the endpoint directly, unlike the learning record saves,
        // which serialize to a RequestBody first.
        Disposable disposable = ApiService.saveVoiceAnalysisRecord(param)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean enabled) {
                        super.onNext(enabled);
                        // The Boolean result is passed to setUploadEnabled.
                        view.setUploadEnabled(enabled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUploadFinished();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void loadOssAccess() {
        // The resource category is fixed, so each call asks for voice analysis upload access, and
        // the returned bean goes to showOssAccess.
        Disposable disposable = ApiService.getResOssUploadAccess("voice_analysis_file")
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<OssAccessBean>(view) {
                    @Override
                    public void onNext(OssAccessBean bean) {
                        super.onNext(bean);
                        view.showOssAccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUploadFinished();
                    }
                });
        addDisposable(disposable);
    }
}
