/*
 * Token callbacks: a loaded TokenBean, the refreshed and cleared signals, and an error text.
 */
package view.contract;

import cn.com.beltalor.ailearn.main.bean.TokenBean;

import app.base.view.BaseView;

public interface TokenView extends BaseView {

    void onTokenError(String error);

    void onTokenRefreshed();

    void onTokenLoaded(TokenBean body);

    void onTokenCleared();
}
