/*
 * Shows the phone number bound to the current user and lets them either change it or start
 * unbinding it. Unbinding asks for confirmation in a dialog, then calls presenter.checkPhone. Its
 * answer comes back through the SettingView callback setSoundEnabled, which opens the send-code
 * screen with type "unbind". Any TextHolder event on RxBus closes the activity.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.bus.RxBus
import app.model.entity.TextHolder
import app.presenter.BindPhonePresenter
import app.lesson.view.SettingView
import app.glide.UserSession
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.rebuild_activity_pad_unbind_phone.*

@Route(path = "/pad/unbind_phone")
class PadUnbindPhoneActivity : BaseRootActivity<BindPhonePresenter>(), SettingView {

    // Read from UserSession in initData and reused for the check, the unbind route and the
    // change-phone route.
    private var phone = ""

    override fun initInjector() {
        presenter = BindPhonePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_unbind_phone
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }


    // Receives the checkPhone answer. Only an exact true navigates to the send-code screen; false
    // or null leave the user here.
    override fun setSoundEnabled(check: Boolean?) {

        if (check == true) {
            ARouter.getInstance().build("/account/manage/send_code")
                .withString("phone", phone)
                .withString("type", "unbind")
                .navigation()
        }
    }

    override fun setNotificationEnabled(enabled: Boolean?) {
    }


    // The dialog shows the session phone. Confirm dismisses the dialog before calling checkPhone.
    // Touches outside it are ignored, so the user must press cancel or confirm.
    private fun showUnbindDialog() {
        val dialog = Dialog(activity)
        val contentView = View.inflate(activity, R.layout.rebuild_dialog_unbind, null)

        contentView.findViewById<TextView>(R.id.rebuild_unbind_dialog_content)!!.text = UserSession.getUserPhone()

        contentView.findViewById<TextView>(R.id.rebuild_text_dialog_unbind_cancel)!!
            .setOnClickListener {
                dialog.dismiss()
            }
        contentView.findViewById<TextView>(R.id.rebuild_text_unbind_confirm)!!
            .setOnClickListener {
                dialog.dismiss()
                presenter.checkPhone(phone)
            }
        dialog.setContentView(contentView)

        // Colour 0 is fully transparent, so only the inflated layout's own background is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        dialog.setCanceledOnTouchOutside(false)
        dialog.create()
        dialog.show()
    }


    @OnClick(R.id.left_back, R.id.tv_unbind, R.id.tv_not_unbind)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.left_back -> onBackPressed()
            // The "not unbind" choice leads to the change-phone route and passes the current
            // number.
            R.id.tv_not_unbind -> {
                val bundle = Bundle()
                bundle.putString("phone", phone)
                startARouter("/modify_phone/0", bundle)
            }
            R.id.tv_unbind -> showUnbindDialog()
        }
    }

    override fun initView() {
        titleBar.setTitle("")
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.dark_blue_332D6D))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        phone = UserSession.getUserPhone()
        rebuild_text_bind_phone.text = phone

        // A TextHolder event closes this screen, for example after the unbind steps elsewhere
        // finish.
        presenter.addSubscription(
            RxBus.getInstance().toObservable(TextHolder::class.java).subscribe {
                finish()
            })
    }

    override fun showSettingMessage(msg: String?) {
        showMessage(msg)
    }

    override fun showSettingValue(v: String?) {
    }

    override fun onReload() {
    }
}
