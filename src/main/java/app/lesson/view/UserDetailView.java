/*
 * Shows a UserDetailBean or message text, with argument-free hide and empty callbacks.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean;
import app.base.view.BaseView;

public interface UserDetailView extends BaseView {
    void showUserDetailInfo(UserDetailBean data);

    void showUserDetailMessage(String message);

    void hideUserDetail();

    void onUserDetailEmpty();
}
