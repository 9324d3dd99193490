/*
 * Version callbacks: the loaded VersionBean, or a message text.
 */
package view.contract;

import cn.com.beltalor.ailearn.main.bean.VersionBean;

import app.base.view.BaseView;

public interface VersionView extends BaseView {

    void showVersionMessage(String msg);

    void onVersionLoaded(VersionBean body);
}
