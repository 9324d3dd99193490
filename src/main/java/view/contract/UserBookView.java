/*
 * User book callbacks: the loaded book list bean, or an empty signal.
 */
package view.contract;

import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;

import app.base.view.BaseView;

public interface UserBookView extends BaseView {

    void onUserBookList(UserBookListBean body);

    void onUserBookEmpty();
}
