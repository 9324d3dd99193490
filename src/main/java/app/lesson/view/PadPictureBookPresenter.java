/*
 * Presenter bound to PadPictureBookView with one argument-free picture book load.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface PadPictureBookPresenter extends BasePresenter<PadPictureBookView> {
    void loadPictureBooks();
}
