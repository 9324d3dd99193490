/*
 * Sends a nickname change for a CourseView as a JSON body. It reports the Boolean result through
 * setCourseLoading, or the error message through showCourseError.
 */
package app.main.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.CourseView;

public class NicknamePresenter extends BasePresenter2<CourseView> implements view.contract.CoursePresenter {

    // 更新用户昵称
    @Override
    public void updateNickname(String nickname) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request is still sent. A null nickname removes
        // the key, leaving the body as {}.
        try {jsonObject.put("nickname", nickname); } catch (JSONException e) { e.printStackTrace(); }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubscription(Apis.updateCurrentUser(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean s) {
                        // The server's Boolean goes straight through to the view without a null
                        // check.
                        mView.setCourseLoading(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showCourseError(t.getMessage());
                    }
                }));
    }
}
