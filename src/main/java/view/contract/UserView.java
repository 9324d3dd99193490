/*
 * User screen callbacks: the loaded UserInfo, or an empty signal.
 */
package view.contract;

import cn.com.beltalor.beltalor.bean.UserInfo;

import app.base.view.BaseView;

public interface UserView extends BaseView {

    void onUserInfoEmpty();

    void onUserInfo(UserInfo body);
}
