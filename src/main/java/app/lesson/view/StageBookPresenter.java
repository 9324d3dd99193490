package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Typed on StageBookView; changing it changes every implementing presenter.
 */
public interface StageBookPresenter extends BasePresenter<StageBookView> {
}
