/*
 * Lets the user change their bound phone number. The current number is shown masked, the send-code
 * button is enabled only while the new-number field has text, and a click sends the typed number
 * to BindPhonePresenter.checkPhone. The presenter replies through SettingView. A true value in
 * setSoundEnabled opens the send-code screen with the typed number and type "modify". Any
 * TextHolder event posted on RxBus closes this screen.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route

import app.bus.RxBus
import app.lesson.view.SettingView
import app.presenter.BindPhonePresenter
import app.util.AppUtils
import app.util.DisplayUtils
import app.util.StatusBarUtils
import app.glide.UserSession
import app.model.entity.TextHolder

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.rebuild_activity_modify_phone.*

@Route(path = "/modify_phone/0")
class ModifyPhoneActivity : BaseRootActivity<BindPhonePresenter>(), SettingView {
    // Holds the stored number until send-code is clicked, then the typed number, which
    // setSoundEnabled forwards.
    private var phone = ""

    override fun getLayoutId(): Int {
        return 2131558716
    }

    override fun initInjector() {
        presenter = BindPhonePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        // Returns a new ContentLayout rather than one taken from the inflated layout.
        return ContentLayout(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape on large screens, portrait otherwise
        requestedOrientation = if (DisplayUtils.isLargeScreen(this)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(
            activity,
            ContextCompat.getColor(activity, 2131100572)
        )
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.setTitle(getString(2131821132))
    }

    override fun initData() {
        phone = UserSession.getUserPhone()
        // Replaces characters at indexes 3 to 6, so "12345678901" becomes "123****8901".
        val phoneMask = phone.replaceRange(3, 7, "****")
        rebuild_text_tip.text = getString(2131820756) + phoneMask + " " + getString(
            2131821134
        )
        rebuild_edit_new_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Deleting the last character gives length 0, which disables the button; any input
                // turns it back on.
                rebuild_text_send_code.isEnabled = s == null || s.length != 0
            }
        })
        // Registering the subscription with the presenter ties its lifetime to the presenter's.
        presenter.addSubscription(
            RxBus.getInstance()
                .toObservable(TextHolder::class.java)
                .subscribe(Consumer<TextHolder> {
                    finish()
                })
        )
    }

    override fun onReload() {
    }

    @OnClick(
        R.id.left_back_relative,
        R.id.rebuild_text_send_code
    )
    fun clickListener(v: View) {
        when (v.id) {
            R.id.left_back_relative -> finish()
            R.id.rebuild_text_send_code -> {
                AppUtils.toggleSoftInput(rebuild_edit_new_phone, activity)
                // The value sent for checking is the same one later passed on to the send-code
                // screen.
                phone = rebuild_edit_new_phone.text.toString()
                presenter.checkPhone(phone)
            }
        }
    }

    override fun showSettingMessage(message: String) {
        showMessage(message)
    }

    override fun setNotificationEnabled(enabled: Boolean?) {
        //not use
    }

    override fun showSettingValue(version: String) {
        //not use
    }

    override fun setSoundEnabled(enabled: Boolean?) {
        // Only true navigates; false or null does nothing.
        if (enabled == true) {
            val bundle = Bundle()
            bundle.putString("phone", phone)
            bundle.putString("type", "modify")
            startARouter("/account/manage/send_code", bundle)
        }
    }
}
