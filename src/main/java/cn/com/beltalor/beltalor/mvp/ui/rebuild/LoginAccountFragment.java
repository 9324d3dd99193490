/*
 * Account-and-password login screen. A login tap checks the inputs, shows loading and asks
 * LoginPresenter to log in; the presenter answers through showLoginResult or showLoginMessage. On
 * success this fragment stores the tokens and credentials in UserSession and requests user info.
 * That info arrives in showUserInfo, is saved, and ends with navigation to the main screen and the
 * hosting activity finishing.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.bean.UserInfo;
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse;
import cn.com.beltalor.beltalor.widget.IconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnevo.common.ui.dialog.MessageDialog;

import app.lesson.view.LoginView;
import app.presenter.LoginPresenter;
import app.glide.UserSession;
import app.util2.LanguageUtils;

/**
 * 账号登录页面
 */
public class LoginAccountFragment extends BaseRootFragment<LoginPresenter> implements LoginView {
    @BindView(R.id.account_ed)
    public EditText accountEd;
    @BindView(R.id.pwd_ed)
    public EditText pwdEd;
    @BindView(R.id.pwd_visible_tv)
    public IconTextView pwdVisibleTv;
    @BindView(R.id.find_pwd_tv)
    public TextView findPwdTv;
    @BindView(R.id.account_login_tv)
    public TextView accountLoginTv;
    /**
     * Mirrors the password field's current transformation; setPasswordVisible is the only writer.
     */
    public boolean passwordVisible = false;
    /**
     * Set on each login tap (account trimmed, password as typed) and read back in showLoginResult
     * to save them.
     */
    public String account;
    public String password;


    public static LoginAccountFragment newInstance() {
        return new LoginAccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_account;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initViews() {
        setPasswordVisible(false);
    }

    @Override
    public void initData2() {
        // clickListener uses presenter on a login tap, so this must have run before the first tap.
        presenter = new LoginPresenter();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onReload() {

    }


    @Override
    public void showLoginResult(LoginResponse loginResponse) {
        showContent();

        String languageCode = LanguageUtils.getLanguageCode(getActivity());
        presenter.setLanguage(languageCode);

        // Tokens are saved before loadUserInfo, so the follow-up request runs after the session
        // already holds them.
        UserSession.setAccessToken(loginResponse.getAccessToken());
        UserSession.setRefreshToken(loginResponse.getRefreshToken());
        UserSession.setUserAccount(account);
        UserSession.setUserPwd(password);
        presenter.loadUserInfo();
    }

    @Override
    public void showLoginMessage(String message) {
        showContent();

        // Messages are matched by exact equality against resource strings, so only those two error
        // texts are swapped for their user-facing versions; any other text, even an empty one, is
        // shown as is.
        if (getString(R.string.network_error).equals(message)) {
            showMessage(getString(R.string.network_error_show));
        } else if (getString(R.string.server_error).equals(message)) {
            showMessage(getString(R.string.server_error_show));
        } else {
            showMessage(message);
        }

    }

    @Override
    public void showVerificationCode(String msg) {
        showMessage(msg);
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginFailed() {

    }

    @OnClick({R.id.pwd_visible_tv, R.id.find_pwd_tv, R.id.account_login_tv})
    public void clickListener(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.pwd_visible_tv:
                setPasswordVisible(!passwordVisible);
                break;
            case R.id.find_pwd_tv:
                showContactDialog();
                break;
            case R.id.account_login_tv:
                // Only the account is trimmed. Spaces in the password are kept, so a password made
                // only of spaces passes the empty check.
                account = accountEd.getText().toString().trim();
                password = pwdEd.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    showMessage(getString(R.string.input_phone_number));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.input_login_pwd));
                    return;
                }

                // showLoginResult and showLoginMessage both call showContent to leave this state.
                showLoading(false, "");
                presenter.login(account, password);
                // The login type is recorded as soon as the request is sent, before any result is
                // known.
                UserSession.setUserLoginType("account");
                break;
        }
    }

    public final void showContactDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(supportActivity);
        builder.setTitle("请联系您的班主任\n或拨打下方电话联系管理员");
        builder.setMessage("555 123 4567");
        builder.setNegativeButton(getString(R.string.cancel), null);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        builder.setPositiveButton("拨打", v -> {
            //启用系统拨号键盘
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:555 123 4567"));
            startActivity(dialIntent);

        });
        builder.setTextColor(R.color.color_main_select);
        builder.setTextSize(21);
        builder.build().show();
    }

    public void setPasswordVisible(boolean stat) {
        passwordVisible = stat;
        if (passwordVisible) {
            pwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdVisibleTv.setText(R.string.eye_close);
        } else {
            pwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdVisibleTv.setText(R.string.eye_open);
        }
        // Changing the transformation resets the cursor, so this puts it back after the last
        // character.
        pwdEd.setSelection(pwdEd.getText().length());
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Runs after loadUserInfo succeeds. The account saved in showLoginResult from the typed
        // input is replaced below by the server's user name, and the nickname is stored only when
        // it is non-empty.
        UserSession.setUserName(userInfo.getName());
        UserSession.setUserId(userInfo.getId());
        if (!TextUtils.isEmpty(userInfo.getNickname()))
            UserSession.setNickName(userInfo.getNickname());
        //本地保存账号
        UserSession.setUserAccount(userInfo.getUserName());
        UserSession.setRoleCode(userInfo.getCurrentRoleCode());

        ARouter.getInstance().build("/main/0")
                .withString("loginType", "account")
                .navigation();
        // Finishing the host activity takes the login screen off the back stack, so pressing back
        // on the main screen does not return here.
        getActivity().finish();
    }


}
