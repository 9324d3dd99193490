/*
 * Shows homework statistics for one class lesson along with each student's answer status, and
 * opens a student's work for review. initData reads classId and lessonId from the intent, requests
 * the summary, and wires pull-to-refresh to request answer statuses, with autoRefresh triggering
 * the first request. Results come back through showStatistics, showAnswerStatus or
 * onStatisticsRefresh; the last two stop the refresh spinner and refill statusList, which the
 * lazily built adapter shares. A Tag event on RxBus repeats both requests.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bus.RxBus
import app.model.entity.Tag
import app.lesson.view.HomeworkStatisticsView
import app.presenter.HomeworkStatisticsPresenter
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeworkRecordAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerRecordQueryParams
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkStatisticsBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

@Route(path = "/pad/homework/statistics")
class PadHomeworkStatisticsActivity : BaseRootActivity<HomeworkStatisticsPresenter>(),
    HomeworkStatisticsView {

    /**
     * Shared with the adapter, so it is changed in place and the adapter is then notified.
     */
    private var statusList = mutableListOf<HomeworkAnswerStatusBean>()
    private var recordAdapter: HomeworkRecordAdapter? = null

    override fun initInjector() {
        presenter = HomeworkStatisticsPresenter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorWhite))
        StatusBarUtils.setLightStatusBar(activity, true)
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener {
            onBackPressed()
        }

        // Null only when the intent has no extras; a missing key gives an empty string.
        val classId = intent.extras?.getString("classId", "")
        val lessonId = intent.extras?.getString("lessonId", "")

        presenter.getStatistics(classId, lessonId)

        // Built once and captured by the refresh listener, so every pull or autoRefresh sends the
        // same class and lesson.
        val queryParams = HomeworkAnswerRecordQueryParams()
        queryParams.classId = classId
        queryParams.lessonId = lessonId
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_homework)!!.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            presenter.getAnswerStatus(queryParams)
        })
        // Starts the refresh animation and fires the listener above, which makes the first answer
        // status request.
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_homework)!!.autoRefresh()

        // reGet data by action refresh
        presenter.addDisposable(RxBus.getInstance().toObservable(Tag::class.java).subscribe {
            presenter.getStatistics(classId, lessonId)
            findViewById<CommonRefreshLayout>(R.id.refresh_pad_homework)!!.autoRefresh()
        })
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_homework_statistics
    }

    override fun onReload() {

    }

    private fun refreshAdapter() {
        // The adapter is created on the first result only; later results reuse it and just notify
        // it of the changed list.
        if (recordAdapter == null) {
            recordAdapter = HomeworkRecordAdapter(statusList, R.layout.item_homework_record)
            findViewById<RecyclerView>(R.id.rv_pad_homework)!!.adapter = recordAdapter
            recordAdapter?.setEmptyView(R.layout.rebuild_view_empty)
            recordAdapter?.setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener { _, _, position ->
                val bean = statusList[position]
                // Compared ignoring case, so "WAIT_SUBMIT" also blocks opening the review screen
                // and only shows a message.
                if ("wait_submit".equals(bean.status, true)) {
                    showMessage(getString(R.string.alert_homework_not_complete))
                } else {
                    // The review screen receives the lesson, courseware, status and student of the
                    // tapped row.
                    val bundle = Bundle()
                    bundle.putString("lessonId", bean.lessonId)
                    bundle.putString("lessonCoursewareId", bean.lessonCoursewareId)
                    bundle.putString("status", bean.status)
                    bundle.putString("studentId", bean.studentId)
                    startARouter("/pad/review/work", bundle)
                }
            })
        } else {
            recordAdapter?.notifyDataSetChanged()
        }
    }

    override fun showStatistics(bean: HomeworkStatisticsBean?) {
        bean?.apply {
            findViewById<TextView>(R.id.titleTv)!!.text = this.lessonName
            findViewById<TextView>(R.id.text_pad_class_name)!!.text = this.className
            // Fills the format string with total, submitted and reviewed student counts, in that
            // order.
            findViewById<TextView>(R.id.text_pad_homework_statistics)!!.text =
                getString(
                    R.string.activity_last_review_statistics,
                    this.totalStudentNumber,
                    this.submitStudentNumber,
                    this.reviewedStudentNumber
                )
        }
    }

    override fun onStatisticsEmpty() {

    }

    override fun onStatisticsRefresh() {
        // Ends the spinner and clears the list, so the empty view appears.
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_homework)!!.finishRefresh()
        statusList.clear()
        refreshAdapter()
    }

    override fun showAnswerStatus(list: List<HomeworkAnswerStatusBean>?) {
        findViewById<CommonRefreshLayout>(R.id.refresh_pad_homework)!!.finishRefresh()
        statusList.clear()
        // A null list leaves statusList empty, which shows the empty view just like an empty
        // result.
        if (list != null) {
            statusList.addAll(list)
        }
        refreshAdapter()
    }
}
