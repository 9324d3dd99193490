/*
 * Lets a signed-in user change the password and then signs them out. initView sets the
 * orientation, status bar and title, and masks the password fields. The change button checks the
 * old, new and confirmation fields in that order and sends the trimmed passwords to
 * PasswordPresenter. When the presenter calls setUserInfoLoading, the activity clears stored
 * preferences, closes every activity and opens the login route that matches the screen size. The
 * eye icon toggles masking of the old-password field only, tracked in passwordVisible.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.noober.background.view.BLTextView;

import view.contract.UserInfoView;
import app.main.presenter.PasswordPresenter;
import app.util.SpUtils;
import app.util.AppUtils;
import app.util.AppManager;
import app.util.StatusBarUtils;
import app.util.DisplayUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
@Route(path = "/modify_password/0")
public class ChangePwdActivity extends BaseRootActivity<PasswordPresenter> implements UserInfoView {

    @BindView(R.id.ttb_change_pwd)
    public TitleBar titleBar;
    @BindView(R.id.edt_old_pwd)
    public EditText mOldPwdEdt;
    @BindView(R.id.edt_again_pwd)
    public EditText mAgainOldPwdEdt;
    @BindView(R.id.edt_new_pwd)
    public EditText mNewPwdEdt;
    @BindView(R.id.fl_hint_wrong_old_pwd)
    public FrameLayout layoutHintWrongOldPwd;
    @BindView(R.id.iv_pwd_show)
    public ImageView ivPwdShow;
    @BindView(R.id.btn_change_pwd)
    public BLTextView btnChangePwd;

    // 是否显示密码
    public boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initInjector() {
        presenter = new PasswordPresenter();
    }

    @Override
    public void showUserInfoError(String errorText) {
        // Errors only show a message, and the fields keep their text.
        showMessage(errorText);
    }

    @Override
    public void setUserInfoLoading(boolean showLoading) {
        // The sign-out runs whatever showLoading is: preferences are cleared and all activities
        // finished before navigating to login.
        SpUtils.clearAll();
        finish();
        AppManager.getInstance().finishAll();
        // Large screens go to the /pad/login route, all others to /login/1.
        if (DisplayUtils.isLargeScreen(this)) {
            ARouter.getInstance().build("/pad/login").navigation();
        } else {
            ARouter.getInstance().build("/login/1").navigation();
        }
    }

    @Override
    public void initView() {
        // Large screens are locked to landscape and all others to portrait.
        if (DisplayUtils.isLargeScreen(activity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_white));
        StatusBarUtils.setLightStatusBar(this, true);
        titleBar.getTitleTv().setText(this.getString(R.string.mine_myinfo_modifyPwd));
        mOldPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing into the old-password field hides the wrong-password hint, and nothing
                // here shows it again.
                if (s.length() > 0) {
                    layoutHintWrongOldPwd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // All three fields start masked, which matches passwordVisible's initial value of false.
        mOldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainOldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        // Chooses between two raw layout ids by screen size, the first for large screens.
        if (DisplayUtils.isLargeScreen(this)) {
            return 2131558443;
        } else {
            return 2131558448;
        }
    }


    @OnClick({R.id.back, R.id.iv_pwd_show, R.id.btn_change_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_pwd_show:
                // Only the old-password field is toggled; the new and confirmation fields stay
                // masked.
                if (!passwordVisible) {
                    mOldPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdShow.setImageResource(R.mipmap.icon_pwd_show);
                    passwordVisible = true;

                } else {
                    mOldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdShow.setImageResource(R.mipmap.icon_pwd_no_show);
                    passwordVisible = false;
                }
                // Puts the cursor back after the last character once the transformation changes,
                // for example at 6 for a six-character entry.
                mOldPwdEdt.setSelection(mOldPwdEdt.getText().toString().length());
                break;
            case R.id.btn_change_pwd:
                View view1 = getWindow().getDecorView().findFocus();
                // The soft-input helper is called only when the focused view is an EditText.
                if (view1 instanceof EditText) {
                    AppUtils.toggleSoftInput((EditText) view1, this);
                }
                // The checks run old, new, confirmation, then equality, and the first failure
                // shows its message and stops.
                String oldPwd = mOldPwdEdt.getText().toString().trim();
                if ("".equals(oldPwd) || oldPwd == null) {
                    showMessage(getString(R.string.modifyPwd_OldPwd_is_null));
                    return;
                }
                //判断新密码
                String newPwd = mNewPwdEdt.getText().toString().trim();
                if ("".equals(newPwd) || newPwd == null) {
                    showMessage(this.getString(R.string.modifyPwd_newPassword_is_null));
                    return;
                }
                //判断确认新密码
                String againPwd = mAgainOldPwdEdt.getText().toString().trim();
                if ("".equals(againPwd) || againPwd == null) {
                    showMessage(this.getString(R.string.modifyPwd_newPassword_is_null2));
                    return;
                }
                // The comparison uses trimmed text, so "abc " and "abc" count as the same.
                if (!newPwd.equals(againPwd)) {
                    showMessage(this.getString(R.string.modifyPwd_newPasswords_are_not_same));
                    return;
                }
                //修改密码请求
                HashMap<String, Object> info = new HashMap<>();
                // The values are trimmed again from the fields, so they match what was checked.
                info.put("newPassword", mNewPwdEdt.getText().toString().trim());
                info.put("oldPassword", mOldPwdEdt.getText().toString().trim());
                presenter.changePassword(info);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }
}
