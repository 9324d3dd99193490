/*
 * Runs the launch-screen steps for a DailyLessonView: a fixed delay before navigating, a token
 * refresh, a runtime permission request and saving the language choice. Each step is an
 * independent subscription registered with addSubscription. The network calls go through RxHelper
 * transformers and report back through DailyLessonView callbacks, while the delay and permission
 * steps use RxJava and RxPermissions directly.
 */
package app.main.presenter;

import android.Manifest;
import android.app.Activity;

import cn.com.beltalor.ailearn.main.bean.TokenBean;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import app.glide.UserSession;
import app.http.ErrorObserver;
import app.util.RxHelper;

import app.base.presenter.BasePresenter2;
import view.contract.DailyLessonPresenter;
import view.contract.DailyLessonView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter2<DailyLessonView> implements DailyLessonPresenter {

    @Override
    public void delayNavigate(boolean hasLogin) {
        // Observable.timer emits a single 0L after two seconds and then completes. onNext ignores
        // that value, and onComplete passes hasLogin to the view, so navigation happens once the
        // timer completes. The empty onError does not call super, so errors here skip
        // ErrorObserver's handling.
        addSubscription(Observable.timer(2, TimeUnit.SECONDS)
                .compose(RxHelper.ioToMain())
                .subscribeWith(new ErrorObserver<Long>(mView) {
                    @Override
                    public void onNext(Long aLong) { }

                    @Override
                    public void onError(Throwable t) { }

                    @Override
                    public void onComplete() {
                        mView.setDailyLessonLoading(hasLogin);
                    }
                }));
    }

    @Override
    public void refreshToken() {
        // Uses the stored refresh token with grant_type refresh_token. The new TokenBean goes to
        // onDailyLessonToken, and a failure's message goes to onDailyLessonError.
        String refreshToken = UserSession.getRefreshToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("refresh_token", refreshToken);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "refresh_token");
        addSubscription(Apis.updateToken(params).compose(RxHelper.ioToMain())
                .compose(RxHelper.handleTokenResponse())
                .subscribeWith(new ErrorObserver<TokenBean>(mView) {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        mView.onDailyLessonToken(tokenBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onDailyLessonError(t.getMessage());
                    }
                }));
    }

    @Override
    public void requestPermissions(Activity activity) {
        // RxPermissions emits one combined result for the requested set, true only if all are
        // granted. The value is ignored, so onDailyLessonEmpty is called whether the user grants
        // or denies.
        addSubscription(new RxPermissions(activity).request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SYSTEM_ALERT_WINDOW)
                .subscribe(o -> mView.onDailyLessonEmpty()));
    }

    @Override
    public void loadLanguage(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("language", code);
        addSubscription(Apis.cacheUserLanguage(map)
                .compose(RxHelper.ioToMain())
                .compose(RxHelper.handleResponse())
                .subscribeWith(new ErrorObserver<Object>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onDailyLessonCleared();
                    }

                    @Override
                    public void onNext(Object obj) {
                        mView.onDailyLessonDone();
                    }
                }));
    }
}
