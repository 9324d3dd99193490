/*
 * Shows one lesson's detail page on a pad: title, times, teacher, cover, vocabulary, key sentences
 * and an expandable list of course links whose resources open in viewers, players or web pages.
 * initData reads the course bean or lesson id from the intent and asks the presenter for the
 * lesson. onRebuildCourse stores the bean, starts a cover download for sharing and calls
 * bindCourseInfo, which fills the header, sets the live status and requests the course target and
 * resources. onCourseTarget and onCourseResources then fill the text, cover and link list. Tapping
 * a courseware item sets linkListIndex and resourceListIndex, which later callbacks and RxBus
 * events use to update that resource's record, completion, homework status or page.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.CourseResourceBean
import cn.com.beltalor.beltalor.bean.CourseTargetBean
import cn.com.beltalor.beltalor.bean.VideoResultBean
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.CourseDetailLinkBean
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.bean.rebuild.SaveLearningRecordParam
import cn.com.beltalor.beltalor.bean.rebuild.StudentWorkAnswerDTO
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper
import cn.com.beltalor.beltalor.pad.adpter.CourseLinkAdapter
import cn.com.beltalor.beltalor.pad.bean.CourseLinkBean
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment
import cn.com.beltalor.beltalor.utils.getGoneDrawable
import cn.com.beltalor.beltalor.utils.joinCourseTitle
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.utils.shareWXWeb
import cn.com.beltalor.beltalor.widget.CustomPopWindow

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.view.BLView

import app.util2.TimeUtils
import app.glide.GlideHelper
import app.glide.UserSession
import app.model2.ClassBean2
import app.model2.StageBean2
import app.cache.CacheConfig
import app.model.entity.Badge
import app.model.entity.Progress
import view.contract.CourseDetailView
import app.lesson.join.MeetingLauncher
import app.main.presenter.CoursePresenter
import app.bus.RxBus
import app.util.AnalyticsUtils
import app.util.AppUtils
import app.util.DisplayUtils
import app.util.GlideImageEngine
import app.util.ResourceUtils
import app.util.StatusBarUtils
import app.ui.util.SelectiveCornerTransform
import app.log.LogUtil
import com.pelnevo.common.ui.dialog.MessageDialogs

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.lang.ref.WeakReference
import java.util.Date

/**
 * Implements CourseDetailView so the presenter created in initInjector can hand lesson, target,
 * resource, flag and homework results back to this screen.
 */
@Route(path = "/pad/course_detail")
class PadCourseDetailActivity : BaseRootActivity<CoursePresenter>(), CourseDetailView {

    companion object {
        private const val TAG = "PadCourseDetailActivity"
    }

    /**
     * Bitmap passed to the WeChat share; the cover download in onRebuildCourse sets it, and
     * showSharePopup decodes a bundled image when it is still null.
     */
    private var shareCover: Bitmap? = null

    /**
     * Lesson start in epoch milliseconds, parsed in bindCourseInfo and compared with
     * System.currentTimeMillis for the live tag, status, evaluation button and ONTC check.
     */
    private var startTime = 0L

    /**
     * Lesson end in milliseconds; while it is still in the future, non-supervisors cannot enter an
     * ONTC lesson.
     */
    private var endTime = 0L

    /**
     * Kept as a field so each option's click handler can dismiss the popup it belongs to.
     */
    private var popWindow: CustomPopWindow? = null

    /**
     * Set to 1, 2 or 3 in setupLiveStatus, which also reads it to choose which cover overlays
     * show.
     */
    private var courseStatus = 0

    private var lessonId: String? = null

    private var courseLessonId: String? = null

    private var meetingId: String? = null

    /**
     * Holds the text "null" when the course has no cover URL, because toString is called on a
     * nullable value.
     */
    private var coverUrl: String = ""

    /**
     * Key words with each "///" turned into a line break, as shown in the vocabulary list.
     */
    private var vocabularyText: String = ""

    private var sentenceText: String = ""

    private var courseBean: RebuildCourseBean? = null

    /**
     * Seconds since the lesson start, set only for AI_LESSON courses; negative while the start is
     * still ahead.
     */
    private var diffTime = 0

