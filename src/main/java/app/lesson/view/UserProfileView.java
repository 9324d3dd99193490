package app.lesson.view;

import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import app.base.view.BaseView;

/**
 * Profile data comes as UserInfo or as LoginResponse, each through its own callback.
 */
public interface UserProfileView extends BaseView {
    void showAvatarUrl(String url);

    void showUserName(String nickName);

    void showUserProfile(UserInfo data);

    void showWeChatProfile(LoginResponse data);
}
