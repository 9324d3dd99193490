/*
 * Runs the pad login screen: it embeds the account-login fragment, builds the agreement line with
 * two tappable links, and offers WeChat login by two routes. If the WeChat app is installed, a
 * SendAuth request goes out through IWXAPI, and any Titled event posted on RxBus is then taken as
 * the auth code. Otherwise the presenter fetches a sign, showSdkSign starts a QR-code auth, and
 * onAuthFinish receives the code. Both routes store the code in the shared code field and call
 * presenter.thirdPartyLogin. The presenter's WeChatBindView callbacks here then fill UserSession
 * and route by role and by how many students come back.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse
import cn.com.beltalor.beltalor.bean.rebuild.WeChatSdkSignBean
import cn.com.beltalor.beltalor.mvp.dialog.ScanWeChatDialogFragment
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.cache.CacheConfig
import app.glide.UserSession
import app.lesson.view.WeChatBindView
import app.model.entity.Titled
import app.presenter.LoginPresenter3
import app.bus.RxBus
import app.util.StatusBarUtils
import app.util2.LanguageUtils

import kotlinx.android.synthetic.main.rebuild_activity_pad_login.*

@Route(path = "/pad/login")
class PadLoginActivity : BaseRootActivity<LoginPresenter3>(), WeChatBindView, OAuthListener {
  override fun showBindError(error: String) {
    showContent()
    showMessage(error)
  }

  override fun onBindStart() {
    // Resends whatever the last auth stored in code; before any auth this is the empty string.
    presenter.wxLogin(code)
  }

  companion object {
    const val TAG = "PadLoginActivity"
  }

  override fun initInjector() {
    presenter = LoginPresenter3()
  }

  override fun getContentLayout(): ContentLayout = ContentLayout(activity)

  override fun onBindFinished() {
    showContent()
  }

  override fun onReload() {
  }

  // Stays null until initData runs; the click handler treats null like "WeChat not installed" and
  // falls back to the QR flow.
  private var wxApi: IWXAPI? = null
  // Created in initView; onDestroy checks isInitialized before detaching, so teardown does not
  // throw if initView never ran.
  private lateinit var diffDevOAuth: IDiffDevOAuth
  // Assigned only in onAuthGotQrcode; onAuthFinish dismisses it, so it expects the QR callback to
  // have come first.
  private lateinit var dialogFragment: ScanWeChatDialogFragment

  override fun getLayoutId(): Int {
    return R.layout.rebuild_activity_pad_login
  }

  // Holds the latest WeChat auth code from either login route.
  private var code: String = ""

  override fun initView() {
    StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
    StatusBarUtils.setLightStatusBar(activity, true)
    titleBar.leftTv.visibility = View.INVISIBLE
    // Adds the account fragment only when the manager holds none, so a restored fragment is not
    // added a second time after recreation.
    if (supportFragmentManager.fragments.size == 0) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fl_account_login, PadAccountLoginFragment.createFragment()).commit()
    }
    // The number text is shown only for language type 1 and removed from layout for every other
    // type.
    rebuild_text_number.visibility = if (LanguageUtils.getLanguageType(activity) == 1) View.VISIBLE else View.GONE
    diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
  }

  fun setAgreementText() {
    val text = getString(R.string.agree_protocol)
    val ss = SpannableStringBuilder(text)
    val beautiful = ForegroundColorSpan(resources.getColor(R.color.English_quotation))
    val start = text.indexOf("《")
    val end = text.indexOf("》") + 1
    ss.setSpan(beautiful, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    Log.d(TAG, "start = $start end = $end")
    ss.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {

        // Types 1, 3 and 4 pick their own page, and any other type falls back to the same page as
        // type 3.
        val url = when (LanguageUtils.getLanguageType(activity)) {
          1 -> {
            "https://www.learning-portal.example/policy.html"
          }
          3 -> {
            "https://www.learning-portal.example/policy_en.html"
          }
          4 -> {
            "https://www.learning-portal.example/policy_jp.html"
          }
          else -> {
            "https://www.learning-portal.example/policy_en.html"
          }
        }

        // Opens the in-app web route with the chosen page and the agreement title.
        ARouter.getInstance().build("/js_web/0").withString(
          "url",
          url
        ).withString(
          "title", getString(R.string.studentserviceagreement)
        ).navigation()
      }

      // Forces the link colour and underline so the span does not take the default link colour.
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = resources.getColor(R.color.English_quotation);
        ds.isUnderlineText = true
      }
    }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    val lastStart = text.lastIndexOf("《")
    val lastEnd = text.lastIndexOf("》") + 1
    Log.d(TAG, "lastStart = $lastStart lastEnd = $lastEnd")
    // Passing the same span object to setSpan again moves it to this range rather than adding a
    // copy, so the first pair keeps its colour only through its ClickableSpan's updateDrawState.
    ss.setSpan(beautiful, lastStart, lastEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    ss.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        // Same language-to-page mapping as the first link, applied to the privacy pages.
        val url = when (LanguageUtils.getLanguageType(activity)) {
          1 -> {
            "https://www.learning-portal.example/mobile/privacy_agreement.html"
          }
          3 -> {
            "https://www.learning-portal.example/mobile/privacy_agreement_en.html"
          }
          4 -> {
            "https://www.learning-portal.example/mobile/privacy_agreement_jp.html"
          }
          else -> {
            "https://www.learning-portal.example/mobile/privacy_agreement_en.html"
          }
        }


        ARouter.getInstance().build("/js_web/0").withString(
          "url",
          url
        ).withString(
          "title", getString(R.string.privacyservicesAgreement)
        ).navigation()

      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = resources.getColor(R.color.English_quotation);
        ds.isUnderlineText = true
      }
    }, lastStart, lastEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    findViewById<TextView>(R.id.text_login_agree)!!.text = ss
    // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans, so
    // neither link would react.
    findViewById<TextView>(R.id.text_login_agree)!!.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun initData() {
    wxApi = WXAPIFactory.createWXAPI(this, CacheConfig.appName, true)
    wxApi?.registerApp(CacheConfig.appName)
    setAgreementText()
    // The subscription goes to the presenter to manage. Each Titled event's title becomes the auth
    // code and starts a visitor third-party login, the same call onAuthFinish makes.
    presenter.disposablesForLanguage(
      RxBus.getInstance().toObservable(
        Titled::class.java
      ).subscribe {
        code = it.title
        showLoading(false, "")
        presenter.thirdPartyLogin(code, "weixin_open", "visitor")
      }
    )
  }

  // Goes to the main screen marked as a WeChat login and closes this screen so back does not
  // return to login.
  override fun showBindResult(message: String) {
    ARouter.getInstance().build("/pad/main").withString(
      "loginType",
      "wechat"
    ).navigation()
    finish()
  }

  override fun onBindSuccess() {

  }

  override fun showBindToken(message: String) {
    showContent()
  }

  // A null list goes straight to the main screen. One student is logged in by id, more than one
  // opens the selection screen, and an empty list opens the bind-student page.
  override fun showBindStudents(students: MutableList<StudentUserBean>?) {
    students?.let {
      if (it.size == 1) {
        presenter.loginStudent(students[0].id)
      } else if (students.size > 1) {
        ARouter.getInstance().build("/pad/select_baby").withBoolean("from_login", true).navigation()
      } else {
        startARouter("/pad/bind_student/", null)
      }
    } ?: run {
      ARouter.getInstance().build("/pad/main").withString(
        "loginType",
        "wechat"
      ).navigation()
      finish()
    }
  }

  override fun onBindCancel() {}

  override fun onBindRetry() {
    showContent()
  }

  override fun showBindMessage(message: String) {
    showMessage(message)
  }

  // With a null sign it only restores content, and no auth starts. Otherwise it starts QR auth
  // with this activity as listener, which leads to onAuthGotQrcode and onAuthFinish.
  override fun showSdkSign(wxSdk: WeChatSdkSignBean?) {
    showContent()
    wxSdk?.let {
      diffDevOAuth.auth(
        it.appId,
        "snsapi_userinfo",
        it.nonceStr,
        it.timestamp,
        it.signature,
        this
      )
    }
  }

  // Stores the tokens and account name, which are null if the response is null, before asking the
  // presenter to load user info.
  override fun showBindLogin(loginResponse: LoginResponse?) {
    UserSession.accessToken = loginResponse?.accessToken
    UserSession.refreshToken = loginResponse?.refreshToken
    UserSession.setUserAccount(loginResponse?.userName)
    presenter.loadUserInfo()
  }

  // Copies the user fields into UserSession, where a null user sets them all to null and nothing
  // navigates. The role is compared ignoring case: parent loads students, visitor opens binding,
  // and any other role goes to main.
  override fun showBoundUser(it: UserInfo?) {
    showContent()
    UserSession.userId = it?.id
    UserSession.userName = it?.name
    UserSession.nickName = it?.nickname
    UserSession.roleCode = it?.currentRoleCode
    it?.let {
      if ("parent".equals(it.currentRoleCode, true)) {
        presenter.loadStudentList()
      } else {
        if ("visitor".equals(it.currentRoleCode, true)) {
          startARouter("/pad/bind_student/", null)
        } else {
          UserSession.roleCode = it.currentRoleCode
          UserSession.setUserAccount(it.userName)
          ARouter.getInstance().build("/pad/main").withString(
            "loginType",
            "wechat"
          ).navigation()
          finish()
        }


      }
    }
  }

  // Hands the current language code to the presenter before storing tokens and loading user info.
  override fun bindWeChatAccount(loginResponse: LoginResponse?) {
    showContent()
    //保存语言
    var lan = LanguageUtils.getLanguageCode(activity)
    presenter.updateLanguage(lan)
    UserSession.accessToken = loginResponse?.accessToken
    UserSession.refreshToken = loginResponse?.refreshToken
    showLoading(false, "")
    presenter.loadUserInfo()
  }

  fun isAgreeChecked(): Boolean {
    return findViewById<CheckBox>(R.id.checkbox_agree)!!.isChecked
  }

  // A null code returns early, leaving the dialog and loading state as they were; errCode is not
  // checked.
  override fun onAuthFinish(errCode: OAuthErrCode?, code1: String?) {
    //微信登录成功回调
    if (code1 == null) return
    dialogFragment.dismiss()
    code = code1
    showLoading(false, "")
    presenter.thirdPartyLogin(code, "weixin_open", "visitor")
  }

  override fun onAuthGotQrcode(qrcodeString: String?, qrcodeImage: ByteArray?) {
    //二维码登录
    if (qrcodeImage == null) return
    dialogFragment = ScanWeChatDialogFragment.newInstance(qrcodeImage!!)
    dialogFragment.setCancelable(true)
    dialogFragment.show(supportFragmentManager, "")
  }

  override fun onQrcodeScanned() {
  }

  override fun onDestroy() {
    if (::diffDevOAuth.isInitialized) {
      diffDevOAuth.detach()
    }
    super.onDestroy()
  }

  @OnClick(
    R.id.iv_weixin_login
  )
  // Records the WeChat login type first. With an installed app it sends a SendAuth request; with
  // no app or no wxApi it falls back to the sign-then-QR flow.
  fun clickListener(view: View) {
    when (view.id) {
      R.id.iv_weixin_login -> {
        UserSession.setUserLoginType("wechat")
        wxApi?.let {
          if (it.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi?.sendReq(req)
          } else {
            showLoading(false, "")
            presenter.loadWeChatSign()
          }
        } ?: run {
          showLoading(false, "")
          presenter.loadWeChatSign()
        }

      }
    }
  }
}
