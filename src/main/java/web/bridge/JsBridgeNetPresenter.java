/*
 * Runs a raw HTTP call on behalf of the web bridge and returns the outcome to JsBridgeView.
 * Success comes back as a JSON string and failure as an error message.
 */
package web.bridge;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.util.RxHelper;

import java.util.Map;

public class JsBridgeNetPresenter extends BasePresenter2<JsBridgeView> implements JsBridgePresenter {


    public void requestData(String requestMethod, String requestUrl, Map<String, Object> params) {

        // The method match is exact and case-sensitive. "get" uses getRawPath, while "GET", "post"
        // or null all fall through to postRawPath with the same params.
        addSubscription(("get".equals(requestMethod)
                ? apiService.getRawPath(requestUrl, params)
                : apiService.postRawPath(requestUrl, params))
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage can be null for an exception without a message, so
                        // onErrorMessage may receive null.
                        view.onErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Object body) {
                        // The body, whatever type handleResponse produced, is serialized back into
                        // JSON text with Gson for the page.
                        String json = new Gson().toJson(body);
                        view.onSuccessJson(json);
                    }
                }));
    }
}
