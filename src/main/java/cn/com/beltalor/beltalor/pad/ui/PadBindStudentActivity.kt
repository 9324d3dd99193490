/*
 * Lets a user either skip straight to the pad main screen or sign in with an account and password.
 * Sign-in is a chain of presenter calls and view callbacks. The button handler checks both fields
 * and calls login. showWeChatProfile then stores the tokens and calls getUserInfo. showUserProfile
 * stores the role code, opens /pad/main and finishes this screen.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.lesson.view.UserProfileView
import app.presenter.LoginPresenter2
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.AppUtils
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_pad_bind_student.*

@Suppress("DEPRECATION")
@Route(path = "/pad/bind_student/")
class PadBindStudentActivity : BaseRootActivity<LoginPresenter2>() , UserProfileView{
    // The presenter is created here so that presenter exists before any click handler or view
    // callback uses it.
    override fun initInjector() {
        presenter = LoginPresenter2()
    }

    // ButterKnife binds both views to this one handler, which branches on the view id.
    @OnClick(R.id.skipTv, R.id.accountBindTv)
    fun clickListener(v: View) {
        when (v.id) {
            R.id.skipTv -> {
                // The skip path adds skip=true to the bundle and does not finish this activity,
                // unlike the path after sign-in.
                val bundle = Bundle()
                bundle.putString("loginType", "wechat")
                bundle.putBoolean("skip", true)
                startARouter("/pad/main", bundle)
            }
            R.id.accountBindTv -> {
                AppUtils.toggleSoftInput(accountEd, activity)
                val account = accountEd.text.toString()
                val pwd = pwdEd.text.toString()
                // isBlank treats input of only spaces as empty. The account is checked first, so
                // at most one prompt shows per tap.
                if (account.isBlank()) {
                    showMessage(getString(R.string.r_please_input_account))
                    return
                }
                if (pwd.isBlank()) {
                    showMessage(getString(R.string.r_please_input_pwd))
                    return
                }
                // The loading state stays up until showContent runs in showWeChatProfile or
                // showAvatarUrl.
                showLoading(false, "")
                presenter.login(account, pwd)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_pad_bind_student

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.date_bg2))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun onReload() {
    }

    override fun showWeChatProfile(profile: LoginResponse?) {
        showContent()
        // With a null profile the loading is hidden, but nothing is stored and the user stays on
        // this screen.
        if (profile != null) {
            UserSession.setAccessToken(profile.accessToken)
            UserSession.setRefreshToken(profile.refreshToken)
            // The tokens are written to UserSession before getUserInfo is called, so they are
            // already in the session when that request starts.
            presenter.getUserInfo()
            //埋点
            val customDataParam = HashMap<String, Any>()
            customDataParam["userName"] = UserSession.getUserAccount()
            AnalyticsUtils.trackEvent("app_login_bind_account", customDataParam)
        }
    }

    override fun showAvatarUrl(avatarUrl: String) {
        showContent()
        showMessage(avatarUrl)
    }

    override fun showUserName(userName: String) {
    }

    // A null profile does nothing, so no navigation happens and the screen stays open.
    override fun showUserProfile(profile: UserInfo?) {
        profile?.let {
            UserSession.setRoleCode(it.currentRoleCode)
            // Only loginType is passed here; the skip flag used by the skip button is not set.
            ARouter.getInstance()
                    .build("/pad/main")
                    .withString("loginType", "wechat")
                    .navigation()
            finish()
        }
    }

}
