/*
 * Shows unfinished tasks handed over in the intent and opens the course detail page for a chosen
 * task. initData takes the serializable list extra and keeps only records whose isCompleted is
 * not_completed. It stamps each record with the type extra as its taskType and then builds the
 * adapter. Tapping a row's status view copies the record into a RebuildCourseBean and routes with
 * a category derived from taskType. No presenter is injected, so all data comes from the intent.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.base.presenter.BasePresenter2
import app.util.ResourceUtils
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.TaskDetailAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.utils.startARouter
import cn.com.beltalor.beltalor.widget.TitleBar
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Description：未完成任务详情列表页面
 */
@Route(path = "/task/detail")
class TaskDetailActivity : BaseRootActivity<BasePresenter2<*>>() {

    private var taskAdapter: TaskDetailAdapter? = null// 任务列表适配器
    /**
     * A var because initData replaces it with the filtered copy. initAdapter has to run after that
     * assignment, or the adapter would be bound to the original empty list.
     */
    private var taskList: MutableList<LearningLessonRecord.LearningLessonRecordDTOList> = mutableListOf()// 任务列表

    override fun initInjector() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rebuild_taskdetail
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        if (taskAdapter == null) {
            taskAdapter = TaskDetailAdapter(taskList as MutableList<LearningLessonRecord.LearningLessonRecordDTOList>)
            findViewById<RecyclerView>(R.id.rebuild_rv_task)!!.adapter = taskAdapter
            taskAdapter?.setEmptyView(R.layout.student_task_empty)
            // Only taps on the status view are handled, and tapping elsewhere on a row does
            // nothing.
            taskAdapter?.addChildClickViewIds(R.id.tv_task_status)
            taskAdapter?.setOnItemChildClickListener{ _, _, position ->
                val learningLessonRecordDTOList = taskList[position]
                val currentCourCourseBean = RebuildCourseBean().apply {
                    this.lessonId = learningLessonRecordDTOList.lessonId
                    this.startTime = learningLessonRecordDTOList.startTime
                    this.endTime = learningLessonRecordDTOList.endTime
                    this.lessonName = learningLessonRecordDTOList.name
                    this.courseLessonId = learningLessonRecordDTOList.courseLessonId
                    this.meetingId = learningLessonRecordDTOList.meetingId
                }
                val bundle = Bundle()
                bundle.putSerializable("courseBean", currentCourCourseBean)
                // preview maps to before_class, review to after_class and homework to
                // after_class_homework, all ignoring case. Any other value, null included, sends
                // an empty category. Since every record got the same type, every row sends the
                // same category.
                bundle.putString("category", if("preview".equals(learningLessonRecordDTOList.taskType, ignoreCase = true)){
                    "before_class"
                }else if("review".equals(learningLessonRecordDTOList.taskType, ignoreCase = true)){
                    "after_class"
                }else if("homework".equals(learningLessonRecordDTOList.taskType, ignoreCase = true)){
                    "after_class_homework"
                }else{
                    ""
                })
                startARouter(
                    "/course/detail/0",
                    bundle
                )
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color19));
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<TitleBar>(R.id.titleBar).let {
            it!!.leftTv.setOnClickListener {
                onBackPressed()
            }
        }
        findViewById<TitleBar>(R.id.titleBar)!!.setTitle(getString(R.string.yisuo_task))
    }

    override fun initData() {
        // Without a list extra, casting null to this non-null type throws. A list of three records
        // with one not_completed becomes a one-item list.
        taskList = (intent.getSerializableExtra("list") as MutableList<LearningLessonRecord.LearningLessonRecordDTOList>).filter {
            "not_completed".equals(it.isCompleted, ignoreCase = true)
        }.toMutableList()
        val type = intent.getStringExtra("type")
        taskList.forEach {
            it.taskType = type
        }
        initAdapter()
    }

    override fun onReload() {
    }
}
