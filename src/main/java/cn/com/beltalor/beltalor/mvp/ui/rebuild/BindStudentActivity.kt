/*
 * Runs a bind-or-skip screen where the user logs in with an account and password to link it, or
 * skips straight to the main screen. A successful login goes through two steps: showWeChatProfile
 * saves the access and refresh tokens and asks the presenter for user info, then showUserProfile
 * saves the role code, opens "/main/0" with loginType "wechat", and finishes. Skip opens the same
 * route with an extra skip flag. passwordVisible tracks the password field's masking.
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
import com.alibaba.android.arouter.launcher.ARouter

import app.lesson.view.UserProfileView
import app.presenter.LoginPresenter2
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.AppUtils
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_bind_baby.*

@Route(path = "/bind_baby/0")
class BindStudentActivity : BaseRootActivity<LoginPresenter2>(), UserProfileView {
    // True while the password is shown as plain text. Only togglePasswordVisibility writes it.
    private var passwordVisible = false

    override fun initInjector() {
        presenter = LoginPresenter2()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_baby
    }

    // Returns the content view from the inflated layout, not a newly built ContentLayout.
    override fun getContentLayout(): ContentLayout {
        return content
    }

    override fun onReload() {

    }

    // A null bean only clears loading. Otherwise both tokens are stored before getUserInfo is
    // requested.
    override fun showWeChatProfile(bean: LoginResponse?) {
        showContent()
        bean?.apply {
            UserSession.setAccessToken(accessToken)
            UserSession.setRefreshToken(refreshToken)
            presenter.getUserInfo()
            // The event reads whatever account UserSession already holds, because this callback
            // writes only the two tokens.
            AnalyticsUtils.trackEvent("app_login_bind_account", hashMapOf<String, Any>().apply {
                put("userName", UserSession.getUserAccount())
            })
        }
    }

    // A null info does nothing, leaving the user on this screen. Otherwise the role code is saved
    // before navigating, and finish removes this screen from the back stack.
    override fun showUserProfile(info: UserInfo?) {
        info?.apply {
            UserSession.setRoleCode(currentRoleCode)
            ARouter.getInstance().build("/main/0").withString("loginType", "wechat").navigation()
            finish()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)
        // Hides the title bar's left text, so this title bar offers no back action.
        titleBar.leftTv.visibility = View.GONE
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

    // Switches between masked and plain text and swaps the icon text. setSelection moves the caret
    // to the end, for example to index 5 for a five-character password.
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

    @OnClick(R.id.pwdVisibleTv, R.id.accountBindTv, R.id.skipTv)
    fun clickListener(view: View) {
        when (view.id) {
            R.id.pwdVisibleTv -> {
                togglePasswordVisibility(!passwordVisible)
            }
            // The account is checked before the password, and whitespace-only input counts as
            // blank. Non-blank values go to login untrimmed.
            R.id.accountBindTv -> {
                AppUtils.toggleSoftInput(accountEd, activity)
                val userName = accountEd.text.toString()
                val pwd = pwdEd.text.toString()
                if (userName.isBlank()) {
                    showMessage(getString(R.string.please_input_mobile_number))
                    return
                } else if (pwd.isBlank()) {
                    showMessage(getString(R.string.please_input_password))
                    return
                }

                showLoading(false, "")
                presenter.login(userName, pwd)
            }
            // Skips binding: the extra boolean "skip" = true is the only difference from the route
            // opened after a successful bind.
            R.id.skipTv -> {
                ARouter.getInstance().build("/main/0").withString("loginType", "wechat").withBoolean("skip", true).navigation()
                finish()
            }
        }
    }
}
