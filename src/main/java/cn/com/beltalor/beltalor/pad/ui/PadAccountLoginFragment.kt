/*
 * Provides the pad login screen that uses an account and a password. The login button is enabled
 * only while the account field has non-blank text. A click checks the privacy agreement and the
 * password, then passes the inputs to LoginPresenter. On success, showLoginResult saves the tokens
 * and the account and then requests user info. showUserInfo copies that profile into UserSession
 * and opens the pad main route. The account and password fields carry the submitted values from
 * the click to the success callback.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse

import com.alibaba.android.arouter.launcher.ARouter

import app.glide.UserSession
import app.lesson.view.LoginView
import app.presenter.LoginPresenter
import app.util.AppUtils
import app.util2.LanguageUtils

import kotlinx.android.synthetic.main.framgent_pad_login_account.*

class PadAccountLoginFragment : BaseRootFragment<LoginPresenter>(), LoginView {

  companion object Factory {
    fun createFragment(): PadAccountLoginFragment {
      return PadAccountLoginFragment()
    }
  }

  // Set on each login click and read later in showLoginResult.
  private var account: String = ""
  private var password: String = ""

  override fun getLayoutId(): Int {
    return R.layout.framgent_pad_login_account
  }

  override fun initViews() {
    edit_input_account.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace-only input such as "   " counts as empty, so the button stays disabled.
        val editable = s != null && !s.isBlank()
        text_pad_login.isEnabled = editable
      }
    })
  }

  @OnClick(R.id.text_pad_login)
  fun clickListener(view: View) {
    if (view.id == R.id.text_pad_login) {
      UserSession.setUserLoginType("account")
      // Hides the keyboard before any check, so it closes even when validation fails.
      AppUtils.toggleSoftInput(edit_input_account, supportActivity)
      // Requires the host to be PadLoginActivity; any other host throws ClassCastException here.
      val activity = supportActivity as PadLoginActivity
      if (!activity.isAgreeChecked()) {
        showMessage(getString(R.string.agree_privacy_policy_hint))
        return
      }
      account = edit_input_account.text.toString().trim()
      // The account is trimmed, so " bob " becomes "bob", while the password only loses its tab
      // characters, so "ab\tc" is sent as "abc".
      password = edit_input_password.text.toString().replace("\t", "")
      if (password.isBlank()) {
        showMessage(getString(R.string.password_hint))
        return
      }
      // The result and message callbacks clear this loading state by calling showContent.
      showLoading(false, "")
      presenter.login(account, password)
    }
  }

  override fun initInjector() {
  }

  override fun initData2() {
    // Creates the presenter that clickListener uses later; initInjector does not set it.
    presenter = LoginPresenter()
  }

  override fun initData() {
  }

  override fun getContentLayout(): ContentLayout {
    return ContentLayout(supportActivity)
  }

  override fun onLoginStart() {
  }

  /**
   * 登录成功返回信息
   * @param loginResponse 登录返回信息
   */
  override fun showLoginResult(loginResponse: LoginResponse) {
    showContent()
    val languageCode: String = LanguageUtils.getLanguageCode(activity)
    presenter.setLanguage(languageCode)

    UserSession.accessToken = loginResponse.accessToken
    UserSession.refreshToken = loginResponse.refreshToken
    UserSession.setUserAccount(account)
    // The password is saved only when this box is ticked, but the account is always saved.
    if (checkbox_login.isChecked) {
      UserSession.setUserPwd(password)
    }
    presenter.loadUserInfo()
  }

  override fun showUserInfo(userInfo: UserInfo?) {
    UserSession.userId = userInfo?.id
    UserSession.userName = userInfo?.name
    UserSession.nickName = userInfo?.nickname
    UserSession.roleCode = userInfo?.currentRoleCode
    // Overwrites the account saved at login with the user name from the returned info.
    UserSession.setUserAccount(userInfo?.userName)
    // Finishes the host activity after navigating, so pressing back does not return to the login
    // screen.
    ARouter.getInstance().build("/pad/main").withString("loginType", "account").navigation()
    activity?.finish()
  }

  override fun showVerificationCode(message: String?) {
    showContent()
    this.showMessage(message)
  }

  override fun showLoginMessage(message: String?) {
    showContent()
    this.showMessage(message)
  }

  override fun onLoginFailed() {
  }

  override fun onReload() {
  }
}
