/*
 * Shows a task's unfinished lessons on a pad screen and opens a course-detail screen for the one
 * tapped. initData reads the serialized record list from the intent, keeps only records marked
 * not_completed and stamps each with the intent's type. Only after that does it call initAdapter,
 * which builds TaskDetailAdapter over the filtered list. The back button posts a ClassBean2 event
 * on RxBus and then goes back.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.TaskDetailAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.rebuild_activity_pad_task_detail.*
import app.base.presenter.BasePresenter2
import app.bus.RxBus
import app.model2.ClassBean2
import app.util.ResourceUtils
import app.util.StatusBarUtils

@Route(path = "/pad/task_detail")
class PadTaskDetailActivity : BaseRootActivity<BasePresenter2<*>>() {

    private var adapter: TaskDetailAdapter? = null

    private var lessonRecords = mutableListOf<LearningLessonRecord.LearningLessonRecordDTOList>()

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(activity)
    }

    override fun initInjector() {
    }

    override fun initView() {
        val color = ResourceUtils.getColor(R.color.color_F0F6FC)
        StatusBarUtils.setStatusBarColor(activity, color)
        StatusBarUtils.setLightStatusBar(activity, true)

        // In the shown code, only this button posts the ClassBean2 event, and it is sent before
        // onBackPressed runs.
        pad_iv_back.setOnClickListener {
            RxBus.getInstance().post(ClassBean2())
            onBackPressed()
        }
    }

    override fun initData() {
        intent.let {
            var list =
                it.getSerializableExtra("list") as MutableList<LearningLessonRecord.LearningLessonRecordDTOList>
            var resultList = mutableListOf<LearningLessonRecord.LearningLessonRecordDTOList>()
            //取没有完成的
            list?.forEach {
                // The match ignores case. For example, of three records with statuses
                // NOT_COMPLETED, completed and not_completed, the first and third are kept in
                // their original order.
                if ("not_completed".equals(it.isCompleted, true)) {
                    resultList.add(it)
                }
            }
            // Replaces the field before initAdapter runs, so the adapter is built over the
            // filtered list and not the initial empty one.
            lessonRecords = resultList

            var type = it.getStringExtra("type")
            // Every kept record gets the same type, which is later passed on as the "type" extra
            // of the course-detail screen.
            lessonRecords?.forEach {
                it.taskType = type
            }
        }

        initAdapter()
    }

    private fun initAdapter() {
        // This guard keeps the adapter and its listeners from being created twice.
        if (adapter == null) {
            adapter = TaskDetailAdapter(lessonRecords)
            rebuild_pad_rv_task.apply {
                adapter = this@PadTaskDetailActivity.adapter
            }
            // When there are no unfinished records, the adapter shows this layout in place of
            // rows.
            adapter?.setEmptyView(R.layout.rebuild_item_task_detail)
            // The child-click listener below fires only for ids registered here.
            adapter?.addChildClickViewIds(R.id.pad_task_detail_item_ll)
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.pad_task_detail_item_ll -> {
                        // Position indexes lessonRecords, the list the adapter was built over. The
                        // record's fields are copied into a RebuildCourseBean, which is sent
                        // serialized along with the cover url and task type.
                        var item = lessonRecords[position]
                        val bean = RebuildCourseBean()
                        bean.lessonName = item.name
                        bean.foreignTeacherId = item.foreignTeacherId
                        bean.foreignTeacherName = item.foreignTeacherName
                        bean.startTime = item.startTime
                        bean.endTime = item.endTime
                        bean.lessonId = item.lessonId
                        bean.courseLessonId = item.courseLessonId
                        bean.meetingId = item.meetingId
                        val bundle = Bundle()
                        bundle.putSerializable("courseBean", bean)
                        bundle.putString("cover", item.convertedUrl)
                        bundle.putString("type", item.taskType)
                        startARouter("/pad/course_detail", bundle)
                    }
                }
            }
        }
    }

    override fun onReload() {
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_activity_pad_task_detail
    }
}
