/*
 * Binds a presenter to BookListView with one request, loading the user's books filtered by
 * UserBookQueryParams.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;
import cn.com.beltalor.beltalor.bean.rebuild.UserBookQueryParams;

/**
 * Presenter contract for BookListView.
 */
public interface LessonContract extends BasePresenter<BookListView> {
    void loadUserBooks(UserBookQueryParams params);
}
