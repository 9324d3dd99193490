package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Typed on ToggleView; changing it changes every implementing presenter.
 */
public interface TogglePresenter extends BasePresenter<ToggleView> {
}
