/*
 * Binding screen contract: bound user info, sign data, student lists, token, error, result and
 * message text, and argument-free start, retry, success, cancel and finished signals.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean;
import app.base.view.BaseView;

import java.util.List;

public interface WeChatBindView extends BaseView {
    void onBindRetry();

    void showBindResult(String message);

    void showBoundUser(UserInfo data);

    /**
     * bindWeChatAccount and showBindLogin both take LoginResponse, but they are separate callbacks.
     */
    void bindWeChatAccount(LoginResponse data);

    void showSdkSign(WeChatSdkSignBean data);

    void showBindLogin(LoginResponse data);

    void showBindToken(String message);

    /**
     * showBindError, showBindMessage, showBindResult and showBindToken all take one String, so
     * only the method chosen, not the argument type, tells these texts apart.
     */
    void showBindError(String message);

    void showBindStudents(List<StudentUserBean> data);

    void showBindMessage(String message);

    void onBindSuccess();

    void onBindCancel();

    void onBindFinished();

    void onBindStart();
}
