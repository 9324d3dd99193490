/*
 * A personal center screen that shows the student level and the user's profile details, with rows
 * leading to other screens. On start, UserPresenter loads the user id and the user detail, and it
 * loads them again on every Summary event posted on RxBus. showUserDetailInfo fills the text views
 * and also stores birthday, phone, sex and WeChat id in UserSession for use elsewhere.
 * ButterKnife's @OnClick routes taps on the back button, avatar and rows to clickListener, which
 * opens ARouter paths.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import app.bus.RxBus
import app.glide.UserSession
import app.lesson.view.UserDetailView
import app.model.entity.Summary
import app.presenter.UserPresenter
import app.util.AnalyticsUtils
import app.util.StatusBarUtils
import io.reactivex.functions.Consumer

@Route(path = "/pad/person_center")
class PadPersonCenterActivity : BaseRootActivity<UserPresenter>(), UserDetailView {
    override fun initInjector() {
        presenter = UserPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun onReload() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_center_pad
    }

    override fun initView() {
        AnalyticsUtils.trackEvent("aie_personal_center_page", null)
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.common_status_bar_color_night))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // A null or empty level in UserSession shows as "Level 1".
        val level = if (TextUtils.isEmpty(UserSession.studentLevel)) "Level 1"
        else UserSession.studentLevel
        findViewById<TextView>(R.id.rebuild_text_current_level)!!.text = level
        presenter.loadUserId()
        presenter.loadUserDetail()
        // The subscription is passed to disposablesForLanguage, and each Summary event runs both
        // loads again.
        presenter.disposablesForLanguage(RxBus.getInstance().toObservable(Summary::class.java).subscribe(Consumer<Summary> {
            presenter.loadUserId()
            presenter.loadUserDetail()
        }))
    }

    @SuppressLint("SetTextI18n")
    override fun showUserDetailInfo(bean: UserDetailBean?) {
        // bean is asserted non-null. The nickname is shown when present, and the plain name
        // otherwise.
        if (!TextUtils.isEmpty(bean!!.nickname)) {
            findViewById<TextView>(R.id.personCenterNickNameTv)!!.text = bean.nickname
        } else {
            findViewById<TextView>(R.id.personCenterNickNameTv)!!.text = bean.name
        }
        findViewById<TextView>(R.id.personCenterUserNameTv)!!.text = bean.userName
        val birth = bean.birthday
        // Birthday, sex and WeChat id are stored in UserSession only when non-empty, so an empty
        // field keeps the cached value. The phone is always overwritten, and a null phone becomes
        // "".
        if (!TextUtils.isEmpty(birth)) {
            UserSession.userBirth = birth
        }
        findViewById<TextView>(R.id.personCenterBirthTv)!!.text =
            if (TextUtils.isEmpty(birth)) "" else birth

        UserSession.userPhone = bean.phone ?: ""

        val sex = bean.sex
        if (!TextUtils.isEmpty(sex)) {
            UserSession.userSex = sex
        }
        val wxId = bean.weiXin
        if (!TextUtils.isEmpty(wxId)) {
            UserSession.wxId = wxId
        }
    }

    override fun showUserDetailMessage(msg: String?) {
        // A null or empty message leaves the current text unchanged.
        if (!TextUtils.isEmpty(msg)) {
            findViewById<TextView>(R.id.rebuild_text_user_ipeas)!!.text = msg
        }
    }

    override fun onUserDetailEmpty() {

    }

    override fun hideUserDetail() {

    }

    @OnClick(
        R.id.backIv,
        R.id.personCenterAvatarIv,
        R.id.personInfoEditTv,
        R.id.noviceBenefitsRow,
        R.id.labRow,
        R.id.settingRow,
        R.id.orderRow
    )
    /**
     * The avatar and the edit label both open the user edit route. The lab row passes a title and
     * UserSession.oralTestUrl in a bundle to the web route.
     */
    fun clickListener(view: View) {
        when (view.id) {
            R.id.backIv -> {
                onBackPressed()
            }
            R.id.personInfoEditTv -> startARouter("/pad/user_edit", null)
            R.id.personCenterAvatarIv -> startARouter("/pad/user_edit", null)
            R.id.orderRow -> startARouter("/pad/order/list/", null)
            R.id.settingRow -> startARouter("/pad/setting", null)
            R.id.noviceBenefitsRow -> {
                startARouter("/pad/new_student_gift", null)
            }
            R.id.labRow -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.text_personal_oral))
                bundle.putString("url", UserSession.oralTestUrl)
                startARouter("/js_web/0", bundle)
            }
        }
    }
}
