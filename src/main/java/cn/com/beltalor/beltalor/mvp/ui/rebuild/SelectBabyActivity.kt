/*
 * Shows the signed-in account's students in a list and, when opened with the from_login extra,
 * lets a tap on a student log in as that student. initData asks the presenter for the list, and
 * showStudentList builds the adapter once over the shared students list, then refills that list on
 * later loads. A posted Note event triggers another load. A student login runs through
 * bindWeChatLogin, which stores the new tokens and requests user info, then showWeChatUser stores
 * the role, routes to the main screen and finishes.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.SelectBabyAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean
import cn.com.beltalor.beltalor.bean.rebuild.LoginResponse
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import app.glide.UserSession
import app.lesson.view.WeChatLoginView
import app.model.entity.Note
import app.presenter.UserLoginPresenter
import app.util.StatusBarUtils
import app.bus.RxBus
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_select_baby_student.*

@Route(path = "/select_baby/0")
class SelectBabyActivity : BaseRootActivity<UserLoginPresenter>(), WeChatLoginView {

    // Backing list handed to the adapter on the first load; later loads clear and refill it in
    // place rather than building a new adapter.
    private val students = mutableListOf<StudentUserBean>()

    var adapter: SelectBabyAdapter? = null

    // Read once in initView; it picks the title and decides whether tapping a student starts a
    // login.
    private var fromLogin: Boolean = false

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
        presenter = UserLoginPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_baby_student
    }

    // The tokens and account name go into UserSession before loadUserInfo is called, so that
    // request is made after the session holds the new login. A null bean stores nulls in all three
    // fields.
    override fun bindWeChatLogin(bean: LoginResponse?) {
        showContent()
        UserSession.setAccessToken(bean?.accessToken)
        UserSession.setRefreshToken(bean?.refreshToken)
        UserSession.setUserAccount(bean?.userName)
        presenter.loadUserInfo()
    }


    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white))
        StatusBarUtils.setLightStatusBar(activity, true)

        fromLogin = intent.getBooleanExtra("from_login", false)
        if (fromLogin) {
            titleBar.setTitle(getString(R.string.wechat_login_again))
        } else {
            titleBar.setTitle(getString(R.string.select_baby_student))
        }
        titleBar.leftTv.setOnClickListener {
            finish()
        }

    }

    override fun initData() {
        presenter.loadStudentList()

        // reload the student list whenever a Note event is posted
        presenter.apply {
            // The subscription is handed to the presenter through addSubscription, so its lifetime
            // follows the presenter's subscription handling rather than this activity.
            val removeNote = RxBus.getInstance().toObservable(Note::class.java).subscribe(Consumer<Note> { presenter.loadStudentList() })
            addSubscription(removeNote)
        }


    }

    // Final step of a student login: the role code is saved, then the main screen opens with
    // loginType set to wechat, and this screen closes.
    override fun showWeChatUser(userInfo: UserInfo?) {
        UserSession.setRoleCode(userInfo?.currentRoleCode)
        val bundle = Bundle().apply {
            putString("loginType", "wechat")

        }
        startARouter("/main/0", bundle)
        finish()
    }

    override fun showWeChatOpenId(openId: String?) {
        showMessage(openId)
    }

    override fun showAuthCode(code: String?) {

    }

    override fun showWeChatToken(token: String?) {

    }

    // A null list is ignored. The adapter == null check separates the first load, which builds the
    // adapter, footer and click handler, from later loads, which only replace the contents and
    // notify.
    override fun showStudentList(studentList: MutableList<StudentUserBean>?) {
        studentList?.let {
            if (adapter == null) {
                students.addAll(it)
                adapter = SelectBabyAdapter(students)
                rv_select_baby.adapter = adapter

                val footerView = View.inflate(this, R.layout.item_add_student, null)
                footerView.setOnClickListener(AddBabyClickListener)

                adapter?.addFooterView(footerView)

                // When not opened from login, a tap on a student does nothing. With from_login,
                // the tapped student's id goes to loginByStudentId behind a loading view.
                adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                    if (fromLogin) {
                        val userId = students[position].id
                        showLoading(false, "")
                        presenter.loginByStudentId(userId)
                    }
                })
            } else {
                students.clear()
                students.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }
    }


    // A single shared listener for the footer row; it opens the add-student screen with no extras.
    object AddBabyClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            startARouter("/add_baby/0", null)
        }
    }


    override fun showNickname(nickname: String?) {
        showContent()
        showMessage(nickname)
    }

    override fun showWeChatLogin(bean: LoginResponse?) {

    }

    override fun onReload() {

    }

}
