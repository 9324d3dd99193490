/*
 * Runs the tablet home screen. initInjector creates the presenter; initView sets up the status
 * bar, the course fragment and the guide background; initData starts the presenter loads and the
 * event subscriptions. Results come back through the HomeView callbacks, which fill text views,
 * place fragments and store user fields in UserSession. showLearningRecords fills the preview,
 * review and homework lists, and clickListener later passes them to the task-detail screen. Some
 * callbacks start further loads: user info leads to the level, an empty level leads to the status,
 * and a false bind status leads to the user detail and a WeChat bind dialog.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.UserInfo
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeContentBean
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord.LearningLessonRecordDTOList
import cn.com.beltalor.beltalor.bean.rebuild.StudentEntranceResultBean
import cn.com.beltalor.beltalor.bean.rebuild.UserDetailBean
import cn.com.beltalor.beltalor.bean.rebuild.UserLevel
import cn.com.beltalor.beltalor.mvp.ui.rebuild.CustomCaptureActivity
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.setGone
import cn.com.beltalor.beltalor.utils.setVisible
import cn.com.beltalor.ailearn.main.bean.VersionBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binioter.guideview.GuideBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.pelnevo.common.ui.dialog.MessageDialog
import com.umeng.analytics.MobclickAgent

import app.glide.GlideHelper
import app.glide.UserSession
import app.model.TagModel
import app.model.entity.Unit
import app.model.entity.Summary
import app.ui.util.RoundedCropTransform
import app.lesson.presenter.HomePresenterImpl
import app.lesson.contract.HomeView
import app.model2.UnitBean
import app.guide.GuidePadView
import app.bus.RxBus
import app.util.AnalyticsUtils
import app.util.UpdateChecker
import app.util.CurrentLesson
import app.util2.LanguageUtils
import app.util.PublishSession
import app.util.RefreshState
import app.util.StatusBarUtils
import app.config.flags.FlagHolder
import app.util2.TimeUtils
import app.update.UpdateManager

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.log.LogUtil

import kotlinx.android.synthetic.main.rebuild_activity_pad_main.*

@Route(path = "/pad/main")
class PadMainActivity : BaseRootActivity<HomePresenterImpl>(), HomeView {
    // Time of the last back press that showed the exit hint, in epoch milliseconds; 0 means no
    // hint has been shown yet.
    private var lastBackPressTime: Long = 0
    private val books: List<Int> = listOf(R.drawable.rebuild_ic_book_placeholder, R.drawable.rebuild_ic_book_placeholder_1)
    private val bookUrls: List<String> = listOf("https://h5.learning.example/tiger", "https://cdn.learning.example/H5/%E5%A4%A7%E8%80%81%E8%99%8E/index.html", "https://h5.learning.example/mole/")
    private val bookDetails: List<String> = listOf("The Toothless Tiger", "The Toothless Tiger", "Little Mole Digging the Tunnels")
    private val records: List<LearningLessonRecord> = ArrayList()
    // Task list for the preview card, filled by showLearningRecords. It is created as an ArrayList
    // so that the cast in clickListener holds.
    private val previewRecords: MutableList<LearningLessonRecordDTOList> = ArrayList<LearningLessonRecordDTOList>()
    // Task list for the review card, filled and used the same way as previewRecords.
    private val reviewRecords: MutableList<LearningLessonRecordDTOList> = ArrayList<LearningLessonRecordDTOList>()
    // Task list for the homework card, filled and used the same way as previewRecords.
    private val homeworkRecords: MutableList<LearningLessonRecordDTOList> = ArrayList<LearningLessonRecordDTOList>()
    // Shows the Level 1 label but, unlike showUserStatusError, does not store it in UserSession.
    override fun showUserLevelError() { // 错误也默认显示
        text_pad_main_level.setText("Level 1")
    }

    override fun showUserStatusError() { // 错误也默认显示
        UserSession.setStudentLevel("Level 1")
        text_pad_main_level.setText("Level 1")
    }

    // Creates the presenter that every load call and addDisposable below go through.
    override fun initInjector() {
        presenter = HomePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_main
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(activity)
    }

    /**
     * 跳转扫描页面
     */
    fun startScan() {
        // Opens the scanner with the custom capture screen. It reads QR codes only, makes no beep,
        // shows an empty prompt and allows rotation; the result returns in onActivityResult.
        IntentIntegrator(activity)
                .setCaptureActivity(CustomCaptureActivity::class.java)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setOrientationLocked(false)
                .setBeepEnabled(false)
                .setPrompt("")
                .initiateScan()
    }

    fun showUpdateDialog(isForce: Boolean) {
        // The flag is passed to setNotifyEnabled and the toast is turned off before the built
        // manager runs checkUpdate.
        val builder = UpdateManager.Builder(activity)
        builder.setNotifyEnabled(isForce)
        builder.setShowToast(false)
        builder.setPromptTheme(2131558474)
        builder.build().checkUpdate()
    }

    fun showCoursePage() {
        val currentWeek = TimeUtils.getDayOfYear(System.currentTimeMillis())
        // begin is the start value for the current day number. end is the start value for the day
        // number seven later, minus one millisecond, so the span stops just before that boundary.
        // For day 100, the span runs from the start of 100 to one millisecond before the start of
        // 107.
        val begin: Long = TimeUtils.yearDayStartMillis(currentWeek)
        val end: Long = TimeUtils.yearDayStartMillis(currentWeek + 7) - 1
        // The course fragment is added only while the manager holds no fragments. Any fragment
        // already attached, including one placed by showHomeContents, skips this step, so a
        // repeated call never adds a second copy.
        if (supportFragmentManager.fragments.size == 0) {
            val fragment = PadCourseFragment.newInstance(begin, end, false)
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.rebuild_fl_course, fragment)
                    .commit()
        }
    }

    @OnClick(R.id.iv_pad_main_avatar, R.id.rebuild_pad_ll_weclome, R.id.iv_pad_main_scan,
            R.id.rebuild_pad_ll_vocabulary_recite, R.id.rebuild_pad_layout_entrance_test,
            R.id.rebuild_pad_ll_class, R.id.text_pad_main_ipeas, R.id.rebuild_pad_tv_class, R.id.rebuild_pad_tv_book_store,
            R.id.rebuild_pad_tv_bookcase_all, R.id.rebuild_pad_card_preview, R.id.rebuild_pad_card_review,
            R.id.rebuild_pad_card_comment, R.id.rebuild_pad_tv_comment_num)
    // Every id in the annotation has a branch. Most branches open a screen by route path, and some
    // pass a Bundle.
    fun clickListener(v: View) {
        when (v.id) {

            R.id.iv_pad_main_scan -> startScan()
            R.id.iv_pad_main_avatar -> {
                startARouter("/pad/person_center", null)
            }
            // Students go to their course list and teachers to the class list; a user with neither
            // role gets a message. rebuild_pad_ll_class repeats the same check.
            R.id.rebuild_pad_ll_weclome -> {
                if (UserSession.isStudent()) {
                    startARouter("/pad/course_list", null)
                } else if (UserSession.isTeacher()) {
                    startARouter("/pad/class/list", null)
                } else {
                    showMessage(getString(R.string.text_no_open_class))
                }
            }
            R.id.rebuild_pad_layout_entrance_test -> {
                // Opens the entrance test in the web screen, with -1 as the lesson, stage and
                // courseware ids in the query.
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.rebuild_text_entrance_test_title))
                bundle.putString("url", "https://cdn.learning.example/H5/entrance_test/index.html?lessonId=-1&lessonStageId=-1&lessonCoursewareId=-1")
                startARouter("/js_web/0", bundle)
            }
            R.id.rebuild_pad_ll_class -> if (UserSession.isStudent()) {
                startARouter("/pad/course_list", null)
            } else if (UserSession.isTeacher()) {
                startARouter("/pad/class/list", null)
            } else {
                showMessage(getString(R.string.text_no_open_class))
            }
            R.id.rebuild_pad_ll_vocabulary_recite -> startARouter("/pad/discover/", null)
            R.id.rebuild_pad_tv_class -> startARouter("/pad/class/list", null)
            R.id.rebuild_pad_tv_comment_num -> startARouter("/pad/lesson/homework", null)
            // This acts as a home refresh. Learning records reload for students only, while the
            // counter and the entrance result reload for every user. The UnitBean event notifies
            // other subscribers.
            R.id.text_pad_main_ipeas -> {
                if (UserSession.isStudent()) {
                    presenter.loadLearningRecords()
                }
                presenter.loadStringResult()
                presenter.loadStudentEntrance()
                RxBus.getInstance().post(UnitBean())
            }
            R.id.rebuild_pad_tv_book_store -> {
                // Opens the book store page in the web screen, with the store string as its title.
                val bundle = Bundle()
                bundle.putString("url", "https://h5.learning.example")
                bundle.putString("title", getString(R.string.rebuild_window_book_store))
                startARouter("/js_web/0", bundle)
            }
            R.id.rebuild_pad_tv_bookcase_all -> startARouter("/pad/teaching_material", null)
            R.id.rebuild_pad_card_review -> {
                val bundle1 = Bundle()
                bundle1.putString("type", "review")
                // The cast succeeds because the field is created as an ArrayList, which Bundle
                // accepts as Serializable. The list is whatever showLearningRecords stored last,
                // or empty if it has not run.
                bundle1.putSerializable("list", reviewRecords as ArrayList<LearningLessonRecordDTOList>)
                startARouter("/pad/task_detail", bundle1)
            }
            R.id.rebuild_pad_card_preview -> {
                val bundle11 = Bundle()
                bundle11.putString("type", "preview")
                bundle11.putSerializable("list", previewRecords as ArrayList<LearningLessonRecordDTOList>)
                startARouter("/pad/task_detail", bundle11)
            }
            R.id.rebuild_pad_card_comment -> {
                val bundle111 = Bundle()
                bundle111.putString("type", "homework")
                bundle111.putSerializable("list", homeworkRecords as ArrayList<LearningLessonRecordDTOList>)
                startARouter("/pad/task_detail", bundle111)
            }
        }
    }

    fun showGuide() {
        val builder = GuideBuilder()
        builder.setTargetView(iv_pad_main_avatar)
        builder.setAlpha(200)
        builder.setHighTargetGraphStyle(1)
        builder.addComponent(GuidePadView())
        builder.createGuide()
                .show(this)
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN of the back key is handled. A press more than 2000 ms after the last
        // hint shows the hint again and restarts the window; a press within the window finishes
        // the activity. For example, with a hint at 10000, a press at 11500 is 1500 ms later and
        // closes the screen, while a press at 12500 is 2500 ms later and shows the hint again.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showMessage(getString(R.string.app_exit_hint))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Returning true consumes the back press, so the default back handling does not see
            // it; all other keys go to super.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showHomeContents(datas: List<HomeContentBean>?) {
        // A null or empty list leaves the current fragments in place.
        if (datas != null && datas.isNotEmpty()) {
            for (i in datas.indices) {
                val data: HomeContentBean = datas[i]
                // Items of type bookshelf, ignoring case, get a shelf fragment. Any other type
                // gets a banner fragment, whose flag is true when schemaType is course.
                val fragment = if ("bookshelf".equals(data.type, ignoreCase = true)) {
                    PadShelfFragment.newInstance(data)
                } else {
                    val courseIds = "course".equals(data.schemaType, ignoreCase = true)
                    PadBannerFragment.newInstance(data, courseIds)
                }
                // The item's position picks its container: items 0 to 3 go to the four main slots,
                // and items after the fourth are built but never attached. replace swaps out the
                // fragment the slot held, so a reload does not stack fragments.
                when (i) {
                    0 -> supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.rebuild_fl_main_1, fragment)
                            .commit()
                    1 -> supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.rebuild_fl_main_2, fragment)
                            .commit()
                    2 -> supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.rebuild_fl_main_3, fragment)
                            .commit()
                    3 -> supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.rebuild_fl_main_4, fragment)
                            .commit()
                }
            }
        }
    }

    override fun showHomeError() {}
    override fun showWeChatBindError(error: String) {
        showMessage(error)
    }

    override fun showLearningRecords(datas: List<LearningLessonRecord>?) {
        if (datas != null && datas.isNotEmpty()) {
            for (learningLessonRecord in datas) {
                // The badge shows the lessons left, with the text capped at 99+. Total 120 and
                // completed 10 give 110, shown as 99+; total 5 and completed 5 give 0, which hides
                // the badge.
                val unFinished = learningLessonRecord.totalLessonCount - learningLessonRecord.completedLessonCount
                val unFinishedText = if (unFinished > 99) "99+" else unFinished.toString()
                // Records with any other task type are ignored. For a matched type, the stored
                // list is cleared first, so a null DTO list leaves it empty instead of keeping old
                // entries. A null or empty datas keeps the previous badges and lists.
                when (learningLessonRecord.taskType) {
                    "homework" -> {
                        rebuild_pad_tv_comment_num.text = unFinishedText
                        rebuild_pad_tv_comment_num.setGone(unFinished == 0)
                        homeworkRecords.clear()
                        learningLessonRecord.learningLessonRecordDTOList?.let { homeworkRecords.addAll(it) }
                    }
                    "review" -> {
                        rebuild_pad_tv_review_num.text = unFinishedText
                        rebuild_pad_tv_review_num.setGone(unFinished == 0)
                        reviewRecords.clear()
                        learningLessonRecord.learningLessonRecordDTOList?.let { reviewRecords.addAll(it) }
                    }
                    "preview" -> {
                        rebuild_pad_tv_preview_num.text = unFinishedText
                        rebuild_pad_tv_preview_num.setGone(unFinished == 0)
                        previewRecords.clear()
                        learningLessonRecord.learningLessonRecordDTOList?.let { previewRecords.addAll(it) }
                    }
                }
            }
        }
    }

    override fun showLearningRecordsError() {

    }

    // Tracks the page event and colors the status bar with light icons. It then attaches the
    // course fragment and loads the guide background with a center crop and a rounded crop of 12.
    override fun initView() {
        AnalyticsUtils.trackEvent("aie_home_page", null)
        val bundle = intent
        var loginType: String? = null
        if (bundle != null) {
            loginType = bundle.getStringExtra("loginType")
        }

        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.app_background_color))
        StatusBarUtils.setLightStatusBar(activity, true)
        showCoursePage()
        GlideHelper.with(this)
                .load(R.drawable.rebuild_ic_home_gudie_mask_transparent)
                .transform(CenterCrop(), RoundedCropTransform(12))
                .into(rebuild_pad_bg_guide)
    }

    override fun onReload() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes the scanner did not start, and a
        // cancelled scan gives null contents; in both cases nothing happens.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val contents = result.contents
            if (contents != null) {
                // Only the text before the first slash is used as the book uuid: "abc/def" gives
                // "abc", and text without a slash is used whole.
                val splits = contents.split("/").toTypedArray()
                if (splits.isNotEmpty()) {
                    val uuid = splits[0]
                    val bundle = Bundle()
                    bundle.putString("bookUuid", uuid)
                    startARouter("/pad/scan_result", bundle)
                }
            }
        }
    }

    override fun showCurrentResources(datas: List<CurrentLearningResourceBean>?) {
        if (datas != null) {
            openInteractiveQuestion(datas)
        }
    }

    override fun showCurrentResourcesError() {}
    override fun showStringResult(str: String?) {
        // A null or empty value shows 0.
        rebuild_text_pad_main_ipeas.text = if (str != null && str.isNotEmpty()) str else "0"
    }

    override fun showStringError() {}
    override fun initData() {
        // A stored publish id is bound first; the result comes back in showBindStatus.
        if (!PublishSession.isPublishIdEmpty()) {
            presenter.bindAccount(PublishSession.getPublishId())
        }
        if (!CurrentLesson.isLessonIdEmpty()) {
            CurrentLesson.reportLessonAndReset()
        }
        if (!RefreshState.isNeedsRefresh()) {
            RefreshState.notifyAndReset()
        }
        UserSession.setInMain(true)
        // Teachers get the class module and neither the entrance test nor the task panel. Everyone
        // else gets the task panel, and the learning records and entrance state are loaded for
        // them.
        if (UserSession.isTeacher()) {
            rebuild_pad_layout_entrance_test.visibility = View.GONE
            layout_pad_teacher_module.visibility = View.VISIBLE
            GlideHelper.with(activity).load(R.drawable.rebuild_ic_pad_class_bg).transform(CenterCrop(), RoundedCropTransform(17)).into(iv_pad_class_manage_bg)
            rebuild_pad_main_task.visibility = View.GONE
        } else {
            presenter.loadLearningRecords()
            rebuild_pad_main_task.visibility = View.VISIBLE
            presenter.loadStudentEntrance()
        }

        // These four loads run for every role.
        presenter.loadCurrentResources()
        presenter.loadHomeContent()
        presenter.loadUserInfo()
        presenter.loadStringResult()
        // The version check sends the app code and the version number 52 as request parameters;
        // the result comes back in showVersion.
        val params: HashMap<String, Any> = HashMap()
        params["appCode"] = "YOUR_APP_CODE"
        params["versionNum"] = "52"
        presenter.loadVersion(params)
        // Each subscription is passed to the presenter through addDisposable. A Summary event
        // reloads the current resources.
        presenter.addDisposable(RxBus.getInstance().toObservable(Summary::class.java).subscribe {
            presenter.loadCurrentResources()
        })
        // 语言切换事件
        presenter.addDisposable(RxBus.getInstance().toObservable(FlagHolder::class.java).subscribe {
            // A FlagHolder event refreshes the app locale and then opens the /pad/main route
            // again, so the home screen opens anew with that locale.
            LogUtil.logErrorByObject(this@PadMainActivity, "ChangeLanguageEvent===")
            LanguageUtils.refreshAppLocale()
            ARouter.getInstance().build("/pad/main").navigation()
        })
        // Unit here is the imported app.model.entity.Unit, not Kotlin's Unit. Its event opens the
        // scanner.
        presenter.addDisposable(RxBus.getInstance().toObservable(Unit::class.java).subscribe {
            startScan()
        })
        // A TagModel event reloads the counter shown by showStringResult.
        presenter.addDisposable(RxBus.getInstance().toObservable(TagModel::class.java).subscribe {
            presenter.loadStringResult()
        })
    }

    override fun showUserInfo(data: UserInfo?) {
        // The guide is shown only when the launching intent carries skip set to true.
        if (intent.getBooleanExtra("skip", false)) {
            showGuide()
        }
        UserSession.setUserId(data?.id)
        // Requests the level, which comes back in showUserLevel; the request is made before the
        // fields below are stored.
        presenter.loadUserLevel()
        // The greeting uses the nickname, or the name when the nickname is null or empty.
        val name = if (data?.nickname.isNullOrEmpty()) data?.name else data?.nickname
        text_pad_main_nickname.text = "Hi,${name}"
        UserSession.setUserName(data?.name)
        UserSession.setNickName(data?.nickname)
        UserSession.setRoleCode(data?.currentRoleCode)
        UserSession.setUserAccount(data?.userName)
        // The user id is also sent to the analytics sign-in, and the analytics profile is then
        // set.
        MobclickAgent.onProfileSignIn(data?.id)
        AnalyticsUtils.setUserProfile()
    }

    override fun showUserInfoError() {}
    override fun showUserStatus(data: Boolean?) {
        // Always stores and shows Level 1, whatever the flag value.
        UserSession.setStudentLevel("Level 1")
        text_pad_main_level.text = "Level 1"
    }

    override fun showVersion(data: VersionBean?) {
        // The version result reaches UpdateChecker even when it is null. An update dialog appears
        // only for a non-null, non-latest version, and it is forced when the version is mandatory.
        UpdateChecker.getInstance().checkVersion(data)
        if (data != null) {
            if (!data.isIsLatest) {
                showUpdateDialog(data.isIsMandatory)
            }
        }
    }

    override fun showVersionError() {}

    // Stores the url of the first interactive_question resource, ignoring case, whose url is not
    // empty, and then stops. If no resource matches, the stored url is left as it was.
    fun openInteractiveQuestion(datas: List<CurrentLearningResourceBean>) {
        for (bean in datas) {
            if ("interactive_question".equals(bean.businessType, ignoreCase = true) && !TextUtils.isEmpty(bean.url)) {
                UserSession.setOralTestUrl(bean.url)
                break
            }
        }
    }

    override fun showBindStatus(status: Boolean?) {
        // Only true counts as bound. False or null loads the user detail, which may show the
        // WeChat bind dialog.
        if (status == true) {
            PublishSession.trackPublish()
        } else {
            presenter.loadUserDetail()
        }
    }

    override fun showBindError() {}
    override fun showUserLevel(data: UserLevel?) {
        // A null or empty level name falls back to loadUserStatus with the user id; both status
        // callbacks then set Level 1.
        if (data?.levelName.isNullOrEmpty()) {
            presenter.loadUserStatus(data?.userId)
        } else {
            UserSession.setStudentLevel(data?.levelName)
            text_pad_main_level.text = data?.levelName
        }
    }

    override fun showUserDetail(data: UserDetailBean?) {
        // A null detail does nothing. Without a union id, the dialog's confirm button calls
        // bindWeChat with the stored ids, and the answer comes in showWeChatBindResult; the cancel
        // button tracks an unlock. With a union id, the unlock is tracked at once.
        if (data != null) {
            if (data.wxUnionId.isNullOrEmpty() == true) {
                val dialog = MessageDialog.Builder(activity)
                dialog.setTitle(getString(R.string.bind_wechat_success))
                dialog.setMessage(getString(R.string.retry_later))
                dialog.setPositiveButton(getString(R.string.confirm)) { presenter.bindWeChat(PublishSession.getOpenId(), PublishSession.getWxUnionId()) }
                dialog.setNegativeButton(getString(R.string.cancel), DismissClickListener())
                dialog.build().show()
            } else {
                PublishSession.trackUnlock()
            }
        }
    }

    // Cancel handler for the bind dialog; all it does is track the unlock.
    class DismissClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            PublishSession.trackUnlock()
        }
    }

    override fun showUserDetailError() {}

    override fun showWeChatBindResult(success: Boolean) {
        // Success shows a message and tracks the publish; failure tracks the unlock instead.
        if (success) {
            showMessage(getString(2131821160))
            PublishSession.trackPublish()
        } else {
            PublishSession.trackUnlock()
        }
    }

    /**
     * 截止日期为空，则显示入口测试，若截止日期不为空则不显示
     */
    override fun showEntrance(datas: StudentEntranceResultBean?) {
        // A null result leaves the entrance card as it was.
        if (datas != null) {
            if (UserSession.isTeacher()) { // 老师不在此界面显示入口测试
                rebuild_pad_layout_entrance_test.setGone(true)
            } else {
                if (datas.examinationDate.isNullOrEmpty() == true) {
                    rebuild_pad_layout_entrance_test.setVisible(true)
                } else {
                    rebuild_pad_layout_entrance_test.setGone(true)
                }
            }
        }
    }

    override fun showEntranceError() {}
}
