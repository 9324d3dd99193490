/*
 * User book presenter contract with a single query that takes UserBookQueryParams to fetch books.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

/**
 * Binds BasePresenter to UserBookView.
 */
public interface UserBookPresenter extends BasePresenter<UserBookView> {
    void getUserBooks(UserBookQueryParams params);
}
