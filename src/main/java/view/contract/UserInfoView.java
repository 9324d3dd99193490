/*
 * User info screen callbacks: an error text and a loading toggle.
 */
package view.contract;

import app.base.view.BaseView;

public interface UserInfoView extends BaseView {

    void showUserInfoError(String error);

    void setUserInfoLoading(boolean loading);

}