    /**
     * Position in linkList of the link whose courseware was last tapped. Together with
     * resourceListIndex it picks the resource that later callbacks and bus events update; both
     * start at 0, so before any tap they point at the first resource of the first link.
     */
    private var linkListIndex = 0

    private var resourceListIndex = 0

    /**
     * Homework item kept between loadStudentWork and onStudentWorkAnswer so the commit page
     * receives it.
     */
    private var selectedResource: CourseResourceBean.LessonCoursewareDetailsDTOListBean? = null

    /**
     * Links with non-empty names, appended by onCourseResources and displayed through linkAdapter.
     */
    private val linkList: MutableList<CourseLinkBean> = mutableListOf()

    private var linkAdapter: CourseLinkAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_pad_course_detail

    override fun initInjector() {
        presenter = CoursePresenter()
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    /**
     * Only reveals the content view; no separate loading indicator is shown for this callback.
     */
    override fun showCourseLoading() {
        showContent()
    }

    override fun hideCourseLoading() {
    }

    override fun onCourseDone() {
    }

    override fun showCourseHint(msg: String?) {
        showMessage(msg)
    }

    override fun showCourseWarning(msg: String?) {
        showContent()
        showMessage(msg)
    }

    /**
     * Uses msg as the achievement count for the selected resource and saves a "close" learning
     * record against the lesson. msg must be integer text: toInt throws on anything else and the
     * !! throws on null.
     */
    override fun showCourseMessage(msg: String?) {
        val resourceBean = linkList[linkListIndex].list[resourceListIndex]
        val saveRecordParam = SaveLearningRecordParam()
        saveRecordParam.targetId = resourceBean.id
        saveRecordParam.targetParentId = courseBean!!.lessonId
        saveRecordParam.targetType = resourceBean.sourceType
        saveRecordParam.achievementCount = msg?.toInt()!!
        saveRecordParam.totalAchievement = 1
        saveRecordParam.actionType = "close"

        presenter.saveLearningRecord(saveRecordParam)
    }

    /**
     * Hands the course to AiClassOpenHelper and shows loading while it works. On success the
     * lesson detail's lessonId is overwritten from courseBean, and then the detail, its diffTime
     * and courseLessonId are passed to the AI class page.
     */
    private fun openAiClassLesson() {
        val helper = AiClassOpenHelper.instance
        helper.openLesson(presenter, courseBean!!, object : AiClassOpenHelper.OpenListener {
            override fun onLessonLoaded(data: AiClassLessonDetail, diffTime: Int) {
                showContent()

                val bundle = Bundle()
                data.lessonId = courseBean!!.lessonId
                bundle.putSerializable("data", data)
                bundle.putInt("diffTime", diffTime)
                bundle.putString("courseLessonId", courseBean!!.courseLessonId)
                startARouter("/ai_class/2", bundle)
            }

            override fun onStart() {
                showLoading(false, "")
            }

            override fun onFailed(msg: String) {
                showContent()
                showMessage(msg)
            }

        })
    }

    /**
     * An ONTC course (case-insensitive) started by a non-supervisor before endTime only gets a tip
     * dialog and stops. Supervisors, other types, and any attempt after the end enter the meeting
     * through MeetingLauncher.
     */
    private fun startCourseClass() {
        val currentMillis = System.currentTimeMillis();
        if ("ONTC".equals(courseBean!!.type.uppercase())) {
            if (currentMillis < endTime) {
                if (!courseBean?.isSupervisor!!) {
                    MessageDialogs.showTipsDialogWithListener(
                        activity,
                        resources.getString(R.string.hint),
                        resources.getString(R.string.hint_ontc_recorded),
                        NoOpClickListener
                    );

                    return
                }
            }
        }

        // Both onFailed and onSuccess restore the content view; only a failure also shows the
        // message.
        MeetingLauncher.getInstance()
            .enterMeeting(this, courseBean, object :
                MeetingLauncher.MeetingStatusCallback {
                override fun onStarted() {
                    showToast("", false)
                }

                override fun onFailed(message: String) {
                    showContent()
                    showMessage(message)
                }

                override fun onSuccess() {
                    showContent()
                }
            })
    }

    /**
     * Fills the header from courseBean and requests the target and resources. The ids are copied
     * first because the presenter calls at the end pass them, and startTime and endTime are parsed
     * before setupLiveStatus, which reads them.
     */
    private fun bindCourseInfo() {
        lessonId = courseBean?.lessonId
        courseLessonId = courseBean?.courseLessonId
        meetingId = courseBean?.meetingId

        val nameTV = findViewById<TextView>(R.id.rebuild_pad_text_course_name)!!
        nameTV.text = courseBean?.lessonName

        startTime = TimeUtils.parseGmtTime(courseBean?.startTime)
        endTime = TimeUtils.parseGmtTime(courseBean?.endTime)

        // AI lessons hide the live tag and leave the time labels alone. Other lessons show "HH:mm
        // /" and " HH:mm", which read together as 09:00 / 10:00. They keep the tag visible only
        // while now lies between start and end inclusive; INVISIBLE keeps its space in the layout.
        if ("AI_LESSON".equals(courseBean?.type, true)) {
            val liveTag = findViewById<ImageView>(R.id.rebuild_pad_iv_live_tag)!!
            liveTag.visibility = View.GONE
        } else {
            val tvStartTime = findViewById<TextView>(R.id.rebuild_pad_text_course_start)!!
            tvStartTime.text = TimeUtils.formatLocalTime(startTime, "HH:mm") + " /"

            val tvEndTime = findViewById<TextView>(R.id.rebuild_pad_text_course_end)!!
            tvEndTime.text = " " + TimeUtils.formatLocalTime(endTime, "HH:mm")

            val now = Date().time
            val liveTag = findViewById<ImageView>(R.id.rebuild_pad_iv_live_tag)!!
            liveTag.visibility = if (startTime > now || endTime < now) View.INVISIBLE else View.VISIBLE
        }

        setupLiveStatus()

        val teacherTV = findViewById<TextView>(R.id.rebuild_pad_text_teacher)!!
        teacherTV.text = courseBean?.foreignTeacherName

        val teacherIV = findViewById<ImageView>(R.id.rebuild_pad_iv_teacher)!!
        GlideHelper.with(this)
            .load(if (courseBean?.foreignTeacherPhotoUrl == null) "" else courseBean?.foreignTeacherPhotoUrl)
            .placeholder(R.mipmap.icon_tea_defult)
            .error(R.mipmap.icon_tea_defult)
            .centerCrop()
            .into(teacherIV)

        // Shows loading again while the target and resource requests below run; onCourseTarget and
        // onCourseResources both call showContent.
        showLoading(false, "")

        // With no courseLessonId the cover gets a bundled image here; onCourseTarget loads the
        // target's cover into the same view if it runs.
        if (courseLessonId.isNullOrEmpty()) {
            val cover = findViewById<ImageView>(R.id.rebuild_pad_iv_course_cover)!!
            GlideHelper.with(this)
                .load(R.mipmap.student_pad_low_grade_ai_course_ie_link)
                .transform(
                    CenterCrop(),
                    SelectiveCornerTransform(15, true, true, false, false)
                )
                .into(cover)
        }

        // The evaluate button's visibility is only set for unevaluated lessons. An AI lesson hides
        // it only when its start is still ahead and on another day. Other lessons show it once at
        // most ten minutes remain before the end, and also after the end, when delta is negative.
        if ("not_evaluated".equals(courseBean?.isEvaluated, true)) { // 未评价
            val tvEvaluate = findViewById<ImageView>(R.id.rebuild_pad_iv_evaluate)!!
            when(courseBean?.type?.uppercase()) {
                "AI_LESSON" -> {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime < startTime && !TimeUtils.isSameDay(currentTime, startTime)) {
                        tvEvaluate.visibility = View.GONE
                    } else {
                        tvEvaluate.visibility = View.VISIBLE
                    }
                }

                else -> {
                    val delta = endTime - System.currentTimeMillis()
                    // Ending 5 minutes from now gives 300000, which is at most 600000, so the
                    // button shows; ending 20 minutes from now gives 1200000, so it hides.
                    if (delta <= 10 * 60 * 1000L) { // 10 min
                        tvEvaluate.visibility = View.VISIBLE
                    } else {
                        tvEvaluate.visibility = View.GONE
                    }
                }
            }
        }

        // The click handler is set whether or not the button is visible, and lessonId must be
        // numeric text for toLong. After a finished evaluation the button hides and a StageBean2
        // is posted on RxBus.
        findViewById<ImageView>(R.id.rebuild_pad_iv_evaluate)!!.setOnClickListener {
            val dialog = EvaluationDialogFragment.newInstance(courseBean?.lessonId!!.toLong(), true)
            dialog.setListener(object : EvaluationDialogFragment.OnFinishListener {
                override fun onFinish() {
                    val tvEvaluate = findViewById<ImageView>(R.id.rebuild_pad_iv_evaluate)!!
                    tvEvaluate.visibility = View.GONE
                    RxBus.getInstance().post(StageBean2())
                }
            })
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "")
        }

