/*
 * Shows one lesson's homework statistics for a class, with a list of each student's answer status.
 * The class and lesson ids come from the intent. The presenter answers through showStatistics,
 * onStatisticsEmpty, showAnswerStatus and onStatisticsRefresh. Each of these switches the content
 * layer or refills statusList, the one list the adapter reads. A pull-to-refresh requests both the
 * statistics and the answer statuses. A Tag event on RxBus asks for the statistics again and
 * starts a new refresh.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.bus.RxBus
import app.model.entity.Tag
import app.lesson.view.HomeworkStatisticsView
import app.presenter.HomeworkStatisticsPresenter
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeworkRecordAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.base.view.IContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerRecordQueryParams
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkStatisticsBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.rebuild_activity_statistics.*

@Route(path = "/homework/statistics")
class ClassHomeworkStatisticsActivity : BaseRootActivity<HomeworkStatisticsPresenter>(),
    HomeworkStatisticsView {


    // This same list object is handed to the adapter, so it must be changed in place with clear
    // and addAll, never reassigned; otherwise the adapter keeps showing the old rows.
    private val statusList = mutableListOf<HomeworkAnswerStatusBean>()
    // Stays null until the first result arrives; setupAdapter builds it exactly once.
    private var adapter: HomeworkRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_statistics
    }

    override fun initInjector() {
        presenter = HomeworkStatisticsPresenter()
    }

    override fun onReload() {
    }

    override fun getContentLayout(): ContentLayout {
        return content_statistics
    }

    // Empties the list, so the adapter falls back to its no-student empty view.
    override fun onStatisticsRefresh() {
        refresh_homework.finishRefresh()
        statusList.clear()
        setupAdapter()
    }

    // The first call builds the adapter over statusList and wires the empty view and item clicks;
    // each later call only redraws from the current contents of statusList.
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = HomeworkRecordAdapter(statusList)
            rv_homework.adapter = adapter
            adapter?.setEmptyView(R.layout.rebuild_layout_no_student)
            adapter?.setOnItemClickListener { _, _, position ->
                val answerBean = statusList[position]
                // Students who have not submitted yet have nothing to review
                if ("wait_submit".equals(answerBean.status, true)) {
                    showMessage(getString(R.string.assign_student_not_submit))
                } else {
                    // Passes the student's lesson, courseware, status and student ids to the
                    // review route.
                    val data = Bundle()
                    data.putString("lessonId", answerBean.lessonId)
                    data.putString("lessonCoursewareId", answerBean.lessonCoursewareId)
                    data.putString("status", answerBean.status)
                    data.putString("studentId", answerBean.studentId)
                    startARouter("/new/work/review", data)
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.translucence))
        StatusBarUtils.setLightStatusBar(activity, true)

        titleBar.getLeftTv().setOnClickListener {
            onBackPressed()
        }
        // The loading layer stays up until showStatistics or onStatisticsEmpty switches to the
        // content layer.
        content_statistics.setViewLayer(IContentLayout.Layout.LAYER_LOADING)
    }

    override fun initData() {
        // Both ids are null when the intent has no extras and "" when only the key is missing;
        // they are passed on unchecked.
        val classId = intent.extras?.getString("classId", "")
        val lessonId = intent.extras?.getString("lessonId", "")

        presenter.getStatistics(classId, lessonId)

        // The query params are built once and captured by the refresh listener, so every refresh
        // queries the same class and lesson.
        val params = HomeworkAnswerRecordQueryParams()
        params.classId = classId
        params.lessonId = lessonId
        refresh_homework.setOnRefreshListener {
            presenter.getStatistics(classId, lessonId)
            presenter.getAnswerStatus(params)
        }
        // Starting the refresh this way runs the listener above, which makes the first requests.
        refresh_homework.autoRefreshDefault()


        // Reload the statistics whenever a Tag event is posted on the bus
        presenter.addSubscribe(RxBus.getInstance().toObservable(Tag::class.java).subscribe(Consumer<Tag> {
            presenter.getStatistics(classId, lessonId)
            // The refresh also runs the refresh listener, so the answer statuses reload along with
            // the statistics.
            refresh_homework.autoRefreshDefault()
        }))


    }


    // A null bean still reveals the content layer but leaves the title and summary texts
    // unchanged.
    override fun showStatistics(bean: HomeworkStatisticsBean?) {
        content_statistics.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
        bean?.apply {
            titleBar.titleTv.text = this.lessonName
            text_class_name.text = this.className
            // The format arguments go in this order: total, submitted, then reviewed students.
            text_homework_statistics.text = getString(
                R.string.homework_statistics,
                this.totalStudentNumber,
                this.submitStudentNumber,
                this.reviewedStudentNumber
            )
        }
    }

    override fun onStatisticsEmpty() {
        content_statistics.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
    }

    // A null list is treated as empty and gives the empty view.
    override fun showAnswerStatus(answerList: MutableList<HomeworkAnswerStatusBean>?) {
        refresh_homework.finishRefresh()
        statusList.clear()
        answerList?.let {
            statusList.addAll(answerList)
        }
        setupAdapter()
    }
}
