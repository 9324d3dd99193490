/*
 * Callbacks receiving a bridge request's outcome: a JSON string or an error message.
 */
package web.bridge;

import app.base.view.BaseView;

public interface JsBridgeView extends BaseView {

    void onErrorMessage(String msg);

    void onSuccessJson(String json);

}
