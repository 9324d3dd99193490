/*
 * Presenter bound to CheckBookView; both calls take a book UUID string, one to check the book and
 * one to fetch its detail.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface CheckBookPresenter extends BasePresenter<CheckBookView> {
    void checkBook(String bookUuid);

    void getBookDetail(String bookUuid);
}
