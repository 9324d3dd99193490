/*
 * Presenter bound to OssAccessView that saves a VoiceAnalysisRecordParam and loads access data as
 * a separate call.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.VoiceAnalysisRecordParam;

public interface OssAccessPresenter extends BasePresenter<OssAccessView> {
    void saveVoiceAnalysis(VoiceAnalysisRecordParam param);

    void loadOssAccess();
}
