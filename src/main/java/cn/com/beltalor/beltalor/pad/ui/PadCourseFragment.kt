/*
 * Shows a pad course list in one of two modes: a time-window list for startTime to endTime, or a
 * history list that pages ten courses at a time using the last shown lessonId as a cursor. Each
 * result is grouped by local date and sorted by lesson type into the shared courses list, which
 * the adapter holds by reference, so later loads mutate that list and call notifyDataSetChanged.
 * The refreshing flag, set by the pull-to-refresh and load-more listeners, decides whether a
 * result replaces or extends the list and which refresh animation is finished. Item clicks route
 * to the AI lesson opener, the meeting launcher, homework statistics or course detail, and unit or
 * stage events on RxBus trigger an automatic refresh.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import app.util2.TimeUtils
import app.bus.RxBus
import app.cache.CacheConfig
import app.lesson.contract.CourseListView
import app.lesson.presenter.CourseListPresenterImpl
import app.model2.StageBean2
import app.model2.UnitBean
import app.lesson.join.MeetingLauncher
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseListBean
import cn.com.beltalor.beltalor.http.BaseSwipeResponse
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper
import cn.com.beltalor.beltalor.pad.adpter.PadHomeCourseAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.rebuild_pad_course_fragment.*
import app.log.LogUtil
import com.pelnevo.common.ui.dialog.MessageDialogs
import java.util.Date
import kotlin.comparisons.compareValues

class PadCourseFragment : BaseRootFragment<CourseListPresenterImpl>(), CourseListView {

    /**
     * Query window for the non-history mode, read from arguments in initViews and replaced by a
     * fresh window when a UnitBean event arrives.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var adapter: PadHomeCourseAdapter? = null
    /**
     * When true, loading goes through loadCourseSwipe paging instead of the startTime/endTime
     * window.
     */
    private var isHistory = false
    /**
     * Paging cursor: null asks for the first page, otherwise the lessonId of the last shown
     * course.
     */
    private var lastLessonId: Long? = null
    private var classId: String? = null

    override fun initData() {}

    override fun initInjector() {}
    /**
     * The single list the adapter is built on; it is only cleared and appended to, so the adapter
     * keeps seeing the same instance.
     */
    private var courses: MutableList<RebuildCourseBean?> = mutableListOf()
    /**
     * True while a pull-to-refresh result is awaited and false while a load-more page is awaited;
     * starts true so the first history page replaces the list.
     */
    private var refreshing: Boolean = true

    /**
     * On a failed history load, a refresh shows the empty layout and stops the header, while a
     * load-more only stops the footer and keeps the pages already shown.
     */
    override fun showSwipeFailed() {
        showContent()
        if (refreshing) {
            adapter?.setEmptyView(R.layout.rebuild_course_layout_empty)
            rebuild_pad_refresh_course.finishRefresh()
        } else {
            rebuild_pad_refresh_course.finishLoadMore()
        }
    }

    override fun onReload() {}

    /**
     * 课程列表加载成功
     */
    override fun showCourseList(data: RebuildCourseListBean?) {
        // The window mode always replaces the whole list, so the list is cleared before
        // regrouping; a null data or records leaves it empty and the empty view shows.
        rebuild_pad_refresh_course.closeHeaderOrFooter()
        courses.clear()
        data?.records?.let { groupCoursesByDate(it) }
        updateCourseList()
    }

    override fun initData2() {
        // initViews calls the presenter directly, so this must have run before it.
        presenter = CourseListPresenterImpl()
    }

    override fun getLayoutId(): Int = R.layout.rebuild_pad_course_fragment

    companion object {
        /**
         * A non-empty classId switches on the adapter's third constructor flag and is forwarded to
         * every presenter call and to homework statistics.
         */
        fun newInstance(startTime: Long, endTime: Long, isHistory: Boolean, classId: String = ""): PadCourseFragment {
            val bundle = Bundle()
            bundle.putLong("startTime", startTime)
            bundle.putLong("endTime", endTime)
            bundle.putBoolean("isHistory", isHistory)
            bundle.putString("classId", classId)
            return PadCourseFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * 根据开始时间按天分组，每天内按课程类型排序
     */
    private fun groupCoursesByDate(courseBeanList: List<RebuildCourseBean>) {
        // mutableMapOf keeps insertion order, so day groups appear in the order their first course
        // arrives, not sorted by date.
        val dateMap = mutableMapOf<String, MutableList<RebuildCourseBean>>()
        courseBeanList.forEach {
            // The key is the local calendar day of the GMT start time, for example "03-07-2024";
            // two courses on the same local day share one bucket.
            val key = TimeUtils.formatLocalTime(TimeUtils.parseGmtTime(it.startTime), "MM-dd-yyyy")
            // Gets the day's bucket or creates and registers an empty one in the same step.
            val dateList = dateMap[key] ?: mutableListOf<RebuildCourseBean>().apply { dateMap[key] = this }
            dateList.add(it)
        }
        LogUtil.logInfo("PadCourseFragment", "group $dateMap")
        dateMap.forEach {
            // sortedWith is stable, so inside one day the courses keep their incoming order apart
            // from the type split.
            val list = it.value.sortedWith(LessonTypeComparator())
            courses.addAll(list)
        }
    }

    /**
     * Booleans compare false before true, so each non-AI_LESSON course sorts ahead of each
     * AI_LESSON one; for types LIVE, AI_LESSON, ONTC the result is LIVE, ONTC, AI_LESSON. The type
     * match ignores case.
     */
    class LessonTypeComparator<T>: Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            return compareValues("AI_LESSON".equals((p0 as RebuildCourseBean).type, true), "AI_LESSON".equals((p1 as RebuildCourseBean).type, true))
        }
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(supportActivity)

    override fun showCourseListError(msg: String?) {
        // An error empties the list so stale courses are not shown under the empty view.
        courses.clear()
        rebuild_pad_refresh_course.closeHeaderOrFooter()
        updateCourseList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 刷新列表
     */
    private fun updateCourseList() {
        // The adapter is built only once; later calls just notify it, which works because courses
        // is the same list instance it was given.
        if (adapter == null) {
            adapter = PadHomeCourseAdapter(R.layout.rebuild_pad_course_item, courses, !classId.isNullOrEmpty())
            rebuild_pad_rv_course.adapter = adapter
            Log.d("PadCourseFragment", "request7DaysCourseSuccess: size ${adapter?.data?.size}")
            adapter?.setEmptyView(R.layout.rebuild_course_layout_empty)
            // Only these child views deliver onItemChildClick; taps elsewhere on a row go to the
            // item click listener.
            adapter?.addChildClickViewIds(
                R.id.rebuild_pad_imv_lesson_enter,
                R.id.rebuild_pad_tv_stat,
                R.id.rebuild_pad_tv_do_homework
            )
            adapter?.setOnItemChildClickListener(object : com.chad.library.adapter.base.listener.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when(view.id) {
                        R.id.rebuild_pad_imv_lesson_enter -> {
                            val bean = adapter?.data?.get(position) as RebuildCourseBean
                            // AI lessons are opened through AiClassOpenHelper with a loading view;
                            // the callbacks restore the content view on success or failure.
                            if ("AI_LESSON".equals(bean.type, true)) {
                                AiClassOpenHelper.instance.openLesson(
                                    presenter,
                                    bean,
                                    object : AiClassOpenHelper.OpenListener {
                                        override fun onStart() {
                                            showLoading(false,"")
                                        }

                                        override fun onLessonLoaded(
                                            detailBean: AiClassLessonDetail,
                                            holidayStartTime: Int
                                        ) {
                                            showContent()
                                            val bundle = Bundle()
                                            // The lessonId from the list row is copied onto the
                                            // loaded detail before it is serialized into the
                                            // bundle for the AI class screen.
                                            detailBean.lessonId =  bean.lessonId
                                            bundle.putSerializable("data", detailBean)
                                            bundle.putInt("diffTime", 0)
                                            bundle.putString("courseLessonId", bean.courseLessonId)
                                            startARouter("/ai_class/2", bundle)
                                        }

                                        override fun onFailed(error: String) {
                                            showContent()
                                            showMessage(error)
                                        }
                                    })
                            } else {
                                val startTime = TimeUtils.parseGmtTime(bean.startTime)
                                val endTime = TimeUtils.parseGmtTime(bean.endTime)
                                val nowTime = Date().time
                                val CACHE_EXPIRY_TIME = CacheConfig.cacheExpiryMs
                                // A non-supervisor tapping an ONTC course whose end time has not
                                // yet passed gets an auto-dismissing tip instead of entering; any
                                // other course goes through checkCourseAccess.
                                if ("ONTC" == bean.type.toUpperCase()
                                    && nowTime < endTime && !bean.isSupervisor
                                ) {
                                    MessageDialogs.showAutoDismissDialog(
                                        supportActivity,
                                        getString(R.string.rebuild_message_dialog_remind),
                                        getString(R.string.rebuild_join_course_course_end_tips),
                                        2000
                                    )
                                } else {
                                    checkCourseAccess(bean)
                                }
                            }
                        }
                        R.id.rebuild_pad_tv_do_homework -> {
                            // Homework statistics are opened with this fragment's classId and the
                            // tapped course's lessonId.
                            val bean = adapter?.data?.get(position) as RebuildCourseBean
                            val bundle = Bundle().apply {
                                putString("classId", classId)
                                putString("lessonId", bean.lessonId)
                            }
                            startARouter("/pad/homework/statistics", bundle)
                        }
                        R.id.rebuild_pad_tv_stat -> {
                            MessageDialogs.showAutoDismissDialog(
                                context,
                                getString(R.string.rebuild_message_dialog_remind),
                                getString(R.string.rebuild_join_course_not_satart_tips),
                                2000
                            )
                        }
                    }
                }
            })
            adapter?.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The row is read through this fragment's adapter field rather than the
                    // callback parameter; the nullable cast lets a null bean fall through to the
                    // non-AI branch.
                    val bean = this@PadCourseFragment.adapter?.data?.get(position) as RebuildCourseBean?
                    if ("AI_LESSON".equals(bean?.type, true)) {
                        // AI lessons cannot be opened in detail before their start time; at or
                        // after it, and for every other type, the whole course bean is passed to
                        // course detail.
                        if (Date().time < TimeUtils.parseGmtTime(bean?.startTime)) { // 未到开始时间提示未开始
                            // 强制锁定, 不允许进入课程详情查看
                            MessageDialogs.showAutoDismissDialog(
                                context,
                                getString(R.string.rebuild_message_dialog_remind),
                                getString(R.string.rebuild_join_course_not_satart_tips),
                                2000
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putSerializable("courseBean", bean)
                            startARouter("/pad/course_detail", bundle)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("courseBean", bean)
                        startARouter("/pad/course_detail", bundle)
                    }
                }
            })
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        // newInstance always sets arguments, so the non-null assertions below hold for fragments
        // created through it.
        classId = arguments?.getString("classId", "")
        startTime = arguments!!.getLong("startTime")
        endTime = arguments!!.getLong("endTime")
        isHistory = arguments!!.getBoolean("isHistory")
        if (!isHistory) {
            presenter.loadCourseList(startTime, endTime, classId)
        } else {
            // History mode starts with a null cursor, asking for the first page of ten.
            presenter.loadCourseSwipe(null, 10, classId)
        }

        // 刷新
        rebuild_pad_refresh_course.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            if (!isHistory) {
                // Window mode does not touch refreshing or the cursor because showCourseList
                // always clears and replaces the list.
                presenter.loadCourseList(startTime, endTime, classId)
            } else {
                refreshing = true
                lastLessonId = null
                presenter.loadCourseSwipe(null, 10, classId)
            }
        })

        // 加载, 课时列表滑动加载下一页
        rebuild_pad_refresh_course.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            refreshing = false
            // The cursor is the lessonId of the last item after grouping and type sorting, parsed
            // with toLong, which throws if it is not numeric; an empty list yields null and no
            // request is sent.
            lastLessonId = courses.lastOrNull()?.lessonId?.toLong()
            lastLessonId?.let {
                presenter.loadCourseSwipe(lastLessonId, 10, classId)
            }
        })

        // 监听单元选择
        presenter.addDisposable(RxBus.getInstance()
                .toObservable(UnitBean::class.java)
                .subscribe(object : Consumer<UnitBean> {
                    @Throws(Exception::class)
                    override fun accept(b: UnitBean) {
                        // 重置时间
                        val weekId = TimeUtils.getDayOfYear(System.currentTimeMillis())
                        // For day-of-year 100 the window becomes yearDayStartMillis(100) up to
                        // yearDayStartMillis(106) minus one millisecond.
                        startTime = TimeUtils.yearDayStartMillis(weekId)
                        endTime = TimeUtils.yearDayStartMillis(weekId + 6) - 1
                        // autoRefresh fires the refresh listener above, which reloads with the new
                        // window in non-history mode.
                        rebuild_pad_refresh_course.autoRefresh()
                    }
                }))
        // 监听阶段选择
        presenter.addDisposable(RxBus.getInstance()
                .toObservable(StageBean2::class.java)
                .subscribe(object : Consumer<StageBean2> {
                    @Throws(Exception::class)
                    override fun accept(stage: StageBean2) {
                        rebuild_pad_refresh_course.autoRefresh()
                    }
                }))
    }

    /**
     * 检查课程是否可以进入
     */
    private fun checkCourseAccess(bean: RebuildCourseBean) {
        // Repeats the ONTC end-time check, this time with a tips dialog that requires a non-null
        // context, before starting the meeting.
        val type = bean.type
        val nowTime = Date().time
        val endTime = TimeUtils.parseGmtTime(bean.endTime)
        if ("ONTC" == type.toUpperCase()
            && nowTime < endTime && !bean.isSupervisor
        ) {
            MessageDialogs.showTipsDialog(context,
                context!!.resources.getString(R.string.rebuild_message_dialog_remind),
                context!!.resources.getString(R.string.rebuild_join_course_course_end_tips)
            )
        } else {
            startCourse(bean)
        }
    }

    override fun showSwipeCourses(courses: BaseSwipeResponse<RebuildCourseBean>?) {
        showContent()
        // After a null response or null records the method returns with only showContent, leaving
        // the list and load-more state unchanged.
        if (courses == null || courses.records == null) {
            return
        }
        // A refresh replaces the list, while a load-more appends the new page; grouping runs per
        // page, so a day split across two pages appears as two separate groups.
        if (refreshing) {
            this.courses.clear()
            rebuild_pad_refresh_course.finishRefresh()
            groupCoursesByDate(courses.records)
        } else {
            rebuild_pad_refresh_course.finishLoadMore()
            groupCoursesByDate(courses.records)
        }
        updateCourseList()

        // Load-more stays on only while the server total exceeds what is held: with total 25,
        // after two pages courses.size is 20 and it stays on, and after the third it is 25 and it
        // turns off.
        if (courses.total > this.courses.size) {
            rebuild_pad_refresh_course.setEnableLoadMore(true)
        } else {
            rebuild_pad_refresh_course.setEnableLoadMore(false)
        }

        // 没有数据重置
        if (courses.records.size == 0) {
            rebuild_pad_refresh_course.setEnableLoadMore(false)
        }
    }

    /**
     * 开始课程
     * @param courseBean 当前课程信息
     */
    private fun startCourse(courseBean: RebuildCourseBean) {
        // enterMeeting reports back through the callback; failure shows the message and restores
        // the content view.
        MeetingLauncher.getInstance().enterMeeting(supportActivity,
            courseBean,
            object : MeetingLauncher.MeetingStatusCallback {
                override fun onFailed(message: String) {
                    showContent()
                    showMessage(message)
                }

                override fun onStarted() {
                    showToast("", false)
                }

                override fun onSuccess() {
                    // Handler() binds to the current thread's Looper, so the content view is
                    // restored on that thread 200 later.
                    Handler().postDelayed({ showContent() }, 200)
                }
            })
    }
}
