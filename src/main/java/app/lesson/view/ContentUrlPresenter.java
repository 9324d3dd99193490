/*
 * Presenter bound to ContentUrlView that loads a content URL for the given aid string.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface ContentUrlPresenter extends BasePresenter<ContentUrlView> {
    void loadContentUrl(String aid);
}
