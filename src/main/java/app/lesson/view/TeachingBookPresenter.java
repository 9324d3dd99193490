/*
 * Presenter bound to TeachingBookView with three argument-free calls: teaching books, published
 * books and reloadOnEvent.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface TeachingBookPresenter extends BasePresenter<TeachingBookView> {
    void loadTeachingBooks();

    void loadPublishedBooks();

    void reloadOnEvent();
}
