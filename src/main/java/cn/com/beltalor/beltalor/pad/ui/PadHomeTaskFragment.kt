/*
 * Shows the pad task list: the presenter loads lesson records, and showLessonRecords or
 * showLoadError refills taskRecords before refreshTaskList hands it to the RecyclerView. The
 * adapter is built on the first refresh and given the taskRecords object itself, so later
 * refreshes only change that list in place and call notifyDataSetChanged. UnitBean or ClassBean2
 * events posted on RxBus trigger a reload, and those subscriptions are stored in the presenter
 * through addDisposable.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.RxBus
import app.model2.ClassBean2
import app.model2.UnitBean
import app.lesson.contract.LessonRecordView
import app.lesson.presenter.LessonRecordPresenter
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import cn.com.beltalor.beltalor.pad.adpter.PadHomeTaskAdapter
import cn.com.beltalor.beltalor.utils.startARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import java.io.Serializable

/**
 * pad之任务列表Fragment
 */
class PadHomeTaskFragment : BaseRootFragment<LessonRecordPresenter>(), LessonRecordView {

    /**
     * Cleared and refilled in place, never reassigned, because the adapter was built on this exact
     * list object.
     */
    private val taskRecords = mutableListOf<LearningLessonRecord>()                      // 任务列表
    private var taskAdapter: PadHomeTaskAdapter? = null                                   // 任务列表适配器

    override fun initInjector() {
    }

    override fun initData() {

    }

    override fun initViews() {
        // Uses the presenter created in initData2, so that method has to run before this one.
        presenter.loadLessonRecords()

        // 收到事件后刷新任务列表
        presenter.addDisposable(
            RxBus.getInstance().toObservable(UnitBean::class.java)
                .subscribe { presenter.loadLessonRecords() }
        )
        presenter.addDisposable(
            RxBus.getInstance().toObservable(ClassBean2::class.java)
                .subscribe { presenter.loadLessonRecords() }
        )
    }

    override fun initData2() {
        presenter = LessonRecordPresenter()
    }

    override fun getContentLayout(): ContentLayout {
        return ContentLayout(supportActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.rebuild_fragment_pad_task
    }

    override fun onReload() {

    }

    private fun refreshTaskList() {
        if (taskAdapter == null) {
            // The cast passes the same list object, not a copy, so later clear and addAll calls
            // reach what the adapter holds.
            taskAdapter = PadHomeTaskAdapter(taskRecords as MutableList<LearningLessonRecord?>)
            requireView().findViewById<RecyclerView>(R.id.rebuild_pad_rv_task)!!.adapter = taskAdapter

            // Shown by the adapter while the list is empty, for example after showLoadError clears
            // it.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.rebuild_view_no_result, null)
            val emptyTip = emptyView.findViewById<TextView>(R.id.emptyTipTv)!!
            emptyTip.visibility = View.VISIBLE
            taskAdapter?.setEmptyView(emptyView)

            taskAdapter?.addChildClickViewIds(R.id.tv_more)
            taskAdapter?.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_more -> {
                        val bundle = Bundle()
                        // position indexes taskRecords directly; the detail screen gets the task
                        // type and that record's nested lesson record list.
                        bundle.putString("type",taskRecords[position].taskType)
                        bundle.putSerializable("list",taskRecords[position].learningLessonRecordDTOList as Serializable)
                        startARouter("/pad/task_detail",bundle)
                    }
                }
            })
        } else {
            taskAdapter?.notifyDataSetChanged()
        }
    }

    override fun showLessonRecords(list: List<LearningLessonRecord>) {
        taskRecords.clear()
        taskRecords.addAll(list)
        refreshTaskList()
    }

    override fun showLoadError() {
        // A failed load drops any previous tasks, so the empty view shows instead of stale rows.
        taskRecords.clear()
        refreshTaskList()
    }

}
