/*
 * Login screen contract that receives a LoginResponse, user info and a student list, plus several
 * String callbacks for token, nickname, open id and auth code.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import app.base.view.BaseView;

import java.util.List;

public interface WeChatLoginView extends BaseView {
    void showWeChatLogin(LoginResponse data);

    /**
     * showWeChatToken, showNickname, showWeChatOpenId and showAuthCode each take a single String,
     * so the method chosen, not the argument type, tells the values apart.
     */
    void showWeChatToken(String message);

    void showStudentList(List<StudentUserBean> data);

    void showNickname(String message);

    void showWeChatOpenId(String openId);

    void showWeChatUser(UserInfo data);

    void showAuthCode(String code);

    /**
     * Takes the same LoginResponse type as showWeChatLogin, but it is a distinct callback.
     */
    void bindWeChatLogin(LoginResponse data);
}
