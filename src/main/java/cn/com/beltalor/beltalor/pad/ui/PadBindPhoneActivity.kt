/*
 * Collects a phone number and a verification code and binds the number through BindPhonePresenter.
 * Requesting a code sends the trimmed number to checkPhone, and the setSoundEnabled callback
 * starts a 60-second countdown that keeps the get-code button disabled. Binding sends the code and
 * number to bindPhone. The setNotificationEnabled callback then saves the number in UserSession,
 * posts it on RxBus for other screens and closes the activity. The countdown subscription is kept
 * in a field so onDestroy can dispose it.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.model.entity.TextHolder
import app.glide.UserSession
import app.lesson.view.SettingView
import app.presenter.BindPhonePresenter
import app.util.StatusBarUtils
import app.bus.RxBus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_rebuild_bind_phone.*
import java.util.concurrent.TimeUnit

@Route(path = "/pad/bind_phone")
class PadBindPhoneActivity : BaseRootActivity<BindPhonePresenter>(), SettingView {
    override fun onReload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_rebuild_bind_phone
    }

    override fun initInjector() {
        presenter = BindPhonePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    var phone: String? = null
    var code: String? = null
    var countdownDisposable: Disposable? = null
    private val countdownSeconds = 60

    /**
     * intervalRange(0, 61, ...) emits 0 through 60 one second apart, starting at once, so the
     * label counts from 60s down to 0s. The button is disabled first so repeated taps cannot start
     * overlapping countdowns.
     */
    fun startCountdown() {
        rebuild_text_get_code.isEnabled = false
        countdownDisposable = io.reactivex.Flowable.intervalRange(0L, countdownSeconds.toLong() + 1, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(Consumer<Long> { aLong ->
                rebuild_text_get_code.text = (countdownSeconds - aLong).toString() + "s"
            })
            .doOnComplete(Action {
                // After the last tick it waits 300 ms, so 0s stays visible briefly before the
                // label and the button are restored.
                Handler().postDelayed(
                    { rebuild_text_get_code.text = getString(R.string.text_get_code)
                        rebuild_text_get_code.isEnabled = true }, 300L
                )
            })
            .subscribe()
    }

    override fun setNotificationEnabled(b: Boolean?) {
        showMessage(getString(R.string.text_bind_success))
        // phone was captured on the bind click, so the stored value is the number that was
        // submitted, not any later edit of the field.
        UserSession.setUserPhone(phone)
        // 发布绑定手机号
        RxBus.getInstance().post(TextHolder(phone))
        finish()
    }

    override fun setSoundEnabled(b: Boolean?) {
        startCountdown()
    }

    override fun showSettingMessage(message: String?) {
        showMessage(message)
    }

    override fun showSettingValue(value: String?) {
        showMessage(value)
    }

    override fun initView() {
        titleBar.setTitle(getString(R.string.text_bind_phone))
        titleBar.titleTv.setTextColor(ContextCompat.getColor(this, R.color.color272))
        titleBar.leftTv.setTextColor(ContextCompat.getColor(this, R.color.color272))
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.bgF4F4F4))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        rebuild_edit_phone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, counts: Int) {
                // Only an empty phone field disables the bind button; the code is checked when the
                // button is clicked.
                rebuild_btn_bind_phone.isEnabled = !s.isEmpty()
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) { }
            override fun afterTextChanged(arg0: Editable) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the interval so no further ticks update the views of a destroyed activity.
        countdownDisposable?.dispose()
    }

    @OnClick(R.id.rebuild_btn_bind_phone, R.id.rebuild_text_get_code, R.id.leftTv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.leftTv -> onBackPressed()
            R.id.rebuild_btn_bind_phone -> {
                // Trimming with it <= ' ' strips spaces and control characters from both ends
                // before anything is sent.
                phone = rebuild_edit_phone.text.toString().trim { it <= ' ' }
                code = rebuild_edit_code.text.toString().trim { it <= ' ' }
                // Only an empty code is rejected here; all other checking is left to the
                // presenter.
                if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.text_enter_verify_code))
                    return
                }
                presenter.bindPhone(code, phone)
            }
            // 请求验证码
            R.id.rebuild_text_get_code -> {
                phone = rebuild_edit_phone.text.toString().trim { it <= ' ' }
                // The number must be non-empty after trimming before a code can be requested.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.text_enter_mobile_number))
                    return
                }
                presenter.checkPhone(phone)
            }
        }
    }
}
