/*
 * Handles phone binding for a PreferenceView with three independent requests. One sends the phone
 * number to getPhoneCode, one posts the phone and code as a BindPhoneRequest, and one posts a
 * captcha-and-phone map. Each returns a Boolean that goes to its own view setter, and each failure
 * passes its exception message to its own view text callback. The JSON bodies are built with Gson
 * and sent with an explicit UTF-8 JSON media type.
 */
package app.presenter;

import cn.com.beltalor.beltalor.bean.rebuild.BindPhoneRequest;

import com.google.gson.Gson;

import app.base.presenter.BasePresenter2;
import app.http.ErrorObserver;
import app.lesson.view.PreferenceView;
import app.util.RxHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneBindPresenter extends BasePresenter2<PreferenceView> implements app.lesson.view.PreferencePresenter {

    @Override
    public void checkPhone(String phone) {
        // checkPhone calls getPhoneCode and reports the Boolean through setPreferenceChecked.
        Disposable disposable = ApiService.getPhoneCode(phone)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean checked) {
                        super.onNext(checked);
                        view.setPreferenceChecked(checked);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPreferenceTitle(e.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void bindPhone(String code, String phone) {
        // BindPhoneRequest takes the phone first and the code second, the reverse of this method's
        // parameter order.
        BindPhoneRequest bpr = new BindPhoneRequest(phone, code);
        Gson gson = new Gson();

        String paramStr = gson.toJson(bpr);

        // The media type is parsed here on each call, instead of coming from the inherited
        // mediaType field that the course presenters use.
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);

        // The bind body is posted to unbundlingUserPhone, and its Boolean result drives
        // setPreferenceVisible.
        Disposable disposable = ApiService.unbundlingUserPhone(params)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean enabled) {
                        super.onNext(enabled);
                        view.setPreferenceVisible(enabled);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPreferenceMessage(e.getMessage());
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void sendSmsCode(String captcha, String phone) {
        // The body is a plain map with exactly the keys captcha and phone. Captcha "a1" and phone
        // "123" serialize to a JSON object holding "captcha":"a1" and "phone":"123", and HashMap
        // does not fix which key comes first.
        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha);
        map.put("phone", phone);

        Gson gson = new Gson();

        String paramStr = gson.toJson(map);

        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);

        // These fields are posted to modifyUserPhone, and the result drives setPreferenceEnabled.
        Disposable disposable = ApiService.modifyUserPhone(params)
                .compose(RxHelper.ioToMain()).compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean enabled) {
                        super.onNext(enabled);
                        view.setPreferenceEnabled(enabled);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPreferenceValue(e.getMessage());
                    }
                });

        addDisposable(disposable);
    }
}
