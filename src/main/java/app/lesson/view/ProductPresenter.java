package app.lesson.view;

import app.base.presenter.BasePresenter;

/**
 * Typed on ProductView; changing it changes every implementing presenter.
 */
public interface ProductPresenter extends BasePresenter<ProductView> {
}