        presenter.loadCourseTarget(courseLessonId)
        presenter.loadResources(lessonId, meetingId)
    }

    /**
     * Creates the adapter over linkList only on the first call; later calls just refresh it after
     * onCourseResources has appended links.
     */
    private fun setupLinkAdapter() {
        if (linkAdapter == null) {
            linkAdapter = CourseLinkAdapter(linkList)
            val rvLinks = findViewById<RecyclerView>(R.id.rebuild_pad_rv_course_link)!!
            rvLinks.adapter = linkAdapter

            // Tapping a link flips its expanded flag and redraws the whole list.
            linkAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                val linkBean = linkList[position]
                linkList[position].isExpanded = !(linkBean.isExpanded)
                linkAdapter?.notifyDataSetChanged()
            })

            // Stores which link and resource were tapped before opening it, so results that arrive
            // later (records, flags, homework, bus events) apply to this resource.
            linkAdapter?.setOnCoursewareClickListener { linkIndex, resourceIndex, category, item ->
                linkListIndex = linkIndex
                resourceListIndex = resourceIndex
                openCourseware(category, item)
            }
        } else {
            linkAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Status from the lesson times, with CacheConfig.cacheExpiryMs as the threshold. A start
     * closer than the threshold with the end not yet reached gives 2, a start farther than the
     * threshold gives 1, and anything else gives 3. That includes a lesson already ended or one
     * starting exactly the threshold away.
     */
    private fun setupLiveStatus() {
        val currentTime = System.currentTimeMillis()

        courseStatus = if (startTime - currentTime < CacheConfig.cacheExpiryMs && currentTime < endTime) {
            2
        } else if (startTime - currentTime > CacheConfig.cacheExpiryMs) {
            1
        } else {
            3
        }

        // AI lessons always count as status 2, so their play button shows at any time; diffTime is
        // computed here from the current time.
        if ("AI_LESSON".equals(courseBean!!.type, true)) {
            diffTime = ((System.currentTimeMillis() - startTime).toInt()) / 1000
            Log.d("CourseDetailActivity", "initEventAndData: diffTime $diffTime")
            courseStatus = 2
        }

        // 1 shows the tip over the shaded cover, 2 shows the play button over it, and 3 shows the
        // plain cover.
        when (courseStatus) {
            1 -> {
                findViewById<TextView>(R.id.lessonStatusTipTv)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.lessonLivePlayIv)!!.visibility = View.GONE
                findViewById<BLView>(R.id.coverShadowView)!!.visibility = View.VISIBLE
            }

            2 -> {
                findViewById<TextView>(R.id.lessonStatusTipTv)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.lessonLivePlayIv)!!.visibility = View.VISIBLE
                findViewById<BLView>(R.id.coverShadowView)!!.visibility = View.VISIBLE
            }

            else -> {
                findViewById<TextView>(R.id.lessonStatusTipTv)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.lessonLivePlayIv)!!.visibility = View.GONE
                findViewById<BLView>(R.id.coverShadowView)!!.visibility = View.GONE
            }
        }

        // The play button routes by type: AI_LESSON opens the AI class, and every other type goes
        // through startCourseClass and its ONTC rule.
        findViewById<ImageView>(R.id.lessonLivePlayIv)!!.setOnClickListener {
            if ("AI_LESSON".equals(courseBean!!.type, true)) {
                openAiClassLesson()
            } else {
                startCourseClass()
            }
        }

        findViewById<ImageView>(R.id.iv_pad_share)!!.setOnClickListener {
            showSharePopup()
        }
    }

    /**
     * Builds a 366×190 dp centred popup with a dimmed background, two share options and a cancel
     * button. Each share sends liveHls as the web link and a subtitle built by joinCourseTitle
     * from the time range and the customer, school and class names.
     */
    private fun showSharePopup() {

        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_share_layout, null)
        val builder = CustomPopWindow.PopupWindowBuilder(this)
        builder.setContentView(contentView)
        builder.setDimBackground(true)
        builder.setDimAmount(0.6f)
        builder.setSize(DisplayUtils.dipToPx(366f), DisplayUtils.dipToPx(190f))
        builder.setCustomBackground(true)
        builder.setOutsideTouchable(true)
        popWindow = builder.create()
        popWindow?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)

        // Falls back to a bundled bitmap when the cover download has not set one yet, so
        // shareCover!! in the handlers below has a value.
        if (shareCover == null) {
            shareCover = BitmapFactory.decodeResource(resources, R.mipmap.icon_course_map)
        }

        contentView.findViewById<View>(R.id.ll_share_friend)!!.setOnClickListener {
            val bean = courseBean!!
            // The date text takes the form yyyy-MM-dd HH:mm-HH:mm: the full start date and time,
            // then only the end time.
            val date =
                "${TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(bean.startTime), "yyyy-MM-dd HH:mm")}-${
                    TimeUtils.formatLocalTime(
                        TimeUtils.parseGmtTime(bean.endTime),
                        "HH:mm"
                    )
                }"

            // This option uses courseLessonName as the title and passes 1 as the last argument;
            // the other option passes 0.
            shareWXWeb(
                WeakReference(activity),
                bean.liveHls,
                bean.courseLessonName,
                joinCourseTitle(date, bean.customerName, bean.schoolName, bean.className),
                shareCover!!,
                1
            )

            popWindow?.dismiss()
        }

        contentView.findViewById<View>(R.id.ll_share_session)!!.setOnClickListener {
            val bean = courseBean!!
            val date =
                "${TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(bean.startTime), "yyyy-MM-dd HH:mm")}-${
                    TimeUtils.formatLocalTime(
                        TimeUtils.parseGmtTime(bean.endTime),
                        "HH:mm"
                    )
                }"


            // The title here is the on-screen course name, which onCourseTarget may have replaced
            // with the target name, rather than courseLessonName.
            shareWXWeb(
                WeakReference(activity),
                bean.liveHls,
                findViewById<TextView>(R.id.rebuild_pad_text_course_name)!!.text.toString(),
                joinCourseTitle(date, bean.customerName, bean.schoolName, bean.className),
                shareCover!!,
                0
            )

            popWindow?.dismiss()
        }

        contentView.findViewById<View>(R.id.iv_share_cancel)!!.setOnClickListener {
            popWindow?.dismiss()
        }
    }

    /**
     * Gives the cover download a place to land; the bitmap itself is taken by the request listener
     * in onRebuildCourse. As a nested class rather than an inner one, it holds no reference to the
     * activity.
     */
    private class CoverImageTarget : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            LogUtil.logInfo(TAG, "download share cover")
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    override fun initView() {
        AnalyticsUtils.trackEvent("aie_schedule_detail_page", null)

        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_F4F4F4))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    /**
     * A courseBean in the intent overrides the plain lessonId extra; the lesson is then requested
     * while the full loading view shows.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener {
            onBackPressed()
        }

        courseBean = intent.getSerializableExtra("courseBean") as? RebuildCourseBean
        lessonId = intent.getStringExtra("lessonId")
        if (courseBean != null) {
            lessonId = courseBean?.lessonId
        }

        showLoading(true, "")
        presenter.loadCourse(lessonId)

        // A Badge event marks the selected resource as waiting for review. The index pair must
        // still point into linkList, because the lookup throws otherwise.
        presenter.addSubscription(
            RxBus.getInstance()
            .toObservable(Badge::class.java)
            .subscribe { badge ->
                val resourceBean = linkList[linkListIndex].list[resourceListIndex]
                resourceBean.setHomeworkStatus("wait_review")
                linkAdapter?.notifyDataSetChanged()
            })


        // On a Progress event, requests the last page number of the selected resource within this
        // lesson; a resourceListIndex of -1 skips the request.
        presenter.addSubscription(
            RxBus.getInstance()
                .toObservable(Progress::class.java)
                .subscribe { _ ->
                    if (resourceListIndex == -1) {
                        return@subscribe
                    }
                    val resourceBean = linkList[linkListIndex].list[resourceListIndex]
                    presenter.loadLastPageNum(
                        resourceBean.id,
                        courseBean!!.lessonId
                    )
                })
    }

    /**
     * Turns each named resource into a CourseLinkBean carrying its courseware list. Resources with
     * empty names are skipped, so linkList positions need not match positions in resources.
     * Entries are appended after any already present, and a null list throws at the !!.
     */
    override fun onCourseResources(resources: List<CourseResourceBean>?) {
        showContent()

        var index = 0
        val size = resources!!.size
        while (index < size) {
            val resource = resources[index]

            val linkRebuildBean = CourseDetailLinkBean()
            linkRebuildBean.isChecked = index == 0
            linkRebuildBean.title = resource.name
            linkRebuildBean.id = resource.id

            if (!TextUtils.isEmpty(resource.name)) {
                linkList.add(
                    CourseLinkBean(
                        resource.id,
                        resource.name,
                        resource.category,
                        resource.lessonCoursewareDetailsDTOList
                    )
                )
            }

            index++
        }

        setupLinkAdapter()
    }

    override fun onCourseTarget(courseTargetBean: CourseTargetBean?) {
        showContent()

        val course = courseBean
        // The share button appears only when the course allows live sharing and WeChat is
        // installed; otherwise it keeps its layout visibility.
        if (course != null && course.isLiveAllowShare && AppUtils.isWeChatInstalled(WeakReference<Activity>(this))) {
            val shareBtn = findViewById<View>(R.id.iv_pad_share)!!
            shareBtn.visibility = View.VISIBLE
        }

        val courseNameTV = findViewById<TextView>(R.id.rebuild_pad_text_course_name)!!
        // The target name replaces the lesson name only when it is non-empty.
        if (!courseTargetBean?.name.isNullOrEmpty()) {
            courseNameTV.text = courseTargetBean?.name
        }

        if (!TextUtils.isEmpty(courseTargetBean?.keyWords)) {
            // Each "///" becomes a line break, so "apple///pear" shows as two lines.
            vocabularyText = courseTargetBean?.keyWords!!.replace("///".toRegex(), "\n")
            val tvVocabulary = findViewById<TextView>(R.id.rebuild_pad_text_vocabulary_list)!!
            tvVocabulary.text = vocabularyText
        }

        if (!TextUtils.isEmpty(courseTargetBean?.keySentences)) {
            sentenceText = courseTargetBean?.keySentences!!.replace("///".toRegex(), "\n")
            val tvSentence = findViewById<TextView>(R.id.rebuild_pad_text_sentence_list)!!
            tvSentence.text = sentenceText
        }

        // The thumbnail uses the ie_link image by default and default_zhibo for AI_LESSON. The
        // grey drawable shows until the thumbnail or the real cover arrives.
        var placeholderRes = R.mipmap.student_pad_low_grade_ai_course_ie_link
        if ("AI_LESSON".equals(courseBean?.type, true)) {
            placeholderRes = R.mipmap.default_zhibo
        }

        val cover = findViewById<ImageView>(R.id.rebuild_pad_iv_course_cover)!!
        GlideHelper.with(activity)
            .load(courseTargetBean?.lessonCoverUrl)
            .placeholder(
                getGoneDrawable(
                    R.color.color_F3F3F3, 0f, 0f,
                    DisplayUtils.dipToPx(15f).toFloat(), DisplayUtils.dipToPx(15f).toFloat()
                )
            )
            .thumbnail(
                GlideHelper.with(this)
                    .load(placeholderRes)
                    .transform(
                        CenterCrop(),
                        SelectiveCornerTransform(15, true, true, false, false)
                    )
            )
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        SelectiveCornerTransform(15, true, true, false, false)
                    )
            )
            .into(cover)

        courseTargetBean?.lessonCoverUrl.toString()

        val courseInfoTV = findViewById<TextView>(R.id.rebuild_pad_text_course_intro_content)!!
        val largeCourseInfo = StringBuilder()

        // Each non-empty part is followed by "/". Series "A", an empty course name and unit "U1"
        // build "A/U1/", which is shown as "A/U1".
        if (!courseTargetBean?.series.isNullOrEmpty()) {
            largeCourseInfo.append(courseTargetBean?.series)
            largeCourseInfo.append("/")
        }

        if (!courseTargetBean?.courseName.isNullOrEmpty()) {
            largeCourseInfo.append(courseTargetBean?.courseName)
            largeCourseInfo.append("/")
        }

        if (!courseTargetBean?.unitName.isNullOrEmpty()) {
            largeCourseInfo.append(courseTargetBean?.unitName)
            largeCourseInfo.append("/")
        }

        // Drop the trailing separator, if any part was appended
        courseInfoTV.text = if (largeCourseInfo.isNotEmpty()) largeCourseInfo.substring(0, largeCourseInfo.length - 1) else ""
    }

    /**
     * Only a true result marks the selected resource completed, refreshes the list and posts
     * ClassBean2; false or null changes nothing.
     */
    override fun onCourseFlag(success: Boolean?) {
        if (success == true) {
            val resourceBean = linkList[linkListIndex].list[resourceListIndex]
            resourceBean.setIsCompleted("completed")
            linkAdapter?.notifyDataSetChanged()
            RxBus.getInstance().post(ClassBean2())
        }
    }

    /**
     * Stores the course, starts the share-cover download and binds the page. courseBean must be
     * set before bindCourseInfo, which reads it throughout.
     */
    override fun onRebuildCourse(course: RebuildCourseBean?) { // 加载完某节课程
        showContent()

        courseBean = course

        coverUrl = course?.lessonCoverUrl.toString()

        val glideRequestListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Keeps the loaded drawable's bitmap as the share cover; returning false lets
                // Glide still hand the resource to CoverImageTarget.
                shareCover = (resource as BitmapDrawable).bitmap
                return false
            }
        }

        GlideHelper.with(this).load(coverUrl).listener(glideRequestListener)
            .into(CoverImageTarget())

        bindCourseInfo()
    }

    override fun onCourseEmpty() {
        showContent()
    }

    override fun onReload() {
    }

    /**
     * Opens one courseware item by its type. A null item or an empty type shows the
     * unsupported-resource message, as does a supported type whose required URL or video list is
     * missing.
     */
    private fun openCourseware(
        category: String?,
        coursewareDTOListBean: CourseResourceBean.LessonCoursewareDetailsDTOListBean?
    ) {
        if (coursewareDTOListBean != null) {
            val type = coursewareDTOListBean.type
            if (TextUtils.isEmpty(type)) {
                showMessage(getString(R.string.not_support_resources))
                return
            }

            // A student opening after-class homework goes through onStudentWorkAnswer instead: the
            // item is kept, the student's work is requested, and no record is saved here.
            if ("after_class_homework".equals(category, true) && UserSession.isStudent()) {
                selectedResource = coursewareDTOListBean
                presenter.loadStudentWork(
                    coursewareDTOListBean.id,
                    lessonId
                )
                return
            }

            // Record the opening of before/after-class resources
            if ("before_class".equals(category, true) || "after_class".equals(category, true)) {
                val param = SaveLearningRecordParam()
                param.targetId = coursewareDTOListBean.id
                param.targetParentId = courseBean!!.lessonId
                param.targetType = coursewareDTOListBean.sourceType
                param.achievementCount = 1
                param.totalAchievement = 1

                if ("h5".equals(type, true)) {
                    param.actionType = "open"
                }

                presenter.saveLearningRecord(param)
            }

            // Types are matched case-insensitively; an unrecognised type opens nothing and shows
            // no message.
            when (type.lowercase()) {
                "picture" -> {
                    if (!TextUtils.isEmpty(coursewareDTOListBean.url)) {
                        // A single-image list previewed from index 0.
                        val selectPhotos: MutableList<LocalMedia> = mutableListOf()
                        selectPhotos.add(LocalMedia().apply {
                            path = coursewareDTOListBean.url
                        })

                        PictureSelector.create(this).themeStyle(R.style.picture_style)
                            .isNotPreviewDownload(true) // no need to download
                            .loadImageEngine(GlideImageEngine.getInstance())
                            .openExternalPreview(0, selectPhotos)
                    } else {
                        showMessage(getString(R.string.not_support_resources))
                        return
                    }
                }

                "document" -> {
                    if (!TextUtils.isEmpty(coursewareDTOListBean.convertedUrl)) {
                        ARouter.getInstance().build("/preview/0")
                            .withString("name", coursewareDTOListBean.name)
                            .withString("path", coursewareDTOListBean.convertedUrl)
                            .navigation()
                    } else {
                        showMessage(getString(R.string.not_support_resources))
                        return
                    }
                }

                "audio" -> {
                    if (!TextUtils.isEmpty(coursewareDTOListBean.convertedUrl)) {
                        val bundle = Bundle()
                        bundle.putString("musicName", coursewareDTOListBean.name)
                        bundle.putString("musicUrl", coursewareDTOListBean.convertedUrl)
                        startARouter("/pad/music_play", bundle)
                    } else {
                        showMessage(getString(R.string.not_support_resources))
                        return
                    }
                }

                "video" -> {
                    val videoInfo = coursewareDTOListBean.videoInfo
                    if (videoInfo != null && videoInfo.size > 0) {
                        // Wraps videoInfo in a VideoResultBean and turns it into JSON with Gson,
                        // so the player page receives it as one string.
                        val videoResult = VideoResultBean()
                        videoResult.videoInfo = videoInfo
                        openVideoPage(
                            Gson().toJson(videoResult),
                            coursewareDTOListBean.name
                        )
                    } else {
                        showMessage(getString(R.string.not_support_resources))
                        return
                    }
                }

                "h5" -> {
                    val h5Url = coursewareDTOListBean.convertedUrl
                    val h5Name = coursewareDTOListBean.name
                    if (!TextUtils.isEmpty(h5Url)) {
                        ARouter.getInstance()
                            .build("/js_web/0")
                            .withString("url", h5Url)
                            .withString("title", h5Name)
                            .withString("lessonStageId", linkList[linkListIndex].id)
                            .navigation()
                    } else {
                        showMessage(getString(R.string.not_support_resources))
                        return
                    }
                }

                else -> {
                }
            }
        } else {
            showMessage(getString(R.string.not_support_resources))
            return
        }
    }

    private fun openVideoPage(videoResult: String, lessonName: String) {
        val bundle = Bundle()
        bundle.putString("videoResult", videoResult)
        bundle.putString("lessonName", lessonName)
        startARouter("/video_play/0", bundle)
    }

    /**
     * A null answer is ignored. A "reviewed" status opens the review page with the lesson and
     * courseware ids. Any other status opens the commit page and adds the stage id and the
     * selectedResource stored in openCourseware.
     */
    override fun onStudentWorkAnswer(answerDTO: StudentWorkAnswerDTO?) {
        if (answerDTO != null) {
            if ("reviewed".equals(answerDTO.status, true)) { // 已批阅
                val bundle = Bundle()
                bundle.putString("lessonId", lessonId)
                bundle.putString("lessonCoursewareId", answerDTO.lessonCoursewareId.toString())
                startARouter("/pad/review/work", bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("lessonId", lessonId)
                bundle.putString("lessonCoursewareId", answerDTO.lessonCoursewareId.toString())
                bundle.putString("lessonStageId", linkList[linkListIndex].id)
                bundle.putSerializable("info", selectedResource)
                startARouter("/pad/commit/work", bundle)
            }
        }
    }

    /**
     * Passed to the ONTC tip dialog; its click does nothing.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }
}
