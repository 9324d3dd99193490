/*
 * Lists one student's homework lessons for a class and opens a review screen for any lesson whose
 * status is not wait_submit. initData reads studentName, classId and studentId from the launching
 * intent, shows the name as the title, and asks HomeworkPresenter for that class and student. The
 * presenter answers through showHomeworkLessons or onLessonEmpty. Both refill homeworkList and
 * call setupHomeworkList, which creates the adapter on first use and afterwards only notifies it.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.HomeworkLessonInfoAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfoQueryParams
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import app.lesson.view.HomeworkLessonView
import app.main.presenter.HomeworkPresenter
import app.util.StatusBarUtils

@Route(path = "/pad/student/homework/list")
class PadStudentHomeworkListActivity : BaseRootActivity<HomeworkPresenter>(),HomeworkLessonView {

    private var homeworkList = mutableListOf<HomeworkLessonInfo>()
    private lateinit var homeworkAdapter : HomeworkLessonInfoAdapter
    /**
     * The student id from the intent, forwarded unchanged to the review route.
     */
    private var studentId: String? = ""

    override fun initInjector() {
        presenter = HomeworkPresenter()
    }

    override fun getContentLayout(): ContentLayout? {
        return ContentLayout(activity)
    }

    /**
     * The list is cleared and refreshed, so the adapter shows its empty view.
     */
    override fun onLessonEmpty() {
        homeworkList.clear()
        setupHomeworkList()
    }

    override fun getLayoutId(): Int {
        return R.layout.new_activity_pad_student_homework_list
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.ui_white))
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupHomeworkList(){
        // The adapter shares the homeworkList instance. The first call attaches it with an
        // empty-view layout, and later calls only notify it of the refilled list.
        if (this::homeworkAdapter.isInitialized){
            homeworkAdapter.notifyDataSetChanged()
        }else{
            homeworkAdapter = HomeworkLessonInfoAdapter(homeworkList, R.layout.new_item_pad_homework_lesson_info)
            findViewById<RecyclerView>(R.id.rv_pad_homework)!!.adapter = homeworkAdapter
            homeworkAdapter.setEmptyView(R.layout.layout_empty_view)
            homeworkAdapter.setOnItemClickListener { adapter, view, position ->
                val lesson = homeworkList[position]
                // The status is compared case-insensitively. A wait_submit lesson shows a message
                // instead of opening the review screen.
                if ("wait_submit".equals(lesson.homeworkStatus, true)){
                    showMessage(getString(R.string.pad_aie_reb_no_work))
                }else{
                    val bundle = Bundle()
                    bundle.putString("lessonId",lesson.lessonId)
                    bundle.putString("lessonCoursewareId",lesson.lessonCoursewareId)
                    bundle.putString("status",lesson.homeworkStatus)
                    bundle.putString("studentId",studentId)
                    startARouter("/pad/review/work",bundle)
                }
            }
        }
    }

    override fun showHomeworkLessons(lessons: List<HomeworkLessonInfo>?) {
        // A null result leaves the list empty, so the adapter's empty view appears.
        homeworkList.clear()
        if (lessons != null) {
            homeworkList.addAll(lessons)
        }
        setupHomeworkList()
    }

    override fun initData() {
        val name = intent.extras?.getString("studentName", "")
        findViewById<TextView>(R.id.titleTv)!!.text = name
        // With the "" defaults, classId and studentId are null only when the intent carries no
        // extras.
        val classId = intent.extras?.getString("classId", "")
        studentId = intent.extras?.getString("studentId","")
        val params = HomeworkLessonInfoQueryParams()
        // The query holds a single class id, the one passed in the intent.
        params.classIdList = mutableListOf<String>().apply {
            add(classId!!)
        }
        params.studentId = studentId
        presenter.loadHomeworkLessons(params)
    }

    override fun onReload() {
    }
}
