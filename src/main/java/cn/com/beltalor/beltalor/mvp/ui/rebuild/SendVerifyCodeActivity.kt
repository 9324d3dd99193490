/*
 * Handles the step after a verification code has been sent to a phone number, for either the
 * unbind or the modify flow. The flow is chosen by the type extra. The screen starts a 60-tick
 * countdown that blocks resending and masks the phone number in its message. The finish button
 * only becomes enabled once the code field is non-empty. Presenter results come back through the
 * PreferenceView callbacks: one restarts the countdown, and the others post a TextHolder on RxBus
 * and close the screen.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.glide.UserSession
import app.lesson.view.PreferenceView
import app.model.entity.TextHolder
import app.presenter.PhoneBindPresenter
import app.util.AppUtils
import app.util.DisplayUtils
import app.util.StatusBarUtils
import app.bus.RxBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_send_verify_code.*

@Route(path = "/account/manage/send_code")
class SendVerifyCodeActivity : BaseRootActivity<PhoneBindPresenter>(), PreferenceView {

    // Expected values are unbind or modify; any other value makes the finish button do nothing
    // beyond toggling the keyboard.
    var type: String = ""

    var phone: String = ""

    override fun showPreferenceValue(value: String?) {
        showMessage(value)
    }

    override fun showPreferenceMessage(message: String?) {
        showMessage(message)
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
        presenter = PhoneBindPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_verify_code
    }

    // The first number shown. Each new countdown subscription counts ticks from 0 again, so every
    // run shows 59 down to 0.
    private var countdownSecond = 59

    // Guards sendCode: while true, a resend tap is ignored.
    private var isCounting = false

    var countdownSubscription: Disposable? = null

    override fun initView() {
        titleBar.setTitle("")
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = if (DisplayUtils.isLargeScreen(this)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the running countdown so its callback stops touching views after the activity
        // is gone.
        countdownSubscription?.dispose()
    }

    @SuppressLint("SetTextI18n")
    fun startCountdown() {
        rebuild_text_unbind_finish.isEnabled = false
        // stop a countdown that is still running before starting a new one
        countdownSubscription?.dispose()
        isCounting = true
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Interval ticks are 0, 1, 2 and so on, one per second. Tick 0 shows 59 and tick
                // 59 shows 0. At tick 60 the remainder is -1, so the stream is disposed, counting
                // is cleared and the resend label comes back.
                val remainder = countdownSecond - it
                if (remainder < 0) {
                    countdownSubscription?.dispose()
                    isCounting = false
                    rebuild_text_send_code.text = getString(R.string.resend_vaild_code)
                    return@subscribe
                }
                rebuild_text_send_code.text = getString(R.string.countdown_text_tips, remainder)
            }
    }

    override fun initData() {
        startCountdown()
        // Both extras are required; the !! operator throws if either is missing.
        type = intent.getStringExtra("type")!!
        phone = intent.getStringExtra("phone")!!
        // hide the middle digits of the phone number
        val replace = phone.replaceRange(3, 7, "****")
        rebuild_text_send_content.text = getString(R.string.verify_code_send, replace)
        rebuild_edit_unbind_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled for any non-empty input and disabled when the field is cleared; a null
                // sequence counts as non-empty here.
                rebuild_text_unbind_finish.isEnabled = s?.isEmpty() != true
            }
        })
    }

    @OnClick(R.id.close_iv, R.id.rebuild_text_unbind_finish, R.id.rebuild_text_send_code)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.rebuild_text_send_code -> sendCode()
            R.id.close_iv -> onBackPressed()
            R.id.rebuild_text_unbind_finish -> {
                AppUtils.toggleSoftInput(rebuild_edit_unbind_code, activity)
                when (type) {
                    "unbind" -> verifyUnbind()
                    "modify" -> {
                        code = rebuild_edit_unbind_code.text.toString()
                        presenter.sendSmsCode(code, phone)
                    }
                }
            }
        }
    }

    // Only asks the presenter to check the number. The countdown restarts when the presenter
    // answers through setPreferenceChecked.
    fun sendCode() {
        if (isCounting) return
        presenter.checkPhone(phone)
    }

    private var code = ""

    fun verifyUnbind() {
        code = rebuild_edit_unbind_code.text.toString()
        presenter.bindPhone(code, phone)
    }

    // Posts an empty TextHolder, which carries no phone number to subscribers, and then closes.
    override fun setPreferenceVisible(visible: Boolean?) {
        RxBus.getInstance().post(TextHolder(""))
        finish()
    }

    // Only a true value acts: it posts the phone number on RxBus, stores it in UserSession and
    // closes. False or null leaves the screen open.
    override fun setPreferenceEnabled(enable: Boolean?) {
        if (enable == true) {
            showMessage(getString(R.string.vaild_success))
            RxBus.getInstance().post(TextHolder(phone))
            UserSession.setUserPhone(phone)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showPreferenceTitle(title: String?) {
        showMessage(title)
        rebuild_text_unbind_finish.text = getString(R.string.done)
    }

    override fun setPreferenceChecked(checked: Boolean?) {
        startCountdown()
    }

    override fun onReload() {

    }

}
