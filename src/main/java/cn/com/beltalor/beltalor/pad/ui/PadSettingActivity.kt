/*
 * Builds the tablet settings screen, which shows the account, phone binding, WeChat binding,
 * language and cache rows and routes each row tap to another screen, a dialog or an action.
 * initView fills the rows from UserSession, LanguageUtils and CacheUtils, styles the agreement
 * text, and subscribes to RxBus events so the rows refresh when other screens change the data.
 * clickListener sends each bound view id to its handler. Changing the language and logging out
 * both end by finishing this activity, so later work happens in other screens. The mutable phone
 * field is shared between the bind-phone click handler and the TextHolder subscriber.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.flags.FlagHolder
import app.util2.LanguageUtils
import app.model.entity.Score
import app.model.entity.Summary
import app.model.entity.TextHolder
import app.lesson.view.ToggleView
import app.presenter.AppInitPresenter
import app.bus.RxBus
import app.glide.UserSession
import app.util.AnalyticsUtils
import app.util.AppManager
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DisplayUtils
import app.util.ResourceUtils
import app.util.ResultHolder
import app.util.SpUtils
import app.util.StatusBarUtils
import butterknife.OnClick
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.PersonCenterRowView
import cn.com.beltalor.ailearn.main.adapter.LanguageDialogAdapter
import cn.com.beltalor.ailearn.main.bean.LanguageBean
import com.valvirex.sdk.otf.NemoSDK
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnevo.common.ui.dialog.ListViewDialog
import com.pelnevo.common.ui.dialog.MessageDialog
import com.pelnevo.common.ui.pullToFresh.BaseRefreshLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer
import util.CacheUtils
import java.lang.ref.WeakReference

/**
 * Registered with ARouter under this path, so other code opens it by path rather than by class;
 * the ToggleView callbacks below have empty bodies.
 */
@Route(path = "/pad/setting")
class PadSettingActivity : BaseRootActivity<AppInitPresenter>(), ToggleView {
    companion object {
        /**
         * Used as the log tag for the agreement span indices.
         */
        var TAG = "PadSettingActivity"
    }

    /**
     * Kept mutable because the TextHolder subscriber in initView replaces it; the bind-phone click
     * reads the current value to choose between the bind and unbind routes.
     */
    private var phone = UserSession.getUserPhone()
    /**
     * Read once when the activity is constructed; nothing in this class updates it later.
     */
    private val wxId = UserSession.getWxId()

