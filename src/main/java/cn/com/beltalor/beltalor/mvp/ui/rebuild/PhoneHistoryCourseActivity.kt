/*
 * Shows a paged list of past courses grouped under date headers with a sticky header, and lets the
 * user open a course, rate it, or relaunch its lesson. initData wires pull-to-refresh and
 * load-more and requests the first page; the presenter answers through showCourseResponse or
 * onCourseEmpty, which rebuild the flat sections list from the accumulated courseBeans and hand it
 * on through setAdapterData. The isRefresh flag, set by the refresh listener, decides whether a
 * response replaces or extends courseBeans. An RxBus subscription marks matching lessons as
 * evaluated without reloading the list.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.PhoneHistoryCourseAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.AiClassLessonDetail
import cn.com.beltalor.beltalor.bean.rebuild.PhoneHistorySection
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.bean.rebuild.UpdateEvaluateEvent
import cn.com.beltalor.beltalor.http.BaseSwipeResponse
import cn.com.beltalor.beltalor.inclassdemo.AiClassOpenHelper
import cn.com.beltalor.beltalor.ui.EvaluationDialogFragment
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.stickyitemdecoration.StickyItemDecoration

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import app.bus.RxBus
import app.model2.StageBean2
import app.lesson.view.CourseView
import app.presenter.RebuildCoursePresenter
import app.util.DisplayUtils
import app.util.StatusBarUtils

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.rebuild_activity_phone_history_course.*

@Route(path = "/course/history")
class PhoneHistoryCourseActivity : BaseRootActivity<RebuildCoursePresenter>(), CourseView {

    override fun initInjector() {
        presenter = RebuildCoursePresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return contentLL
    }

    // Created once, on the first setAdapterData call; every later call only notifies it.
    private var adapter: PhoneHistoryCourseAdapter? = null
    // All course records loaded so far across pages, in arrival order; they are the source of the
    // sections and of the load-more cursor.
    private val courseBeans = arrayListOf<RebuildCourseBean>()
    // Flat rows shown by the adapter: a header entry for each distinct currentDateTime, followed
    // by that date's courses. It is given to the adapter's constructor and is then rebuilt in
    // place before each notify.
    private val sections = java.util.ArrayList<PhoneHistorySection>()
    // True for the first load and for pull-to-refresh, false during load-more; read when a
    // response arrives to choose between replacing and appending.
    private var isRefresh = true
    // A null value asks the presenter for the first page; otherwise it holds the lessonId to page
    // after.
    private var currentLessonId: Long? = null

    override fun getLayoutId(): Int = R.layout.rebuild_activity_phone_history_course

    // Runs before initData, so the adapter is built here while sections is still empty, and the
    // list starts blank.
    override fun initView() {

        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.entry_bg_color))
        StatusBarUtils.setLightStatusBar(activity, true)

        historyCourseTitleBar.setTitle(resources.getString(R.string.history_course))
        historyCourseTitleBar.setOnBackClickListener {
            finish()
        }

        setAdapterData()
    }

    // Marks the bean evaluated in place only after the dialog reports finish, then redraws the
    // rows and posts a StageBean2 on the bus.
    private fun showEvaluationDialog(courseBean: RebuildCourseBean) {
        val dialog = EvaluationDialogFragment.newInstance(courseBean.lessonId.toLong(), false)
        dialog.setListener(object : EvaluationDialogFragment.OnFinishListener {
            override fun onFinish() {
                courseBean.setIsEvaluated("evaluated")
                adapter?.notifyDataSetChanged()
                // 评价成功
                RxBus.getInstance().post(StageBean2())
            }
        })
        // The user cannot dismiss the dialog with back or an outside tap, so onFinish is the only
        // way out that updates the row.
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "")
    }

    // The first call builds the adapter and wires the RecyclerView; later calls only notify,
    // because sections already holds the new rows.
    private fun setAdapterData() {
        if (adapter == null) {
            val dateTimeTv = historyRvStickyHeader.findViewById<TextView>(R.id.sectionTitleTv)!!
            adapter = PhoneHistoryCourseAdapter(sections)
            // The sticky header view is refilled by position: the callback reads the section at
            // that position and shows its headerString.
            historyRvStickyHeader.setDataCallback { position -> dateTimeTv.text = (adapter!!.data[position] as PhoneHistorySection).headerString }

            historyCourseRv.setAdapter(adapter)
            historyCourseRv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            historyCourseRv.addItemDecoration(StickyItemDecoration(historyRvStickyHeader, -99))
            // Puts 15dp of space above every row but the first and 15dp below the last; with 3
            // rows, rows 1 and 2 get a top gap, and row 2 also gets a bottom gap.
            historyCourseRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos > 0) {
                        outRect.top = DisplayUtils.dipToPx(15f)
                    }
                    if (pos == parent.adapter!!.itemCount - 1) {
                        outRect.bottom = DisplayUtils.dipToPx(15f)
                    }
                }
            })
            // A tap on a row opens the course detail route, passing that row's bean as
            // "courseBean".
            adapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    ARouter.getInstance().build("/course/detail/0").withSerializable("courseBean", (this@PhoneHistoryCourseActivity.adapter?.data!![position] as PhoneHistorySection?)?.bean).navigation()
                }
            })
            // Either evaluate icon opens the rating dialog; the gif relaunches the lesson through
            // AiClassOpenHelper.
            adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view?.id) {
                        R.id.iv_item_phone_home_history_course_lesson_evaluate_icon, R.id.iv_item_phone_home_history_course_evaluate_icon -> {
                            Log.d("PhoneHistoryCourse", "${(this@PhoneHistoryCourseActivity.adapter!!.data[position] as PhoneHistorySection?)?.bean?.lessonName}=======$position")
                            showEvaluationDialog((this@PhoneHistoryCourseActivity.adapter!!.data[position] as PhoneHistorySection?)?.bean!!)
                        }
                        R.id.iv_item_phone_home_history_course_lesson_evaluate_gif -> {
                            Log.d("PhoneHistoryCourse", "${(this@PhoneHistoryCourseActivity.adapter!!.data[position] as PhoneHistorySection?)?.bean?.lessonName}=======$position")
                            val bean = (this@PhoneHistoryCourseActivity.adapter!!.data[position] as PhoneHistorySection).bean
                            // The helper reports back through the listener: onStart shows loading,
                            // onFailed restores the content and shows the message, and
                            // onLessonLoaded restores the content and opens the ai_class route.
                            AiClassOpenHelper.instance.openLesson(presenter, bean, object : AiClassOpenHelper.OpenListener {
                                override fun onLessonLoaded(aiClassLessonDetail: AiClassLessonDetail, diffTime: Int) {
                                    showContent()

                                    val bundle = Bundle()
                                    // The lessonId from the list bean is copied onto the loaded
                                    // detail before the detail goes into the bundle.
                                    aiClassLessonDetail.lessonId = bean.lessonId
                                    bundle.putSerializable("data", aiClassLessonDetail)
                                    bundle.putInt("diffTime", 0)
                                    bundle.putString("courseLessonId", bean.courseLessonId)

                                    startARouter("/ai_class/1", bundle)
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
                    }
                }
            })

        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    // Both callbacks reuse presenter.loadRebuildCourses with a page size of 10; only the cursor
    // and isRefresh differ.
    private fun setupRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Loads the next page after the last loaded lesson
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                // The next-page cursor is the lessonId of the last loaded course. An empty
                // courseBeans gives no cursor, and the load-more indicator just stops.
                currentLessonId = courseBeans.lastOrNull()?.lessonId?.toLong()
                if (currentLessonId != null) {
                    presenter.loadRebuildCourses(currentLessonId, 10)
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

            // Reloads from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                // Clearing the cursor makes the presenter return the first page, which
                // showCourseResponse then uses in place of the loaded list.
                currentLessonId = null
                presenter.loadRebuildCourses(currentLessonId, 10)
            }
        })
    }

    // The listener is set before the first request, so that response can close the refresh or
    // load-more indicator. isRefresh still holds its initial true, so the first page replaces the
    // empty list.
    override fun initData() {
        setupRefreshLayout()

        showLoading(true, "")

        presenter.loadRebuildCourses(currentLessonId, 10)

        // On an UpdateEvaluateEvent, each row whose bean has the event's lessonId is marked
        // evaluated and the list is redrawn once per match. The subscription is handed to the
        // presenter through addDisposable.
        presenter.addDisposable(RxBus.getInstance().toObservable(UpdateEvaluateEvent::class.java).subscribe(Consumer { event ->
            val lessonId = event.lessonId
            // The safe calls skip rows that have no bean.
            adapter?.data?.forEach {
                // 修改已评价状态，不刷新数据
                it?.bean?.takeIf { bean ->
                    lessonId == bean.lessonId
                }?.apply {
                    setIsEvaluated("evaluated")
                    adapter?.notifyDataSetChanged()
                }
            }
        }))
    }

    // When the response or its records are null, only the active indicator is closed and the shown
    // rows stay unchanged.
    override fun showCourseResponse(response: BaseSwipeResponse<RebuildCourseBean>?) {
        showContent()

        if (response?.records == null) {
            if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
            return
        }
        // Sections are rebuilt from all of courseBeans on every page rather than appended, so each
        // date gets one header. For example, page 1 with two courses on date A, then page 2 with
        // one on A and one on B, gives header A, three courses, header B, one course.
        sections.clear()
        if (isRefresh) {
            courseBeans.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        courseBeans.addAll(response.records)
        // linkedMapOf keeps the dates in first-seen order, so groups follow the server's order; a
        // null date forms its own group.
        val map = linkedMapOf<String?, ArrayList<RebuildCourseBean>>()
        courseBeans.forEach {
            map[it?.currentDateTime] = map[it?.currentDateTime] ?: arrayListOf()
            map[it?.currentDateTime]?.add(it)
        }
        map.forEach {
            sections.add(PhoneHistorySection(true, it.key))
            it.value.forEach { bean ->
                sections.add(PhoneHistorySection(false, bean))
            }
        }
        // Load-more stays on while the server total exceeds what is loaded: with a total of 25, 20
        // loaded enables it and 25 loaded disables it.
        if (response.total > courseBeans.size) {
            refreshLayout.setEnableLoadMore(true)
        } else {
            refreshLayout.setEnableLoadMore(false)
        }

        // An empty page turns load-more off even when the total is larger, so paging cannot loop
        // on empty results.
        if (response.records.size == 0) {
            refreshLayout.setEnableLoadMore(false)
        }
        setAdapterData()
    }

    // On refresh, this clears every row and shows the course_empty layout; during load-more it
    // only closes the indicator and keeps the loaded rows.
    override fun onCourseEmpty() {
        showContent()
        if (isRefresh) {
            courseBeans.clear()
            sections.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(R.layout.course_empty)
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onReload() {

    }

}
