/*
 * Launch screen that sends the user either to the main screen or to login, using the pad routes on
 * large screens and the phone routes otherwise. initData asks the presenter for permissions, and
 * the presenter reports back through the DailyLessonView callbacks below. The empty callback runs
 * checkLoginState, which reads the stored account and tokens and then asks for either a token
 * refresh or navigation. A new token pair is saved into UserSession. setDailyLessonLoading
 * performs the actual routing and then closes this activity.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.jsbridge.NativeModule;
import cn.com.beltalor.ailearn.main.bean.TokenBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.jsbridge.JsBridgeConfig;
import com.pelnevo.common.ui.pullToFresh.BaseRefreshLayout;

import app.util2.LanguageUtils;
import app.glide.UserSession;
import view.contract.DailyLessonView;
import app.main.presenter.SplashPresenter;
import app.util.DisplayUtils;
import app.ui.util.LoadingHelper;
import app.util.StatusBarUtils;

import java.lang.ref.WeakReference;

@Route(path = "/splash/welcome")
public class SplashActivity extends BaseRootActivity<SplashPresenter> implements DailyLessonView {

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initInjector() {
        // The presenter is created only here, so every presenter call in this class depends on
        // initInjector having run first.
        presenter = new SplashPresenter();
    }

    @Override
    public void onDailyLessonCleared() {

    }

    @Override
    public void onDailyLessonEmpty() {
        checkLoginState();
    }

    @Override
    public void onDailyLessonToken(TokenBean bean) {
        presenter.delayNavigate(true);
        String languageCode = LanguageUtils.getLanguageCode(this);
        presenter.loadLanguage(languageCode);
        // Both tokens from the response replace those in UserSession, which is what
        // checkLoginState reads on a later run.
        UserSession.setAccessToken(bean.getAccess_token());
        UserSession.setRefreshToken(bean.getRefresh_token());
    }

    @Override
    public void onDailyLessonDone() {

    }

    @Override
    public void onDailyLessonError(String e) {
        LoadingHelper.dismissLoading();
        // Two known error texts are swapped for friendlier ones: the request-error text shows the
        // network-error message and the http-error text shows the service-error message. Any other
        // text is shown as given, and in every case navigation is then requested with false.
        if (getString(R.string.request_error).equals(e)) {
            showMessage(getString(R.string.network_error));
        } else if (getString(R.string.http_error).equals(e)) {
            showMessage(getString(R.string.service_error));
        } else {
            showMessage(e);
        }
        presenter.delayNavigate(false);
    }

    /**
     * @desc：检查是否有token，userAccount
     */
    public final void checkLoginState() {
        // The JS bridge default module and its protocol name are registered before any navigation
        // or refresh is requested.
        JsBridgeConfig.getSetting().registerDefaultModule(NativeModule.class);
        JsBridgeConfig.getSetting().setProtocol("appBridge");
        String userAccount = UserSession.getUserAccount();
        String refreshToken = UserSession.getRefreshToken();
        String accessToken = UserSession.getAccessToken();

        // If any one of account, refresh token or access token is empty there is no usable login,
        // so navigation is requested with false and no refresh happens.
        if (TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(accessToken)) {
            presenter.delayNavigate(false);
            return;
        }

        // Accounts containing "-s" or "-t" always refresh the token. Other accounts refresh only
        // when UserSession.isInMain() is true; otherwise they request navigation with false.
        if (userAccount.contains("-s") || userAccount.contains("-t")) {
            presenter.refreshToken();
        } else {
            if (!UserSession.isInMain()) {
                presenter.delayNavigate(false);
            } else {
                presenter.refreshToken();
            }
        }
    }

    @Override
    public void setDailyLessonLoading(boolean loading) {
        // true routes to the main screen and false to login, with large screens using the pad
        // routes. The activity finishes in both cases so it is not left behind the new screen.
        if (loading) {
            if (DisplayUtils.isLargeScreen(this)) {
                ARouter.getInstance().build("/pad/main").navigation();
            } else {
                ARouter.getInstance().build("/main/0").navigation();
            }
        } else {
            if (DisplayUtils.isLargeScreen(this)) {
                ARouter.getInstance().build("/pad/login").navigation();
            } else {
                ARouter.getInstance().build("/login/1").navigation();
            }
        }
        finish();
    }

    @Override
    public void initView() {
        // When this activity is not the task root it closes at once and skips the status-bar and
        // refresh-layout setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.YELLOW_FFD942));
        StatusBarUtils.setLightStatusBar(this, true);
        BaseRefreshLayout.applyGlobalDefaults(new WeakReference<Context>(this));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked: landscape on large screens, portrait otherwise.
        setRequestedOrientation(DisplayUtils.isLargeScreen(this) ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initData() {

        presenter.requestPermissions(this);

    }
}
