/*
 * View contract for a user book list, with a separate no-argument callback for the empty case.
 */
package app.lesson.view;

import cn.com.beltalor.beltalor.bean.rebuild.UserBookListBean;
import app.base.view.BaseView;

public interface BookListView extends BaseView {
    void showUserBookList(UserBookListBean userBookListBean);
    void onBookListEmpty();
}
