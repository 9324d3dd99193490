/*
 * Runs a password login screen: the user types an account and password, blank fields are rejected
 * with a prompt, and otherwise LoginPresenter2.login is called while a loading state shows. A
 * LoginResponse handed to showWeChatProfile is stored in UserSession, reported to analytics,
 * announced on RxBus with a FlagHolder, and then the screen closes. passwordVisible is the only
 * state kept here, and the eye toggle flips it.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse

import com.alibaba.android.arouter.facade.annotation.Route

import app.lesson.view.UserProfileView
import app.presenter.LoginPresenter2
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.AppUtils
import app.util.StatusBarUtils
import app.config.flags.FlagHolder
import app.bus.RxBus

import kotlinx.android.synthetic.main.activity_login_with_pwd.*

@Route(path = "/add_baby/0")
class AddBabyActivity : BaseRootActivity<LoginPresenter2>(), UserProfileView {
    // True while the password field shows plain text. Only togglePasswordVisibility writes it, and
    // the click handler reads it to decide the next state.
    private var passwordVisible = false

    // Creates the presenter that clickListener later calls login on.
    override fun initInjector() {
        presenter = LoginPresenter2()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_with_pwd
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }

    // With a null bean, only the loading state is cleared, so the screen stays open. With a bean,
    // the tokens and account are saved before trackEvent reads the account back, so the event
    // carries the name just stored.
    override fun showWeChatProfile(bean: LoginResponse?) {
        showContent()
        bean?.apply {
            // The message text comes from a raw numeric resource id rather than an R.string
            // constant.
            showMessage(getString(2131821160))
            UserSession.setRefreshToken(refreshToken)
            UserSession.setAccessToken(accessToken)
            UserSession.setUserAccount(userName)
            AnalyticsUtils.trackEvent("app_bind_account", hashMapOf<String, Any>().apply {
                put("userName", UserSession.getUserAccount())
            })
            // A new, empty FlagHolder is posted, so subscribers react to the event type rather
            // than to any data it carries.
            RxBus.getInstance().post(FlagHolder())
            // finish sits inside apply, so the activity closes only after a non-null response has
            // been saved.
            activity.finish()
        }
    }

    override fun showUserProfile(info: UserInfo?) {
    }

    // Uses dark status bar icons on a white bar, and the title bar's left text acts as a back
    // button through onBackPressed.
    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
        titleBar.setTitle(getString(R.string.login))
        titleBar.leftTv.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // 默认密码不可见
        togglePasswordVisibility(visible = false)
    }

    override fun showAvatarUrl(avatarUrl: String?) {
        showContent()
        showMessage(avatarUrl)
    }

    override fun showUserName(userName: String?) {

    }

    // Swapping the transformation method switches between masked and plain text, and the icon text
    // changes to match. setSelection then puts the caret at the end of the text, for example at
    // index 3 when "abc" is typed.
    fun togglePasswordVisibility(visible: Boolean) {
        passwordVisible = visible
        if (visible) {
            pwdEd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            pwdVisibleTv.setText(R.string.icon_password_open)
        } else {
            pwdEd.transformationMethod = PasswordTransformationMethod.getInstance()
            pwdVisibleTv.setText(R.string.icon_password_close)
        }
        pwdEd.setSelection(pwdEd.text.length)
    }

    @OnClick(R.id.pwdVisibleTv, R.id.add_baby_text)
    fun clickListener(view: View) {
        // The eye icon only flips visibility, while add_baby_text runs validation and login.
        when (view.id) {
            R.id.pwdVisibleTv -> {
                togglePasswordVisibility(!passwordVisible)
            }
            R.id.add_baby_text -> {
                AppUtils.toggleSoftInput(accountEd, activity)
                val userName = accountEd.text.toString()
                val pwd = pwdEd.text.toString()
                // The account is checked first, so if both fields are blank only the mobile number
                // prompt appears. isBlank treats whitespace-only input such as "  " as empty, but
                // non-blank values are sent as typed, untrimmed.
                if (userName.isBlank()) {
                    showMessage(getString(R.string.please_input_mobile_number))
                    return
                } else if (pwd.isBlank()) {
                    showMessage(getString(R.string.please_input_password))
                    return
                }

                // The loading state set here is cleared by showContent in the view callbacks.
                showLoading(false, "")
                presenter.login(userName, pwd)
            }
        }
    }
}
