/*
 * Runs the account login screen. initLoginViews restores the saved account, password and
 * privacy-consent state from UserSession and attaches focus and text listeners. setupAgreementText
 * turns the two bracketed titles in the agreement sentence into links, and clickListener
 * dispatches the five bound clicks. The login button goes through attemptLogin, which validates
 * input and hands the account and password to the presenter; the TokenView callbacks then either
 * store tokens and credentials and navigate to the main route, or show an error message. The three
 * boolean fields mirror what the toggle icons show and are flipped by the click handler.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.ailearn.main.bean.TokenBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import app.glide.UserSession;
import view.contract.TokenView;
import app.main.presenter.LoginPresenter;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;
import app.util2.LanguageUtils;

/**
 * 账号登录界面
 */
@Route(path = "/login/0")
public class LoginActivity extends BaseRootActivity<LoginPresenter> implements TokenView {
    /**
     * Views injected by the generated binding; they are null before binding and after unbind.
     */
    @BindView(R.id.tv_account_top)
    public TextView          mTvAccountTop;
    @BindView(R.id.ed_account)
    public EditText          mEditAccount;
    @BindView(R.id.iv_account_clear)
    public ImageView         mIvAccountClear;
    @BindView(R.id.view_account_line)
    public View              mViewAccountLine;
    @BindView(R.id.tv_pwd_top)
    public TextView          mTvPwdTop;
    @BindView(R.id.ed_pwd)
    public EditText          mEditPwd;
    @BindView(R.id.iv_pwd_show)
    public ImageView         mIvPwdShow;
    @BindView(R.id.view_pwd_line)
    public View              mViewPwdLine;
    @BindView(R.id.ly_remember_pwd)
    public LinearLayout      mLyRememberPwd;
    @BindView(R.id.btn_login)
    public TextView          mBtnLogin;
    @BindView(R.id.ly_use_agre)
    public LinearLayout      mLyUserAgre;
    @BindView(R.id.btn_remember_pwd)
    public ImageView         mBtnRememberPwd;
    @BindView(R.id.iv_use_agre_check)
    public ImageView         mIvUseragreCheck;
    @BindView(R.id.tv_user_agre)
    public TextView          agreementTv;
    /**
     * UI state flags; each setter updates a flag and its icon together, and clickListener toggles
     * a flag by passing its negated value.
     */
    public    boolean rememberPwd       = false;
    public    boolean pwdVisible        = false;
    public    boolean agreementChecked  = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity__login;
    }

    @Override
    public void initView() {
        //状态栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(2131100572));
        StatusBarUtils.setLightStatusBar(this, true);
        // initLoginViews must run after binding, since it reads the bound fields and attaches
        // listeners before restoring saved text.
        initLoginViews();
        setupAgreementText();
    }

    @Override
    public ContentLayout getContentLayout() {
        // No content layout is supplied, so the base class gets null here.
        return null;
    }

    @Override
    public void initData() {

    }

    public void onReload() {

    }

    @Override
    public void initInjector() {
        presenter = new LoginPresenter();
    }

    /**
     * On a successful token result this requests the language for the current code and stores both
     * tokens. It also saves the trimmed account and password from the fields, the same values
     * attemptLogin sent.
     */
    @Override
    public void onTokenLoaded(TokenBean bean) {
        showContent();
        String languageCode = LanguageUtils.getLanguageCode(this);
        presenter.loadLanguage(languageCode);
        UserSession.setAccessToken(bean.getAccess_token());
        UserSession.setRefreshToken(bean.getRefresh_token());
        UserSession.setUserAccount(mEditAccount.getText().toString().trim());
        UserSession.setUserPwd(mEditPwd.getText().toString().trim());



        // Navigates to the main route with this activity as context; the callback only logs each
        // outcome.
        ARouter.getInstance().build("/main/0").navigation(LoginActivity.this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
                Log.d("onFound", "onFound");
            }

            @Override
            public void onLost(Postcard postcard) {
                Log.d("onLost", "onLost");
            }

            @Override
            public void onArrival(Postcard postcard) {
                Log.d("onArrival", "onArrival");
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                Log.d("onInterrupt", "onInterrupt");
            }
        });
        // finish runs right after navigation starts, so Back from the main screen does not return
        // to login.
        finish();
    }

    @Override
    public void onTokenCleared() {

    }

    @Override
    public void onTokenError(String desc) {
        // desc is compared with two string resources; an exact match picks a friendlier message,
        // and any other text is shown as given.
        showContent();
        //账号或密码错误
        if (getString(R.string.user_pwd_fail).equals(desc)) {
            showMessage(getString(R.string.str_login_fail));
        } else if (getString(R.string.user_not_exist).equals(desc)) {
            //用户名不存在
            showMessage(getString(R.string.str_user_not_exist));
        } else {
            showMessage(desc);
        }
    }

    @Override
    public void onTokenRefreshed() {
    }

    public final void setupAgreementText() {
        String str = getString(R.string.you_agree_rejection_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int color = getResources().getColor(R.color.c34416f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        int start = str.indexOf("《");
        int end = str.indexOf("》") + 1;

        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the closing bracket join the
        // span, while text inserted before the opening bracket does not.
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Log.d("LoginActivity", "start = " + start + " end = " + end);
        // The first link opens the user agreement page in the web route, titled with the
        // user_agree string.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                ARouter.getInstance().build("/js_web/0").withString("url", "https://www.lesson-site.example/policy.html").withString("title", LoginActivity.this.getString(R.string.user_agree)).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // updateDrawState runs when the link is drawn; forcing the colour and underline
                // here overrides the default link styling.
                super.updateDrawState(ds);
                ds.setColor(LoginActivity.this.getResources().getColor(R.color.c34416f));
                //设置下划线(false则去掉下划线)
                ds.setUnderlineText(true);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // lastIndexOf picks the second bracketed title; if the sentence has only one pair, both
        // links cover the same range.
        int lastStart = str.lastIndexOf("《");
        int lastEnd = str.lastIndexOf("》") + 1;
        Log.d("LoginActivity", "lastStart = " + lastStart + " lastEnd = " + lastEnd);
        spannableStringBuilder.setSpan(colorSpan, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转隐私协议界面
                ARouter.getInstance().build("/js_web/0").withString("url", "https://www.lesson-site.example/mobile/privacy_agreement.html").withString("title", LoginActivity.this.getString(R.string.privacy_agree)).navigation();

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(LoginActivity.this.getResources().getColor(R.color.c34416f));
                //设置下划线(false则去掉下划线)
                ds.setUnderlineText(true);
            }
        }, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementTv.setText(spannableStringBuilder);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // render but do nothing.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Updates the flag, swaps the tick icon and persists the choice at once, so the consent
     * survives a restart even without logging in.
     */
    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
        if (agreementChecked) {
            mIvUseragreCheck.setImageResource(R.mipmap.rightbtn_ticked);
        } else {
            mIvUseragreCheck.setImageResource(R.mipmap.rightbtn_untick);
        }
        UserSession.setAgreePrivacy(agreementChecked);
    }

    /**
     * 登录请求
     */
    public final void attemptLogin() {
        // If an EditText has focus, it is passed to AppUtils.toggleSoftInput before validation.
        View view = getWindow().getDecorView().findFocus();
        if (view instanceof EditText) {
            AppUtils.toggleSoftInput((EditText) view, this);
        }
        // Both inputs are trimmed, so a field holding only spaces counts as empty. The checks run
        // in the order account, password, agreement, and the first failure shows its message and
        // returns without calling the presenter.
        String userAccount = mEditAccount.getText().toString().trim();
        String userPwd = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            //账号不能为空
            showMessage(getString(R.string.str_account_not_empty));
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            //密码不能为空
            showMessage(getString(R.string.str_pwd_not_empty));
            return;
        }
        if (!agreementChecked) {
            showMessage(getString(R.string.not_check_agreement));
            return;
        }
        // The loading state is entered only once the input is valid; onTokenLoaded and
        // onTokenError both call showContent.
        showLoading(false, "");
        presenter.login(userAccount, userPwd);
    }

    /**
     * The id list must match the bindings in LoginActivity_ViewBinding; each case either toggles a
     * flag by negating it or clears the account field.
     */
    @OnClick({R.id.ly_remember_pwd, R.id.iv_account_clear, R.id.iv_pwd_show, R.id.btn_login, R.id.iv_use_agre_check})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.ly_remember_pwd:
                //是否记住密码
                setRememberPwd(!rememberPwd);
                break;
            // Clearing the text fires the account TextWatcher, which hides the clear icon and the
            // top label again.
            case R.id.iv_account_clear:
                //清除账号
                mEditAccount.setText("");
                break;
            case R.id.iv_pwd_show:
                //密码是否可见
                setPwdVisible(!pwdVisible);
                break;
            case R.id.btn_login:
                //点击登录按钮
                attemptLogin();
                break;
            case R.id.iv_use_agre_check:
                //是否同意用户协议
                setAgreementChecked(!agreementChecked);

                break;
            default:
                break;
        }
    }

    /**
     * Called from initView. Listeners are attached before saved text is restored, so the setText
     * below fires the TextWatcher and shows the top label and clear icon for a restored account.
     */
    public final void initLoginViews() {
        //账户文字左上角默认不显示
        mTvAccountTop.setVisibility(View.INVISIBLE);
        //密码文字左上角默认不显示
        mTvPwdTop.setVisibility(View.INVISIBLE);
        //记住密码默认选中
        mLyRememberPwd.setSelected(true);
        // 设置滚动条是否可见  false 不可见
        mEditAccount.setVerticalScrollBarEnabled(false);
        //账号输入类型为邮箱地址
        mEditAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        //账号输入框焦点改变
        mEditAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus changes recolour the underline view: c34416f while focused, cE4E5E7
                // otherwise.
                if (b) {
                    mViewAccountLine.setBackgroundColor(ResourceUtils.getColor(R.color.c34416f));
                } else {
                    mViewAccountLine.setBackgroundColor(ResourceUtils.getColor(R.color.cE4E5E7));
                }
            }
        });

        //密码输入框焦点改变
        mEditPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mViewPwdLine.setBackgroundColor(ResourceUtils.getColor(R.color.c34416f));
                } else {
                    mViewPwdLine.setBackgroundColor(ResourceUtils.getColor(R.color.cE4E5E7));
                }
            }
        });
        //账号输入框内容改变
        mEditAccount.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sets 16 and onTextChanged drops the size to 13 when the result is
            // empty. Deleting the last character therefore ends at 13, and typing the first ends
            // at 16.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //hint 大小改变
                mEditAccount.setTextSize(16F);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When empty, the top label is hidden with INVISIBLE, which keeps its space, and
                // the clear icon is removed with GONE.
                if (TextUtils.isEmpty(s)) {
                    mTvAccountTop.setVisibility(View.INVISIBLE);
                    //hint 大小改变
                    mEditAccount.setTextSize(13F);
                    //账号清除按钮隐藏
                    mIvAccountClear.setVisibility(View.GONE);
                } else {
                    mTvAccountTop.setVisibility(View.VISIBLE);
                    //大小改变
                    mEditAccount.setTextSize(16F);
                    //账号清除按钮显示
                    mIvAccountClear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //密码输入框内容改变
        mEditPwd.addTextChangedListener(new TextWatcher() {
            // Same size rule as the account field, but the password field has no clear icon to
            // toggle.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEditPwd.setTextSize(16F);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mTvPwdTop.setVisibility(View.INVISIBLE);
                    mEditPwd.setTextSize(13F);
                } else {
                    mTvPwdTop.setVisibility(View.VISIBLE);
                    mEditPwd.setTextSize(16F);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // rememberPwd comes from UserSession.isSavePwd. A stored account is restored whenever
        // present; the password is restored only when rememberPwd is true and the stored value is
        // non-empty.
        rememberPwd = UserSession.isSavePwd();
        String userAccount = UserSession.getUserAccount();
        if (userAccount != null) {
            mEditAccount.setText("" + userAccount);
            mEditAccount.setSelection(userAccount.length());
        }
        if (!rememberPwd) {
            mBtnRememberPwd.setImageResource(R.mipmap.btn_off);
        } else {
            mBtnRememberPwd.setImageResource(R.mipmap.btn_on);
            String userPwd = UserSession.getUserPwd();
            //保存的密码不为空
            if (!TextUtils.isEmpty(userPwd)) {
                mEditPwd.setText("" + userPwd);
                mEditPwd.setSelection(userPwd.length());
            }
        }
        //设置密码是否可见
        setPwdVisible(false);
        //查询本地是否同意过 隐私政议
        setAgreementChecked(UserSession.isAgreePrivacy());
    }

    /**
     * 设置密码可见与不可见
     */
    public void setPwdVisible(boolean pwdVisible) {
        this.pwdVisible = pwdVisible;
        // HideReturnsTransformationMethod shows the characters plainly and
        // PasswordTransformationMethod masks them; the icon is switched to match.
        if (pwdVisible) {
            mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvPwdShow.setImageResource(R.mipmap.btn_open);
        } else {
            mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvPwdShow.setImageResource(R.mipmap.btn_close);
        }
        // Puts the cursor at the end of the text after the transformation change, so typing
        // continues from there.
        mEditPwd.setSelection(mEditPwd.getText().length());
    }

    /**
     * 是否记住密码
     */
    public void setRememberPwd(boolean rememberPwd) {
        // Persists the choice immediately, so the next initLoginViews restores the password only
        // if this is true.
        this.rememberPwd = rememberPwd;
        UserSession.setSavePwd(rememberPwd);
        if (rememberPwd) {
            mBtnRememberPwd.setImageResource(R.mipmap.btn_on);
        } else {
            mBtnRememberPwd.setImageResource(R.mipmap.btn_off);
        }
    }
}
