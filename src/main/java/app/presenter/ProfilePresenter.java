/*
 * Sends profile edits from AccountView to updateCurrentUser as a JSON body. The Boolean result
 * goes to showAccountResult, and the error message goes to showAccountMessage.
 */
package app.presenter;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.AccountPresenter;
import app.lesson.view.AccountView;
import app.util.RxHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter2<AccountView> implements AccountPresenter {
    @Override
    public void updateProfile(String nickName,String birthday,String sex) {
        // The three strings are sent under the keys sex, nickname and birthday exactly as given.
        // Nothing here checks or formats them, so birthday must already be in the form the server
        // accepts.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("sex", sex);
        requestParams.put("nickname",nickName);
        requestParams.put("birthday",birthday);
        String json = new Gson().toJson(requestParams);
        // The content type is parsed locally rather than read from the inherited mediaType field.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(mCloudApis.updateCurrentUser(requestBody).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The Boolean from the server reaches the view unchanged.
                        view.showAccountResult(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The failure's message may be null if the Throwable has none.
                        view.showAccountMessage(throwable.getMessage());
                    }
                }));
    }
}
