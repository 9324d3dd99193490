/*
 * Callbacks the interaction answer presenter drives: upload access or its failure, a bus event's
 * code and message, and loaded answers or their failure.
 */
package interaction.answer;

import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean;
import cn.com.beltalor.beltalor.bean.rebuild.OssAccessBean;

import app.base.view.BaseView;

import java.util.List;

public interface InteractionAnswerView extends BaseView {

    void onAccessError();

    void onOssAccess(OssAccessBean body);

    void onEventData(int code, String msg);

    void onAnswersLoaded(List<AnswerSubmitBean> body);

    void onAnswerError();
}
