/*
 * Lists the account's students and, when reached from login, logs in as a tapped student or binds
 * an existing account through a password dialog. initView reads the from_login extra, which
 * chooses the title and decides whether item taps do anything. initData asks the presenter for the
 * students, which arrive in showStudentList. The login callbacks write tokens and the role into
 * UserSession. They then either request user info, go on to the main screen, or post a FlagHolder
 * event and close this screen after a successful bind.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.bus.RxBus
import app.model.entity.Summary
import app.lesson.view.WeChatLoginView
import app.presenter.UserLoginPresenter
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.config.flags.FlagHolder
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse
import cn.com.beltalor.beltalor.pad.adpter.PadBabyAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLTextView
import kotlinx.android.synthetic.main.rebuild_pad_activity_select_baby.*

@Route(path = "/pad/select_baby")
class PadSelectBabyActivity : BaseRootActivity<UserLoginPresenter>(),
    WeChatLoginView {

    private var babies = mutableListOf<StudentUserBean>()
    private var adapter: PadBabyAdapter? = null

    // Read once in initView. When it is false the list is view-only and tapping a student does
    // nothing.
    private var fromLogin = false
    // Built on the first empty-view tap and then reused, so its listeners are created only once.
    private var bindDialog: Dialog? = null

    override fun initInjector() {
        presenter = UserLoginPresenter()
    }
    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_pad_activity_select_baby
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.split_color))
        StatusBarUtils.setLightStatusBar(activity, true)
        backIv.setOnClickListener {
            onBackPressed()
        }
        fromLogin = intent.getBooleanExtra("from_login", false)
        if (fromLogin) {
            rebuild_pad_title.text = getString(R.string.pad_student_bing_student)
        } else {
            rebuild_pad_title.text = getString(R.string.pad_student_list)
        }
    }

    override fun initData() {
        presenter.loadStudentList()
    }

    override fun onReload() {

    }

    // A non-null list is appended to babies and a new adapter is built over that same list. A null
    // list only notifies the existing adapter, which does nothing if none has been made yet.
    override fun showStudentList(studentList: MutableList<StudentUserBean>?) {
        if (studentList != null) {
            babies.addAll(studentList)
            adapter = PadBabyAdapter(babies)
            rebuild_pad_select_baby.adapter = adapter
            // This view shows while the list is empty, and tapping it is the only way to open the
            // bind dialog.
            val emptyView = View.inflate(this, R.layout.view_login_baby_empty, null)
            emptyView.setOnClickListener {
                showBindDialog()
            }
            adapter?.setEmptyView(emptyView)
            // Picking a student logs in only when coming from the login screen
            adapter?.setOnItemClickListener { _, _, position ->
                if (fromLogin) {
                    showLoading(false, "")
                    // babies[position] matches the tapped row because the adapter wraps this same
                    // list.
                    presenter.loginByStudentId(babies[position].id)
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showNickname(nickName: String?) {
        showContent()
        showMessage(nickName)
    }

    override fun bindWeChatLogin(wxLoginBean: LoginResponse?) {
        showContent()
        // The session is filled from the response before user info is requested; a null response
        // stores nulls.
        UserSession.setAccessToken(wxLoginBean?.accessToken)
        UserSession.setRefreshToken(wxLoginBean?.refreshToken)
        UserSession.setUserAccount(wxLoginBean?.userName)
        presenter.loadUserInfo()
        RxBus.getInstance().post(Summary())
    }

    override fun showWeChatLogin(wxLoginBean: LoginResponse?) {
        showContent()
        // A null response leaves the dialog open and keeps this screen in place.
        if (wxLoginBean != null) {
            bindDialog?.dismiss()
            showMessage(getString(R.string.bind_success))
            UserSession.setAccessToken(wxLoginBean.accessToken)
            UserSession.setRefreshToken(wxLoginBean.refreshToken)
            val map = HashMap<String, Any>()
            // The analytics event reads the account already in the session, because this branch
            // does not store a user name from the response.
            map["userName"] = UserSession.getUserAccount()
            AnalyticsUtils.trackEvent("app_bind_account", map)
            RxBus.getInstance().post(FlagHolder())
            // Finishing returns to the previous screen rather than opening the main screen.
            activity.finish()
        }
    }

    override fun showWeChatOpenId(openId: String?) {

    }

    override fun showWeChatUser(userInfo: UserInfo?) {
        // The role is saved before navigating, and finish removes this screen so pressing back
        // from the main screen does not return here.
        UserSession.setRoleCode(userInfo?.currentRoleCode)
        val bundle = Bundle()
        bundle.putString("loginType", "wechat")
        startARouter(
            "/pad/main",
            bundle
        )
        finish()
    }

    override fun showWeChatToken(accessToken: String?) {

    }

    override fun showAuthCode(sentCode: String?) {
        showMessage(sentCode)
    }

    private fun showBindDialog() {
        if (bindDialog == null) {
            bindDialog = Dialog(this, R.style.customDialogWithoutPadding)
            val view = View.inflate(this, R.layout.rebuild_pad_dialog_bind_account, null)
            val accountEd = view.findViewById<EditText>(R.id.ed_bind_account)
            val pwdEd = view.findViewById<EditText>(R.id.ed_bind_pwd)
            val bindBtn = view.findViewById<BLTextView>(R.id.btn_bing)
            view.findViewById<ImageView>(R.id.iv_cancel)!!.setOnClickListener {
                bindDialog?.dismiss()
            }
            bindBtn!!.setOnClickListener {
                // Both fields are trimmed. The account is checked first, so with both empty only
                // the account message shows.
                val account = accountEd!!.text.toString().trim()
                val password = pwdEd!!.text.toString().trim()
                when {
                    TextUtils.isEmpty(account) -> showMessage(getString(R.string.account_is_empty))
                    TextUtils.isEmpty(password) -> showMessage(getString(R.string.password_is_empty))
                    else -> {
                        showLoading(false, "")
                        presenter.loginWithPassword(account, password)
                    }
                }
            }
            bindDialog?.setContentView(view)
            bindDialog?.create()
            bindDialog?.show()
        } else {
            // Reopening shows the same dialog, with the views and listeners built above.
            bindDialog?.show()
        }
    }

}
