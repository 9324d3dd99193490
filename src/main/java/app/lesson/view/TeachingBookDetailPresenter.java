/*
 * Presenter bound to TeachingBookDetailView that fetches detail by both a book id and a book UUID.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface TeachingBookDetailPresenter extends BasePresenter<TeachingBookDetailView> {
    void getBookDetail(String bookId, String bookUuid);
}
