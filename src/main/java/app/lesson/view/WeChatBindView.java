package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.WXLoginBean;
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean;
import app.base.view.BaseView;

import java.util.List;

/**
 * Every method is abstract, so adding one changes each implementation.
 */
public interface WeChatBindView extends BaseView {
    void onBindRetry();

    void showBindResult(String message);

    void showBoundUser(UserInfo data);

    /**
     * bindWeChatAccount and showBindLogin both take WXLoginBean, but they are separate callbacks.
     */
    void bindWeChatAccount(WXLoginBean data);

    void showSdkSign(WeChatSdkSignBean data);

    void showBindLogin(WXLoginBean data);

    void showBindToken(String message);

    void showBindError(String message);

    void showBindStudents(List<StudentUserBean> data);

    void showBindMessage(String message);

    void onBindSuccess();

    void onBindCancel();

    void onBindFinished();

    void onBindStart();
}
