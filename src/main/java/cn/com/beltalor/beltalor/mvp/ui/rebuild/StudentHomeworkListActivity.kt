/*
 * Lists one student's homework lessons and opens the review page for a chosen lesson. initData
 * reads the student name, class id and student id from the intent extras and builds one query
 * object. It asks HomeworkPresenter to load with it and reuses that same object for every
 * pull-to-refresh. The presenter answers through showHomeworkLessons or onLessonEmpty. Both show
 * the content layer, stop the refresh animation, refill homeworkList in place and call
 * initAdapter, which builds the adapter once over that shared list and only notifies it
 * afterwards.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.main.presenter.HomeworkPresenter
import app.lesson.view.HomeworkLessonView
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeworkLessonInfoAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.base.view.IContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfoQueryParams
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnevo.common.ui.pullToFresh.CommonRefreshLayout

@Route(path = "/student/homework/list")
class StudentHomeworkListActivity : BaseRootActivity<HomeworkPresenter>(), HomeworkLessonView {

    private var homeworkAdapter: HomeworkLessonInfoAdapter? = null// 作业列表适配器
    /**
     * Kept as a field because the item click handler forwards it to the review page long after
     * initData has run.
     */
    private var studentId: String? = ""// 学生id
    /**
     * The adapter holds this exact list, so it is only cleared and refilled, never reassigned.
     */
    private val homeworkList: MutableList<HomeworkLessonInfo> = mutableListOf()// 作业列表

    override fun initInjector() {
        presenter = HomeworkPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_student_homework_list
    }

    override fun getContentLayout(): ContentLayout {
        return findViewById(R.id.content_homework_list)!!
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        // The first callback creates the adapter and its click handler, and later callbacks only
        // refresh the rows already bound to homeworkList.
        if (homeworkAdapter == null) {
            homeworkAdapter = HomeworkLessonInfoAdapter(homeworkList)
            findViewById<RecyclerView>(R.id.rv_homework)!!.adapter = homeworkAdapter
            homeworkAdapter?.setEmptyView(R.layout.layout_all_empty_view)
            homeworkAdapter?.setOnItemClickListener{ _, _, position ->
                val lesson = homeworkList[position]
                // Matching ignores case, so WAIT_SUBMIT also only shows a message. Every other
                // status, null included, opens the review page.
                if ("wait_submit".equals(lesson.homeworkStatus, ignoreCase = true)) {
                    showMessage(getString(R.string.string_homework_not_submit))
                } else {
                    val bundle = Bundle()
                    bundle.putString("lessonId", lesson.lessonId)
                    bundle.putString("lessonCoursewareId", lesson.lessonCoursewareId)
                    bundle.putString("status", lesson.homeworkStatus)
                    bundle.putString("studentId", studentId)
                    startARouter("/new/work/review", bundle)
                }
            }
        } else {
            homeworkAdapter?.notifyDataSetChanged()
        }
    }

    override fun onLessonEmpty() {
        findViewById<ContentLayout>(R.id.content_homework_list)!!.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
        findViewById<CommonRefreshLayout>(R.id.refresh_homework_list)!!.finishRefresh()
        homeworkList.clear()
        initAdapter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color19));
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<TitleBar>(R.id.titleBar).let {
            it!!.leftTv.setOnClickListener {
                onBackPressed()
            }
        }
        // Stays on the loading layer until one of the presenter callbacks switches to content.
        findViewById<ContentLayout>(R.id.content_homework_list)!!.setViewLayer(IContentLayout.Layout.LAYER_LOADING)
    }

    override fun showHomeworkLessons(lessonList: MutableList<HomeworkLessonInfo>?) {
        findViewById<ContentLayout>(R.id.content_homework_list)!!.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
        findViewById<CommonRefreshLayout>(R.id.refresh_homework_list)!!.finishRefresh()
        homeworkList.clear()
        // A null list leaves homeworkList empty, so the adapter shows its empty view.
        lessonList?.let {
            homeworkList.addAll(it)
        }
        initAdapter()
    }

    override fun initData() {
        val studentName = intent.extras?.getString("studentName", "")
        findViewById<TitleBar>(R.id.titleBar).let {
            it!!.titleTv.text = studentName
        }
        val classId = intent.extras?.getString("classId", "")
        studentId = intent.extras?.getString("studentId", "")
        HomeworkLessonInfoQueryParams().apply {
            // With no extras at all, classId is null and !! throws, while a missing classId key
            // alone gives an empty string.
            classIdList = mutableListOf(classId!!)
            // The qualified this is required, because a bare studentId here resolves to the query
            // object's own property and would assign it to itself.
            studentId = this@StudentHomeworkListActivity.studentId
        }.run {
            presenter.loadHomeworkLessons(this)
            // The listener captures the same query object, so every refresh repeats the first
            // query unchanged.
            findViewById<CommonRefreshLayout>(R.id.refresh_homework_list)!!.setOnRefreshListener {
                presenter.loadHomeworkLessons(this)
            }
        }
    }

    override fun onReload() {
    }
}
