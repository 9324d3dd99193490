/*
 * Login screen that hosts an account-login fragment and offers WeChat sign-in, either through the
 * installed WeChat app or, without it, through a QR code. Tapping the WeChat icon sends a SendAuth
 * request when the app is present; an auth code later arriving as a Titled RxBus event is passed
 * to presenter.thirdPartyLogin. Without the app, presenter.loadWeChatSign leads to showSdkSign,
 * which starts diffDevOAuth with this activity as listener; onAuthGotQrcode shows the code, and
 * onAuthFinish hands the resulting auth code to thirdPartyLogin. The presenter answers through the
 * WeChatBindView callbacks, which store tokens in UserSession, load user info and route by role or
 * by student count. initData must run before the icon is tapped, because it creates wxApi.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean;
import cn.com.beltalor.beltalor.mvp.dialog.ScanWeChatDialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util2.LanguageUtils;
import app.bus.RxBus;
import app.cache.CacheConfig;
import app.model.entity.Titled;
import app.lesson.view.WeChatBindView;
import app.presenter.LoginPresenter3;
import app.glide.UserSession;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * Implements WeChatBindView to receive presenter results and OAuthListener to receive the QR-code
 * callbacks that showSdkSign registers.
 */
@Route(path = "/login/1")
public class LoginActivity extends BaseRootActivity<LoginPresenter3> implements
        WeChatBindView, OAuthListener{


    @BindView(R.id.login_content_fl)
    public FrameLayout loginContentFL;

    @BindView(R.id.change_login_type_tv)
    public TextView changeLoginTypeTv;

    /**
     * Added to login_content_fl by initView and shown while loginType is 1.
     */
    public LoginAccountFragment accountFragment;

    /**
     * Built by the same factory as accountFragment; toggleLoginType pushes it onto the back stack.
     */
    public LoginAccountFragment phoneFragment;

    /**
     * 1 while accountFragment is showing and 2 after phoneFragment has been pushed; only
     * toggleLoginType changes it.
     */
    public int loginType = 1;

    @BindView(R.id.layout_sign_with)
    public LinearLayout layout_sign_with;

    @BindView(R.id.login_wx_iv)
    public ImageView loginWXIv;

    @BindView(R.id.agreement_tv)
    public TextView agreementTv;

    /**
     * Created in initData; clickListener dereferences it without a null check.
     */
    public IWXAPI wxApi;

    /**
     * Obtained in initView, used by showSdkSign for the QR flow, and stopped in onDestroy.
     */
    public IDiffDevOAuth diffDevOAuth;
    /**
     * Filled either from a Titled RxBus event or from onAuthFinish; onBindStart reuses it for
     * presenter.wxLogin.
     */
    public String authCode;
    /**
     * Set only in onAuthGotQrcode; onAuthFinish does nothing while it is null.
     */
    public ScanWeChatDialogFragment qrDialog;
    /**
     * Saved by showBoundUser for parent and visitor roles, so showBindStudents can store it when a
     * parent has no students.
     */
    public String userId;

    @BindView(R.id.rebuild_text_number)
    public TextView rebuildTextNumber;

    @Override
    public void initInjector() {
        presenter = new LoginPresenter3();
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void onReload() {

    }

    /**
     * Switches between the two fragments and updates the label. The forward step replaces the
     * container and adds the transaction to the back stack, so the backward step can simply pop it
     * and restore accountFragment instead of re-adding it.
     */
    public final void toggleLoginType(){
        if(loginType == 1){
            changeLoginTypeTv.setText("手机登录");
            loginType = 2;
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.push_left_in_no_alpha, R.anim.push_left_out_no_alpha, R.anim.push_right_in_no_alpha, R.anim.push_right_out_no_alpha)
                    .replace(R.id.login_content_fl, phoneFragment)
                    .addToBackStack(null)
                    .commit();
        }else{
            changeLoginTypeTv.setText("账号登录");
            loginType = 1;
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.color_162034));
        StatusBarUtils.setDarkMode(activity, true);
        accountFragment = LoginAccountFragment.newInstance();
        phoneFragment = LoginAccountFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.login_content_fl, accountFragment)
                .commit();
        changeLoginTypeTv.setVisibility(View.GONE);
        // The number text is visible only when the language type is 1.
        rebuildTextNumber.setVisibility(LanguageUtils.getLanguageType(activity) == 1 ? View.VISIBLE : View.GONE);
        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
    }

    @OnClick({R.id.change_login_type_tv, R.id.login_wx_iv})
    public void clickListener(View view){
        switch (view.getId()){
            case R.id.change_login_type_tv:
                toggleLoginType();
                break;
            case R.id.login_wx_iv:
                // The login type is recorded before either WeChat path starts, so it is set even
                // if the attempt later fails.
                UserSession.setUserLoginType("wechat");
                if (wxApi.isWXAppInstalled()) {
                    // The app path returns nothing here; the auth code comes back later through
                    // the Titled subscription set up in initData.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                } else {
                    // Without the WeChat app, fall back to a QR code login
                    showLoading(false, "");
                    // The sign data arrives in showSdkSign, which then starts the QR-code
                    // authorization.
                    presenter.loadWeChatSign();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Registers with the app id from CacheConfig.appName; the last argument turns on signature
        // checking.
        wxApi = WXAPIFactory.createWXAPI(this, CacheConfig.appName,true);
        wxApi.registerApp(CacheConfig.appName);

        initAgreementText();

        // The subscription is handed to the presenter to manage its lifetime. The title of each
        // Titled event is taken as the WeChat auth code and sent with "weixin_open" and "visitor",
        // the same arguments that onAuthFinish uses.
        presenter.disposablesForLanguage(RxBus.getInstance().toObservable(Titled.class).subscribe(titled -> {
            LoginActivity.this.authCode = titled.title;
            showLoading(false, "");
            presenter.thirdPartyLogin(authCode, "weixin_open", "visitor");
        }));

    }

    /**
     * Styles the first and the last 《…》 range of agreement_desc as underlined, clickable links
     * that open the policy page and the privacy page. Example: in "A《X》B《Y》", indexOf gives 1 and
     * the end is 3+1=4, covering "《X》"; lastIndexOf gives 5..8, covering "《Y》". The string must
     * contain both brackets: with no 《 the start is -1, and setSpan rejects it. With only one
     * pair, both links cover the same range.
     */
    public final void initAgreementText(){
        String agreementText = getString(R.string.agreement_desc);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_66D8FF));
        int start = agreementText.indexOf("《");
        int end = agreementText.indexOf("》") + 1;
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Log.d("LoginActivity", "start = " + start + " end = " + end);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                int languageType = LanguageUtils.getLanguageType(activity);
                // Language type 1 and type 4 each get their own page, and every other value gets
                // the "_en" page; placing default before case 4 does not change the matching.
                switch (languageType) {
                    case 1:
                        url = "https://www.learning-portal.example/policy.html";
                        break;
                    default:
                        url = "https://www.learning-portal.example/policy_en.html";
                        break;
                    case 4:
                        url = "https://www.learning-portal.example/policy_jp.html";
                        break;
                }
                // Opens the in-app web route with the chosen page and a localized title.
                ARouter.getInstance().build("/js_web/0")
                        .withString("url", url)
                        .withString("title", getString(R.string.bind_agreement_title))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_66D8FF));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // lastIndexOf picks the final bracket pair for the privacy link, so any pairs between the
        // first and the last stay plain text.
        start = agreementText.lastIndexOf("《");
        end = agreementText.lastIndexOf("》") + 1;
        Log.d("LoginActivity", "lastStart = " + start + " lastEnd = " + end);
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url;
                int languageType = LanguageUtils.getLanguageType(activity);
                switch (languageType) {
                    case 1:
                        url = "https://www.learning-portal.example/mobile/privacy_agreement.html";
                        break;
                    default:
                        url = "https://www.learning-portal.example/mobile/privacy_agreement_en.html";
                        break;
                    case 4:
                        url = "https://www.learning-portal.example/mobile/privacy_agreement_jp.html";
                        break;
                }
                ARouter.getInstance().build("/js_web/0")
                        .withString("url", url)
                        .withString("title", getString(R.string.privacy_agreement))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_66D8FF));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        agreementTv.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showSdkSign(WeChatSdkSignBean weChatSdkSignBean) {
        showContent();
        if (weChatSdkSignBean != null) {
            diffDevOAuth.auth(weChatSdkSignBean.getAppId(), "snsapi_userinfo", weChatSdkSignBean.getNonceStr(), weChatSdkSignBean.getTimestamp(), weChatSdkSignBean.getSignature(), this);
        }
    }

    @Override
    public void onQrcodeScanned() {
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        if (qrDialog != null) {
            qrDialog.dismiss();
            if (errCode != OAuthErrCode.WechatAuth_Err_OK) {
                showMessage(String.valueOf(errCode));
                return;
            }
            this.authCode = authCode;
            showLoading(false, "");
            presenter.thirdPartyLogin(this.authCode, "weixin_open", "visitor");
        }
    }

    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {
        // The QR image bytes go straight to the dialog, which the user may cancel.
        qrDialog = ScanWeChatDialogFragment.Companion.newInstance(bytes);
        qrDialog.setCancelable(true);
        qrDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void bindWeChatAccount(LoginResponse bindTokenBean) {
        showContent();
        String code = LanguageUtils.getLanguageCode(activity);
        presenter.updateLanguage(code);
        UserSession.setAccessToken(bindTokenBean.getAccessToken());
        UserSession.setRefreshToken(bindTokenBean.getRefreshToken());
        showLoading(false, "");
        presenter.loadUserInfo();
    }

    @Override
    public void onBindStart() {
        // A null or empty auth code skips wxLogin entirely.
        if (!TextUtils.isEmpty(authCode)) {
            presenter.wxLogin(authCode);
        }

    }

    @Override
    public void showBindLogin(LoginResponse bindLoginBean) {
        UserSession.setAccessToken(bindLoginBean.getAccessToken());
        UserSession.setRefreshToken(bindLoginBean.getRefreshToken());
        UserSession.setUserAccount(bindLoginBean.getUserName());
        presenter.loadUserInfo();
    }

    @Override
    public void showBindError(String msg) {
        showContent();
        showMessage(msg);
    }

    @Override
    public void showBindMessage(String msg) {
        showMessage(msg);
    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onBindRetry() {
        showContent();
    }

    @Override
    public void onBindCancel() {

    }

    @Override
    public void onBindFinished() {
        showContent();
    }

    @Override
    public void showBoundUser(UserInfo userInfo) {
        showContent();
        if (userInfo != null) {
            if ("parent".equalsIgnoreCase(userInfo.getCurrentRoleCode())) {
                this.userId = userInfo.getId();
                presenter.loadStudentList();
            } else if ("visitor".equalsIgnoreCase(userInfo.getCurrentRoleCode())) {
                String id = userInfo.getId();
                this.userId = id;
                UserSession.setUserId(id);
                ARouter.getInstance().build("/bind_baby/0").navigation();
            } else {
                UserSession.setUserAccount(userInfo.getUserName());
                UserSession.setRoleCode(userInfo.getCurrentRoleCode());
                ARouter.getInstance().build("/main/0").withString("loginType", "wechat").navigation(); // 直接跳转到主页
                finish();
            }
        }


    }

    @Override
    public void showBindResult(String message) {
        ARouter.getInstance().build("/main/0").withString("loginType", "wechat").navigation(); // 直接跳转到主页
        finish();
    }

    @Override
    public void showBindStudents(List<StudentUserBean> students) {
        if(students != null){
            if(students.size() == 1){
                presenter.loginStudent(students.get(0).getId());
            }else if(students.size() > 1){
                ARouter.getInstance().build("/select_baby/0").withBoolean("from_login", true).navigation();
            }else{
                UserSession.setUserId(userId);
                ARouter.getInstance().build("/bind_baby/0").navigation();
                finish();
            }
        }else{
            ARouter.getInstance().build("/main/0").withString("loginType", "wechat").navigation(); // 直接跳转到主页
            finish();
        }
    }

    @Override
    public void showBindToken(String message) {
        showContent();
    }

    public void showVerificationCode(String code) {
        showContent();

    }

    @Override
    public void onDestroy() {
        if (diffDevOAuth != null) {
            diffDevOAuth.stopAuth();
            diffDevOAuth.removeAllListeners();
        }
        super.onDestroy();
    }
}
