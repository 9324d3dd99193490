/*
 * Screen for binding a phone number with a verification code through BindPhonePresenter, which
 * reports back through the SettingView callbacks. The get-code tap checks that the trimmed phone
 * is non-empty and calls presenter.checkPhone. The bind tap checks the code and calls
 * presenter.bindPhone. setSoundEnabled starts the resend countdown, and setNotificationEnabled
 * stores the phone in UserSession, posts it on RxBus and finishes the screen. The bind button is
 * enabled only while the phone field has text.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import app.bus.RxBus;
import app.glide.UserSession;
import app.presenter.BindPhonePresenter;
import app.lesson.view.SettingView;
import app.model.entity.TextHolder;
import app.util.StatusBarUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/manage/bind_phone/0")
public class BindPhoneActivity extends BaseRootActivity<BindPhonePresenter> implements SettingView {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.rebuild_edit_phone)
    public BLEditText rebuildEditPhone;
    @BindView(R.id.rebuild_edit_code)
    public EditText rebuildEditCode;
    @BindView(R.id.rebuild_text_get_code)
    public BLTextView rebuildTextGetCode;
    @BindView(R.id.rebuild_btn_bind_phone)
    public BLButton rebuildBtnBindPhone;


    /**
     * Sets both the first number shown and the tick count: 60 gives 61 ticks, labelled 60s down to
     * 0s.
     */
    public int countdownSeconds = 60;
    /**
     * Kept so onDestroy can stop a running countdown.
     */
    public Disposable timerDisposable;
    /**
     * Rewritten from the field on each tap, so setNotificationEnabled stores the number as of the
     * last tap rather than the field's current text.
     */
    public String phone;
    public String verifyCode;

    @OnClick({R.id.leftTv, R.id.rebuild_text_get_code, R.id.rebuild_btn_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftTv:
                onBackPressed();
                break;
            case R.id.rebuild_text_get_code:
                // Trimming first means a phone field holding only spaces counts as empty and is
                // rejected.
                phone = rebuildEditPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    showMessage(getString(R.string.reg_digit_phone_error));
                    return;
                }
                presenter.checkPhone(phone);
                break;
            case R.id.rebuild_btn_bind_phone:
                // Only the code is checked for emptiness here; the phone field's emptiness is
                // handled by the button being disabled in initData.
                phone = rebuildEditPhone.getText().toString().trim();
                verifyCode = rebuildEditCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)){
                    showMessage(getString(R.string.str_input_content));
                    return;
                }
                presenter.bindPhone(verifyCode, phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSettingValue(String s) {
        showMessage(s);
    }

    @Override
    public void initInjector() {
        // The presenter is created here rather than injected, so it exists once the base class has
        // run initInjector.
        presenter = new BindPhonePresenter();
    }

    // Counts down on the "get code" button and re-enables it when finished
    public final void startCountdown() {
        // The button stays disabled for the whole countdown, which blocks another code request
        // until it ends.
        rebuildTextGetCode.setEnabled(false);
        // intervalRange(0, 61, 0, 1s) emits 0 immediately, then one more value each second up to
        // 60. Value n is shown as 60 minus n, so 0 shows "60s" and 60 shows "0s" about a minute
        // later.
        timerDisposable = io.reactivex.Flowable.intervalRange(0L, countdownSeconds + 1, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    rebuildTextGetCode.setText(countdownSeconds - aLong + "s");
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    // Completion is observed on the main thread, so this Handler posts to the main
                    // looper; the 300 ms delay keeps "0s" visible briefly before the label resets.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rebuildTextGetCode.setText(getString(R.string.get_verify_code));
                            rebuildTextGetCode.setEnabled(true);
                        }
                    }, 300);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            }).subscribe();
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void onReload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        titleBar.setTitle(getString(R.string.title_bind_phone));
        titleBar.getTitleTv().setTextColor(ContextCompat.getColor(this, R.color.black_31304A));
        titleBar.getLeftTv().setTextColor(ContextCompat.getColor(this, R.color.black_31304A));
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.setLightStatusBar(activity, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks, so they no longer update the button after the screen is
        // destroyed.
        if (timerDisposable != null) timerDisposable.dispose();
    }

    @Override
    public void initData() {
        rebuildEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the raw length, so a field holding only spaces still enables the
                // button.
                rebuildBtnBindPhone.setEnabled(s.length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showSettingMessage(String s) {
        showMessage(s);
    }

    @Override
    public void setNotificationEnabled(Boolean enable) {
        // The enable argument is ignored; any call is treated as a successful bind.
        showMessage(getString(R.string.bind_phone_success));
        UserSession.setUserPhone(phone);
        // Posting a TextHolder lets the account screen's RxBus subscriber show the new number and
        // switch its phone row to unbind.
        RxBus.getInstance().post(new TextHolder(phone));
        finish();
    }

    @Override
    public void setSoundEnabled(Boolean enable) {
        // The enable argument is ignored; every call starts a fresh countdown and replaces the
        // stored timer disposable.
        startCountdown();
    }
}