    override fun initInjector() {
        presenter = AppInitPresenter()
    }
    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun onReload() {
    }
    /**
     * Makes two bracketed parts of the agreement string tinted, underlined and clickable, each
     * opening a web page in the app's own route. Precondition: the string must contain 《 and 》, or
     * indexOf returns -1 and setSpan throws.
     */
    private fun setupAgreementText(){
        val agreement = getString(R.string.check_protrocl)
        val agreementSpan = SpannableStringBuilder(agreement)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.bg_root_color))
        val startIndex = agreement.indexOf("《")
        // The +1 makes the closing bracket part of the span. For "同意《A》和《B》", start is 2 and end
        // is 5, so the span covers 《A》.
        var endIndex = agreement.indexOf("》") +1
        agreementSpan.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        Log.d(TAG,"start = $startIndex end = $endIndex")
        agreementSpan.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                var url = ""
                // Types 1, 3 and 4 are the ones the language dialog offers for 简体中文, English and
                // 日本語. Any other value falls back to the English page.
                when(LanguageUtils.getLanguageType(activity)){
                    1 -> {
                        url = "https://www.learning-portal.example/policy.html"
                    }
                    3 -> {
                        url = "https://www.learning-portal.example/policy_en.html"
                    }
                    4 -> {
                        url = "https://www.learning-portal.example/policy_jp.html"
                    }
                    else -> {
                        url = "https://www.learning-portal.example/policy_en.html"
                    }
                }
                // Hands the chosen URL and a localized title to the page registered at /js_web/0.
                ARouter.getInstance().build("/js_web/0").withString("url",url).withString("title",getString(
                    R.string.privacy_on_agreement)).navigation()
            }

            // ClickableSpan draws the link colour by default, so this override sets both the
            // colour and the underline explicitly.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.bg_root_color)
                ds.isUnderlineText = true
            }

        }, startIndex, endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // lastIndexOf picks the final bracket pair. If the string has only one pair, both spans
        // cover the same range.
        val lastStartIndex = agreement.lastIndexOf("《")
        val lastEndIndex = agreement.lastIndexOf("》") + 1
        Log.d(TAG,"lastStart = $lastStartIndex lastEnd = $lastEndIndex")
        agreementSpan.setSpan(colorSpan, lastStartIndex, lastEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        agreementSpan.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                var url = ""
                when(LanguageUtils.getLanguageType(activity)){
                    1 -> {
                        url = "https://www.learning-portal.example/mobile/privacy_agreement.html"
                    }
                    3 -> {
                        url = "https://www.learning-portal.example/mobile/privacy_agreement_en.html"
                    }
                    4 -> {
                        url = "https://www.learning-portal.example/mobile/privacy_agreement_jp.html"
                    }
                    else -> {
                        url = "https://www.learning-portal.example/mobile/privacy_agreement_en.html"
                    }
                }
                ARouter.getInstance().build("/js_web/0").withString("url",url).withString("title",getString(R.string.about_privacy)).navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.bg_root_color)
                ds.isUnderlineText = true
            }

        }, lastStartIndex, lastEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what sends taps on the text to the ClickableSpans; without it
        // onClick never runs.
        val agreementTv = findViewById<TextView>(R.id.agreementTv)!!
        agreementTv.text = agreementSpan
        agreementTv.movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * 语言选择弹窗
     * */
    private fun showLanguageDialog(){
        val dialog = ListViewDialog(this)
        // Fixed dialog size in dp, converted to pixels for the window.
        dialog.window?.setLayout(DisplayUtils.dipToPx(560f),DisplayUtils.dipToPx(240f))
        dialog.setDialogTitle(getString(R.string.action_change_language))
        dialog.setNegativeButton(getString(R.string.dialog_txt_cancel), null)
        // The list order sets the row order in the dialog, and each entry pairs the type code
        // stored by LanguageUtils with its display name.
        var languageList = arrayListOf<LanguageBean>()
        languageList.add(LanguageBean(3,"English"))
        languageList.add(LanguageBean(1,"简体中文"))
        languageList.add(LanguageBean(4,"日本語"))
        var adapter = LanguageDialogAdapter(this,languageList)
        adapter.setItemClickListener(object : LanguageDialogAdapter.LanguageItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                var languageBean = languageList[position]
                val language = LanguageUtils.toLanguageCode(languageBean.type)
                // The chosen type is first converted to a language code and given to the
                // presenter. It is then stored locally through setLanguageType, which the name
                // lookup on the next lines depends on.
                presenter.saveLanguage(language)
                LanguageUtils.setLanguageType(activity,languageBean.type)
                val changeLanRow = findViewById<PersonCenterRowView>(R.id.changeLanRow)!!
                changeLanRow.rightTv.text = LanguageUtils.getLanguageName(activity)
                dialog.dismiss()
                // An empty FlagHolder on RxBus tells any subscribers that the language changed;
                // this screen then finishes rather than refreshing itself.
                RxBus.getInstance().post(FlagHolder())
                BaseRefreshLayout.settingUI(WeakReference(AppUtils.getApplication()))
                activity.finish()
            }
        })
        dialog.setAdapter(adapter)
        dialog.show()
    }

    /**
     * Butter Knife binds these ids to clickListener. An id not matched in the when, such as
     * rowBindWx, falls into the empty else branch.
     */
    @OnClick(R.id.backIv,R.id.padSettingAccountRowView,R.id.rowChangePwd,R.id.rowBindWx,R.id.rowBindPhone,R.id.changeLanRow,R.id.uploadLogRow,R.id.clearCacheRow,R.id.aboutUsRow,R.id.loginOutTv)
    fun clickListener(view:View){

        when(view.id){
            R.id.padSettingAccountRowView ->{
                val bundle = Bundle()
                bundle.putBoolean("from_login", false)
                startARouter("/pad/select_baby", null)
            }
            R.id.rowBindPhone ->{
                // The empty check also treats null as unbound.
                if (TextUtils.isEmpty(phone)) {
                    ARouter.getInstance().build("/pad/bind_phone").navigation()
                } else {
                    ARouter.getInstance().build("/pad/unbind_phone").navigation()
                }
            }
            R.id.loginOutTv ->{
                val builder = MessageDialog.Builder(activity)
                builder.setTitle(getString(R.string.hint))
                builder.setMessage(getString(R.string.quenue_quit_login))
                builder.setNegativeButton(getString(R.string.dialog_txt_cancel), null)
                // Logout runs only after the user confirms; cancel passes a null listener and just
                // closes the dialog.
                builder.setPositiveButton(getString(R.string.dialog_confirm_text), object : View.OnClickListener {
                    override fun onClick(view: View) {
                        logout()
                    }
                })
                builder.build().show()
            }
            R.id.uploadLogRow ->{
                // Sends the feedback log tagged with the current account, starts daily tracking
                // with a callback whose onResult body is empty, and shows the success message at
                // once without waiting for either call.
                NemoSDK.getInstance().sendFeedbackLog(UserSession.getUserAccount())
                CommonUtils.trackDaily(BoolCallback)
                showMessage(getString(R.string.send_success))
            }
            R.id.clearCacheRow ->{
                // Starts the presenter's work with this activity as the view. The size in the
                // cache row changes only when the Score subscriber below runs.
                presenter.initApp(this)
            }
            R.id.changeLanRow ->{
                showLanguageDialog()
            }
            R.id.aboutUsRow ->{
                startARouter("/about_us/0", null)
            }
            R.id.backIv -> {
                finish()
            }
            R.id.rowChangePwd -> {
                startARouter("/modify_password/0", null)
            }
            else -> {

            }
        }
    }
    /**
     * Signs the profile out of analytics, wipes SharedPreferences and the session, then closes
     * this and every activity tracked by AppManager. Only after that does it open the login route,
     * so the login screen starts with no stored user.
     */
    private fun logout() {
        MobclickAgent.onProfileSignOff()
        AnalyticsUtils.resetAnalytics()
        SpUtils.clearAll()
        UserSession.clearSession()
        finish()
        AppManager.getInstance().finishAll()
        ARouter.getInstance().build("/pad/login").navigation()
    }
    override fun initData() {
    }


    /**
     * Fills every row once from current stored values, then registers the RxBus subscriptions that
     * keep the phone, cache and account rows up to date afterward.
     */
    override fun initView() {
        AnalyticsUtils.trackEvent("aie_personal_center_setting_page", null)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarUtils.setLightStatusBar(this, true)
        setupAgreementText()
        val padSettingAccountRowView = findViewById<PersonCenterRowView>(R.id.padSettingAccountRowView)!!
        padSettingAccountRowView.rowSummaryTv.text = UserSession.getUserAccount()
        // A missing phone shows the not-bound text in the summary. A bound phone is shown in full.
        if (TextUtils.isEmpty(phone)) {
            val rowBindPhone = findViewById<PersonCenterRowView>(R.id.rowBindPhone)!!
            rowBindPhone.rowSummaryTv.text = getString(R.string.not_bind)
        } else {
            val rowBindPhone = findViewById<PersonCenterRowView>(R.id.rowBindPhone)!!
            rowBindPhone.rowSummaryTv.text = phone
        }
        // The WeChat row shows only whether an id exists, never the id itself.
        if (TextUtils.isEmpty(wxId)) {
            val rowBindWx = findViewById<PersonCenterRowView>(R.id.rowBindWx)!!
            rowBindWx.rightTv.text = getString(R.string.not_bind)
        } else {
            val rowBindWx = findViewById<PersonCenterRowView>(R.id.rowBindWx)!!
            rowBindWx.rightTv.text = getString(R.string.bind_txt)
        }
        // The right-hand text of the WeChat, language and cache rows is set to 12sp in the action
        // colour.
        val rowBindWxTv = findViewById<PersonCenterRowView>(R.id.rowBindWx)!!
        rowBindWxTv.rightTv.textSize = 12f
        val rowBindWxTV = findViewById<PersonCenterRowView>(R.id.rowBindWx)!!
        rowBindWxTV.rightTv.setTextColor(ResourceUtils.getColor(R.color.action))

        val changeLanRow = findViewById<PersonCenterRowView>(R.id.changeLanRow)!!
        changeLanRow.rightTv.text = LanguageUtils.getLanguageName(activity)
        val changeLanRowTv = findViewById<PersonCenterRowView>(R.id.changeLanRow)!!
        changeLanRowTv.rightTv.textSize = 12f
        val changeLanRowTV = findViewById<PersonCenterRowView>(R.id.changeLanRow)!!
        changeLanRowTV.rightTv.setTextColor(ResourceUtils.getColor(R.color.action))

        val clearCacheRow = findViewById<PersonCenterRowView>(R.id.clearCacheRow)!!
        // The size is computed once here and again only after a Score event.
        clearCacheRow.rightTv.text = CacheUtils.getCacheSize(activity)
        val clearCacheRowTv = findViewById<PersonCenterRowView>(R.id.clearCacheRow)!!
        clearCacheRowTv.rightTv.textSize = 12f
        val clearCacheRowTV = findViewById<PersonCenterRowView>(R.id.clearCacheRow)!!
        clearCacheRowTV.rightTv.setTextColor(ResourceUtils.getColor(R.color.action))

        // 监听绑定手机RxBus
        presenter.addSubscription(RxBus.getInstance().toObservable(TextHolder::class.java)
                .subscribe(object : Consumer<TextHolder> {
                    @Throws(Exception::class)
                    override fun accept(phoneEvent: TextHolder) {
                        // Stores the new phone before updating the row, so a later tap on
                        // rowBindPhone takes the bind or unbind route that matches the new value.
                        phone = phoneEvent.text
                        if (TextUtils.isEmpty(phone)) {
                            val rowBindPhone = findViewById<PersonCenterRowView>(R.id.rowBindPhone)!!
                            rowBindPhone.rowSummaryTv.text = getString(R.string.not_bind)
                        } else {
                            val rowBindPhone = findViewById<PersonCenterRowView>(R.id.rowBindPhone)!!
                            rowBindPhone.rowSummaryTv.text = phone
                        }
                    }
                }))
        //清除缓存 监听
        presenter.addSubscription(RxBus.getInstance().toObservable(Score::class.java)
            .subscribe(object : Consumer<Score> {
                @Throws(java.lang.Exception::class)
                override fun accept(score: Score) {
                    // Any Score event counts as a finished cache clear: the size is read again and
                    // the cleared message is shown.
                    val clearCacheRow = findViewById<PersonCenterRowView>(R.id.clearCacheRow)!!
                    clearCacheRow.rightTv.text = CacheUtils.getCacheSize(activity) // 更新缓存
                    showMessage(getString(R.string.num_clean_state)) // 清楚状态提示
                }
            }))
        //更新帐号名称
        presenter.addSubscription(RxBus.getInstance().toObservable(Summary::class.java)
            .subscribe(object : Consumer<Summary> {
                @Throws(java.lang.Exception::class)
                override fun accept(summary: Summary) {
                    // The Summary payload is not read; the account name is fetched from
                    // UserSession again.
                    val padSettingAccountRowView = findViewById<PersonCenterRowView>(R.id.padSettingAccountRowView)!!
                    padSettingAccountRowView.rowSummaryTv.text = UserSession.getUserAccount()
                }
            }))

    }

    override fun onToggleOn() {
    }

    override fun onToggleOff() {
    }

    /**
     * Passed to CommonUtils.trackDaily in the upload-log branch; its onResult ignores the boolean
     * it receives.
     */
    object BoolCallback : ResultHolder.ResultListener {
        override fun onResult(value: Boolean) {
        }
    }
    /**
     * Layout that holds every view id looked up in this activity.
     */
    override fun getLayoutId(): Int = R.layout.activity_pad_setting

}
