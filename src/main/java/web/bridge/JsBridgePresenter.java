/*
 * Presenter contract binding BasePresenter to JsBridgeView; it adds no operations of its own.
 */
package web.bridge;

import app.base.presenter.BasePresenter;

public interface JsBridgePresenter extends BasePresenter<JsBridgeView> {

}
