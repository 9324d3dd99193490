/*
 * Verifies a phone code and binds a phone number for a settings screen. checkPhone sends the
 * verification code to getPhoneCode and passes the returned Boolean to view.setSoundEnabled.
 * bindPhone serializes username and code as JSON, posts it to bindUserPhone and passes that
 * Boolean to view.setNotificationEnabled. Both calls run through RxHelper.ioToMain and
 * handleResponse, and each reports its error message through its own view method.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.BindPhoneRequest;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.SettingPresenter;
import app.lesson.view.SettingView;
import app.util.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定设置
 */
public class BindPhonePresenter extends BasePresenter2<SettingView> implements SettingPresenter {

    @Override
    public void checkPhone(String verificationCode) {
        addSubscription(apiService.getPhoneCode(verificationCode)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setSoundEnabled(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The exception message may be null; it reaches the view unchanged.
                        view.showSettingMessage(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public void bindPhone(String verificationCode, String username) {
        // The constructor takes username first and code second, the reverse of this method's
        // parameter order.
        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest(username, verificationCode);
        String bindPhoneJson = new Gson().toJson(bindPhoneRequest);
        // The body is sent as raw JSON with a UTF-8 charset rather than as form fields. Its field
        // names come from BindPhoneRequest as Gson serializes it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bindPhoneJson);
        addSubscription(apiService.bindUserPhone(body)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.setNotificationEnabled(aBoolean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Bind failures report through showSettingValue, not through the
                        // showSettingMessage used by checkPhone.
                        view.showSettingValue(throwable.getMessage());
                    }
                })
        );
    }

}
