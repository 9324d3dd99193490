/*
 * Presenter that adds no methods and binds its view type parameter to Object.
 */
package app.lesson.view;

import app.base.presenter.BasePresenter;

public interface GenericPresenter extends BasePresenter<Object> {
}
