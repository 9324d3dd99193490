/*
 * Shows the user's bound phone number and its actions: go back, change the number, or confirm
 * unbinding in a dialog. Confirming calls presenter.checkPhone with the phone read from
 * UserSession in initData. The SettingView callbacks are where results come back:
 * setSoundEnabled(true) opens the send-code route for unbinding, and showSettingMessage shows
 * text. Any TextHolder event on RxBus closes the screen, and that subscription is stored in the
 * presenter's disposables.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.bus.RxBus
import app.glide.UserSession
import app.lesson.view.SettingView
import app.model.entity.TextHolder
import app.presenter.BindPhonePresenter
import app.util.StatusBarUtils
import io.reactivex.functions.Consumer

/**
 * 解绑手机号的界面
 */
@Route(path = "/account/manage/unbind_phone/0")
public class UnbindPhoneActivity : BaseRootActivity<BindPhonePresenter>(), SettingView {

    /**
     * Empty until initData reads it from UserSession. The dialog confirm button, the modify route
     * and the send-code route all use this value.
     */
    private var phone: String = ""

    /**
     * Shared cancel handler that only closes the dialog it was built with.
     */
    private class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    override fun initInjector() {
        presenter = BindPhonePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    private fun showUnbindDialog() {
        val dialog: Dialog = Dialog(activity)
        val dialogView: View = View.inflate(activity, R.layout.rebuild_dialog_unbind, null)
        // The dialog text is read from UserSession again here rather than from the phone field.
        dialogView.findViewById<TextView>(R.id.rebuild_unbind_dialog_content)!!.text =
            UserSession.getUserPhone()
        val cancelTextView: TextView =
            dialogView.findViewById(R.id.account_tv_unbind_dialog_cancel)!!
        cancelTextView.setOnClickListener(DismissClickListener(dialog))
        dialogView.findViewById<TextView>(R.id.account_tv_unbind_dialog_confirm)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    // The dialog is closed before the check starts, so its result can only arrive
                    // through the SettingView callbacks.
                    presenter.checkPhone(phone)
                }
            })

        dialog.setContentView(dialogView)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With outside touches disabled, only the two buttons close the dialog, although the
        // framework's default back-key cancel still applies.
        dialog.setCanceledOnTouchOutside(false)
        dialog.create()
        dialog.show()
    }

    /**
     * view_two opens the unbind dialog, layout_two acts as back, and tv_two opens the modify-phone
     * route with the current number.
     */
    @OnClick(R.id.layout_two, R.id.view_two, R.id.tv_two)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.view_two -> {
                showUnbindDialog()
            }
            R.id.layout_two -> {
                onBackPressed()
            }
            R.id.tv_two -> {
                val bundle = Bundle()
                bundle.putString("phone", phone)
                startARouter("/modify_phone/0", bundle)
            }
        }
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar)!!.setTitle("")
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun setNotificationEnabled(status: Boolean?) {
    }

    override fun setSoundEnabled(status: Boolean?) {
        // A true status continues the unbind flow on the send-code route with type "unbind". A
        // null or false status does nothing.
        if (status == true) {
            ARouter.getInstance().build("/account/manage/send_code").withString("phone", phone).withString("type", "unbind").navigation()
        }
    }

    override fun showSettingValue(value: String?) {
    }

    override fun onReload() {
    }

    override fun showSettingMessage(msg: String?) {
        showMessage(msg)
    }

    override fun initData() {
        phone = UserSession.getUserPhone()
        findViewById<TextView>(R.id.rebuild_text_bind_phone)!!.setText(phone)

        // Finishes on any TextHolder event, whatever it contains. Keeping the subscription in the
        // presenter ties its disposal to the presenter.
        presenter.addDisposable(RxBus.getInstance().toObservable(TextHolder::class.java).subscribe(object : Consumer<TextHolder?> {
            override fun accept(t: TextHolder?) {
                this@UnbindPhoneActivity.finish()
            }
        }))
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_unbind_phone_layout
    }
}
