/*
 * Shows a class's lessons for one date in a single RecyclerView, fed by CourseListPresenter, which
 * calls back showCourses or showCourseMessage. When courseType is "course" (any case), all records
 * go through groupCourses into courseEntities and ClassLessonAdapter. Otherwise only AI_LESSON
 * records go into courseBeans and AiLessonAdapter. Each adapter is created on the first load in
 * its mode, and later loads only reattach it to the same RecyclerView and notify. Reloads go
 * through the refresh layout, whose listener rereads startTime, courseType and classId, so
 * reloadCourses must set those fields before it triggers a refresh.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.AiLessonAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.ClassLessonAdapter
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.CourseEntity
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout
import app.lesson.join.MeetingLauncher
import app.lesson.view.CourseListView
import app.model2.StageBean2
import app.presenter.CourseListPresenter
import app.log.LogUtil
import app.util2.TimeUtils
import com.pelnevo.common.ui.dialog.MessageDialogs
import app.bus.RxBus

/**
 * 课程页面
 */

class RebuildScheduleListFragment :
    BaseRootFragment<CourseListPresenter>(), CourseListView {

    /**
     * Rows for ClassLessonAdapter, rebuilt from courseBeans on each "course" load; the list is
     * cleared and refilled in place, so the adapter keeps being built on the same list object.
     */
    private var courseEntities: MutableList<CourseEntity> = mutableListOf()
    private var pendingIds = mutableListOf<Long>()

    companion object {
        // Only classId goes into the arguments here; onCreate falls back to 0 and an empty string
        // for start_time and type.
        fun newInstance(classId: String): RebuildScheduleListFragment {
            return RebuildScheduleListFragment().apply {
                val bundle = Bundle().apply {
                    putString("classId", classId)
                }
                this.arguments = bundle
            }
        }
    }

    /**
     * Working list for both modes: grouped records for "course", AI_LESSON records only otherwise.
     * AiLessonAdapter is constructed on this same list object.
     */
    private var courseBeans: MutableList<RebuildCourseBean> = mutableListOf()

    private var courseType: String = ""
    private var classId: String = ""

    /**
     * Each adapter stays null until the first load in its mode; the null check in each setup
     * method chooses between a full build and a plain rebind.
     */
    private var aiLessonAdapter: AiLessonAdapter? = null
    private var classLessonAdapter: ClassLessonAdapter? = null

    /**
     * The first call builds the AI adapter and sets its layout manager, empty view and click
     * handlers. Later calls only reattach it, because the other mode may have put its own adapter
     * on the shared RecyclerView, and then notify. The handlers index into beans by position, so
     * beans must be the list the adapter shows.
     */
    private fun setupCourseAdapter(beans: List<RebuildCourseBean>) {
        if (aiLessonAdapter == null) {
            aiLessonAdapter = AiLessonAdapter(courseBeans)
            // RV setup
            val rv: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recycle_course)!!
            rv.layoutManager = LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycle_course)!!.adapter = aiLessonAdapter
            aiLessonAdapter?.setEmptyView(R.layout.layout_empty)
            aiLessonAdapter?.addChildClickViewIds(
                R.id.item_ai_bottom_view_open,
                R.id.item_ai_bottom_view_mark,
                R.id.item_ai_bottom_view_evaluation
            )
            aiLessonAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) { //调用相应方法，根据自己的需求传入参数
                    // Opening is handed to AiClassOpenHelper: onStart shows loading, onFailed
                    // restores the content and shows the message, and onLessonLoaded routes to
                    // /ai_class/1 with the lesson detail.
                    R.id.item_ai_bottom_view_open -> {
                        //点击了item内的组件会触发
                        val rebuildCourseBean = beans[position]
                        // 加入课程
                        AiClassOpenHelper.instance.openLesson(
                            presenter,
                            rebuildCourseBean,
                            object : AiClassOpenHelper.OpenListener {
                                override fun onFailed(msg: String) {
                                    showContent()
                                    showMessage(msg)
                                }

                                override fun onStart() {
                                    showLoading(false, "")
                                }

                                override fun onLessonLoaded(
                                    aiClassLessonDetail: AiClassLessonDetail,
                                    diffTime: Int
                                ) {
                                    showContent()
                                    val bundle = Bundle()

                                    // The detail takes the row's lessonId before it is serialized,
                                    // so the routed page receives it inside "data".
                                    aiClassLessonDetail.lessonId = rebuildCourseBean.lessonId
                                    bundle.putSerializable("data", aiClassLessonDetail)
                                    bundle.putInt("diffTime", 0)
                                    bundle.putString(
                                        "courseLessonId",
                                        rebuildCourseBean.courseLessonId
                                    )
                                    startARouter("/ai_class/1", bundle)
                                }

                            })
                    }
                    R.id.item_ai_bottom_view_mark -> {
                        showMessage(getString(R.string.feature_coming_soon))
                    }
                    R.id.item_ai_bottom_view_evaluation -> {
                        val rebuildCourseBean = beans[position]
                        // lessonId is a String; toLong throws NumberFormatException if it is not
                        // numeric.
                        val dialogFragment = EvaluationDialogFragment.newInstance(
                            rebuildCourseBean.lessonId.toLong(),
                            false
                        )
                        dialogFragment.setListener(object : EvaluationDialogFragment.OnFinishListener {
                            override fun onFinish() {
                                // After the rating dialog finishes, the refresh layout is asked to
                                // refresh, the same path that pull-to-refresh takes.
                                requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
                                    .autoRefreshDefault()
                            }
                        })
                        // Back presses and outside touches cannot dismiss the dialog, and it is
                        // shown only while the fragment still has a fragmentManager.
                        dialogFragment.isCancelable = false
                        val manager = fragmentManager
                        manager?.let {
                            dialogFragment.show(it, "")
                        }
                    }
                }
            }

            // If the tapped row's mark button is visible, the detail page does not open, and a tip
            // that closes itself after 2000 ms is shown instead. If the view lookup returns null,
            // the detail page opens.
            aiLessonAdapter?.setOnItemClickListener { adapter, view, position ->
                val btn_mark = adapter.getViewByPosition(position, R.id.item_ai_bottom_view_mark)
                if (btn_mark != null && btn_mark.visibility == View.VISIBLE) {
                    MessageDialogs.showAutoDismissDialog(
                        supportActivity,
                        resources.getString(R.string.dialog_title_title_tips),
                        resources.getString(R.string.feature_coming_soon),
                        2000
                    )
                } else {
                    val rebuildCourseBean = beans[position]
                    ARouter.getInstance()
                        .build("/course/detail/0")
                        .withSerializable("courseBean", rebuildCourseBean)
                        .navigation()
                }
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycle_course)!!
                .adapter = aiLessonAdapter
            aiLessonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same build-once-then-rebind pattern as setupCourseAdapter, but for the mixed list.
     * Each entity wraps a bean with view type 1 for AI_LESSON and 0 otherwise (see showCourses).
     */
    private fun setupLessonAdapter(entities: MutableList<CourseEntity>) {
        if (classLessonAdapter == null) {
            classLessonAdapter = ClassLessonAdapter(entities)
            // RV setup
            val rv: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recycle_course)!!
            rv.layoutManager = LinearLayoutManager(supportActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycle_course)!!.adapter = classLessonAdapter
            classLessonAdapter?.setEmptyView(R.layout.layout_empty)
            classLessonAdapter?.addChildClickViewIds(
                R.id.item_ai_bottom_view_open,
                R.id.item_ai_bottom_view_mark,
                R.id.item_ai_bottom_view_evaluation,
                R.id.item_ai_bottom_view_statistics
            )
            classLessonAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) { //调用相应方法，根据自己的需求传入参数
                    R.id.item_ai_bottom_view_open -> {
                        // Here only an exact, case-sensitive "AI_LESSON" type goes through
                        // AiClassOpenHelper; every other type either gets a wait tip or enters the
                        // meeting.
                        val rebuildCourseBean = entities[position].bean

                        //点击了item内的组件会触发
                        if ("AI_LESSON" == rebuildCourseBean.type) {
                            // 加入课程
                            AiClassOpenHelper.instance.openLesson(presenter,
                                rebuildCourseBean, object : AiClassOpenHelper.OpenListener {
                                    override fun onFailed(msg: String) {
                                        showContent()
                                        showMessage(msg)
                                    }

                                    override fun onStart() {
                                        showLoading(false, "")
                                    }

                                    override fun onLessonLoaded(
                                        aiClassLessonDetail: AiClassLessonDetail,
                                        diffTime: Int
                                    ) {
                                        showContent()
                                        val bundle = Bundle()
                                        aiClassLessonDetail.lessonId = rebuildCourseBean.lessonId
                                        bundle.putSerializable("data", aiClassLessonDetail)
                                        bundle.putInt("diffTime", 0)
                                        bundle.putString("courseLessonId", rebuildCourseBean.courseLessonId)
                                        startARouter("/ai_class/1", bundle)
                                    }
                                })
                        } else {
                            // Both values are compared as epoch milliseconds; endTime comes from
                            // the bean's endTime string through TimeUtils.parseGmtTime.
                            val nowTime = System.currentTimeMillis()
                            val endTime = TimeUtils.parseGmtTime(rebuildCourseBean.endTime)
                            // A non-supervisor gets only a tip for a ONTC lesson (any case) that
                            // has not reached its end time. Supervisors, ONTC lessons past their
                            // end time and every other type enter the meeting. Example: with now
                            // at 10:00 and end at 11:00, a non-supervisor gets the tip; at 11:30
                            // the meeting opens.
                            if ("ONTC" == rebuildCourseBean.type.toUpperCase()
                                && nowTime < endTime && !rebuildCourseBean.isSupervisor
                            ) {
                                // The button gets the shared no-op listener, so pressing it runs
                                // no action of its own.
                                MessageDialogs.showTipsDialogWithListener(
                                    context,
                                    resources.getString(R.string.dialog_title_title_tips),
                                    resources.getString(R.string.still_time_message),
                                    NoOpClickListener.instance
                                )
                            } else {
                                openCourse(rebuildCourseBean)
                            }
                        }

                    }
                    R.id.item_ai_bottom_view_mark -> {
                        showMessage(getString(R.string.feature_coming_soon))
                    }
                    R.id.item_ai_bottom_view_evaluation -> {
                        val rebuildCourseEntity = entities[position]
                       val rebuildCourseBean = rebuildCourseEntity.bean
                        val dialogFragment = EvaluationDialogFragment.newInstance(
                            rebuildCourseBean.lessonId.toLong(),
                            false
                        )
                        dialogFragment.setListener(object : EvaluationDialogFragment.OnFinishListener {
                            override fun onFinish() {
                                requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
                                    .autoRefreshDefault()
                            }
                        })
                        dialogFragment.isCancelable = false
                        val manager = fragmentManager
                        manager?.let {
                            dialogFragment.show(it, "")
                        }
                    }
                    // Routes to homework statistics with this fragment's classId and the row's
                    // lessonId.
                    R.id.item_ai_bottom_view_statistics -> {
                        val rebuildCourseEntity = entities[position]
                        val rebuildCourseBean = rebuildCourseEntity.bean
                        val bundle = Bundle()
                        bundle.putString("classId", classId)
                        bundle.putString("lessonId", rebuildCourseBean.lessonId)
                        startARouter("/homework/statistics",bundle)
                    }
                }
            }

            // Uses the same mark-button check as the AI list; otherwise the bean is routed to
            // /course/detail/0 through startARouter, not through ARouter directly.
            classLessonAdapter?.setOnItemClickListener { adapter, view, position ->
                val rebuildCourseEntity = entities[position]
                val rebuildCourseBean = rebuildCourseEntity.bean
                val btn_mark = adapter.getViewByPosition(position, R.id.item_ai_bottom_view_mark)
                if (btn_mark != null && btn_mark.visibility == View.VISIBLE) {
                    MessageDialogs.showAutoDismissDialog(
                        supportActivity,
                        resources.getString(R.string.dialog_title_title_tips),
                        resources.getString(R.string.feature_coming_soon),
                        2000
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("courseBean", rebuildCourseBean)
                    startARouter("/course/detail/0", bundle)
                }
            }

        } else {
            requireView().findViewById<RecyclerView>(R.id.recycle_course)!!
                .adapter = classLessonAdapter
            classLessonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Clears both lists and binds the class adapter whatever mode was active, so the list falls
     * back to its empty layout.
     */
    override fun showCourseMessage(message: String?) {
        val ly_loading: CommonRefreshLayout = requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
        ly_loading.enableRefreshMode()
        courseBeans.clear()
        courseEntities.clear()
        setupLessonAdapter(courseEntities)
    }

    /**
     * Splits records by whether type equals AI_LESSON, ignoring case, and sorts only the AI group
     * by start time. Non-AI records are appended to courseBeans in the order received, followed by
     * the AI records; the caller has already cleared courseBeans. Example: [AI 10:00, ONTC, AI
     * 09:00] becomes [ONTC, AI 09:00, AI 10:00].
     */
    private fun groupCourses(list: List<RebuildCourseBean>) {
        val courseBeanMap = mutableMapOf<Boolean, MutableList<RebuildCourseBean>>()
        list.forEach {
            val key = "AI_LESSON".equals(it.type, true)
            val value = courseBeanMap.getOrPut(key) { mutableListOf() }
            value.add(it)
        }
        val normal = mutableListOf<RebuildCourseBean>()
        val ai = mutableListOf<RebuildCourseBean>()
        LogUtil.logInfo("RebuildScheduleListFragment", "group $courseBeanMap")
        // The map's iteration order does not affect the result, because normal and ai are
        // collected separately and appended in a fixed order below.
        courseBeanMap.forEach {
            if (it.key) {
                val courseBeans: List<RebuildCourseBean> = it.value.sortedWith(StartTimeComparator())
                ai.addAll(courseBeans)
            } else {
                normal.addAll(it.value)
            }
        }
        courseBeans.addAll(normal)
        courseBeans.addAll(ai)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start_time and type default to 0 and an empty string when absent; an empty type selects
        // the AI-only mode in showCourses.
        if (arguments != null) {
            startTime = arguments!!.getLong("start_time", 0L)
            courseType = arguments!!.getString("type", "")
            classId = arguments!!.getString("classId", "")
        }
    }

    override fun onReload() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rebuild_schedule_list_fragment
    }

    override fun initData() {

    }

    override fun initData2() {
        // initViews calls presenter right away, so the presenter has to exist before it runs.
        presenter = CourseListPresenter()
    }

    override fun initInjector() {

    }

    /**
     * Loads at once with the values from onCreate. The refresh listener reads startTime,
     * courseType and classId at each refresh, so it picks up values set later by reloadCourses.
     */
    override fun initViews() {
        updateDateText()
        presenter.loadCourseList(startTime, courseType, classId)

        requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!.setOnRefreshListener {
            presenter.loadCourseList(startTime, courseType, classId)
        }
        // Any StageBean2 posted on RxBus triggers an automatic refresh; the subscription is handed
        // to the presenter through addSubscription.
        presenter.addSubscription(RxBus.getInstance().toObservable(StageBean2::class.java)
            .subscribe {
                requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
                    .autoRefreshDefault()
            })

    }

    /**
     * The selected date in epoch milliseconds; it drives both the title and every loadCourseList
     * call.
     */
    private var startTime: Long = 0L

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }


    /**
     * A null list or null records leaves both lists and both adapters unchanged; only the refresh
     * mode is re-enabled.
     */
    override fun showCourses(courseList: RebuildCourseListBean?) {
        val ly_loading: CommonRefreshLayout = requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
        ly_loading.enableRefreshMode()
        courseList?.let {
            if (it.records != null) {
                pendingIds.clear()
                courseBeans.clear()
                // courseType "course" (any case) gives the mixed list with view types; any other
                // value, including an empty one, keeps only AI_LESSON records.
                if ("course".equals(courseType, true)) {
                    groupCourses(it.records)
                    courseEntities.clear()
                    // Example: grouped beans [ONTC, AI_LESSON] become entities with view types [0,
                    // 1].
                    courseBeans.forEach { b ->
                        if ("AI_LESSON".equals(b.type, true)) {
                            courseEntities.add(CourseEntity(1, b))
                        } else {
                            courseEntities.add(CourseEntity(0, b))
                        }
                    }
                    setupLessonAdapter(courseEntities)
                } else {
                    // setup recycle view
                    courseBeans.addAll(it.records.filter {
                        "AI_LESSON".equals(
                            it.type,
                            true
                        )
                    })
                    setupCourseAdapter(courseBeans)
                }

            }
        }
    }

    /**
     * 更新标题
     */
    fun updateDateText() {
        val tv = requireView().findViewById<TextView>(R.id.courseDateTv)!!
        tv.text = TimeUtils.formatLocalTime(startTime, "MM-dd-yyyy")
    }

    /**
     * 打开课程
     */
    private fun openCourse(rebuildCourseBean: RebuildCourseBean) {
        // Meeting entry is handed to MeetingLauncher. onStarted shows an empty toast; success and
        // failure both restore the content view, and failure also shows the message.
        MeetingLauncher.getInstance().enterMeeting(context, rebuildCourseBean,
            object : MeetingLauncher.MeetingStatusCallback {
                override fun onStarted() {
                    showToast("", false)
                }

                override fun onSuccess() {

                    showContent()
                }

                override fun onFailed(message: String) {
                    showContent()
                    showMessage(message)
                }


            })
    }

    /**
     * 重新加载课程
     */
    fun reloadCourses(startTime: Long, courseType: String) {
        // The fields are set before the refresh fires because the refresh listener reads them when
        // it reloads. The title updates right away, without waiting for the result.
        this.startTime = startTime
        this.courseType = courseType
        val ly_loading = requireView().findViewById<CommonRefreshLayout>(R.id.ly_loading)!!
        ly_loading.autoRefresh(200, 200, 1f, false)
        updateDateText()
    }

}
