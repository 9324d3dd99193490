/*
 * Shows a class's teachers and students in two lists with their counts, and opens a student's
 * homework list when a student row is tapped. initData reads classId from the launching intent and
 * asks the presenter for the members. The presenter answers through showMember or onMemberEmpty.
 * Both callbacks go through refreshTeachers and refreshStudents, which write the counts and create
 * each adapter only once over the held lists.
 */
package cn.com.beltalor.beltalor.pad.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.presenter.MemberPresenter
import app.lesson.view.MemberView
import app.util.StatusBarUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.adpter.rebuild.StudentAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.TeacherAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.MemberBean
import cn.com.beltalor.beltalor.utils.startARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Route(path = "/pad/class/member")
class PadClassMemberActivity : BaseRootActivity<MemberPresenter>(), MemberView {
    /**
     * Set in initData and reused when opening a student's homework list.
     */
    private var classId     = ""
    private val teachers    = mutableListOf<MemberBean.MemberInfoList>()
    private val students    = mutableListOf<MemberBean.MemberInfoList>()
    private var teacherAdapter: TeacherAdapter? = null
    private var studentAdapter: StudentAdapter? = null

    /**
     * Handler with an empty body; attached to the student adapter so child-view clicks inside a
     * student row do nothing.
     */
    object EmptyItemClickListener : OnItemChildClickListener {
        override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
        ) {

        }
    }

    /**
     * Redraws using whatever the lists already hold; they are not cleared here.
     */
    override fun onMemberEmpty() {
        refreshTeachers()
        refreshStudents()
    }

    override fun initInjector() {
        presenter = MemberPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pad_class_member
    }

    /**
     * A null member skips the name and list updates but still refreshes the counts and adapters.
     */
    override fun showMember(member: MemberBean?) {
        member?.let {
            findViewById<TextView>(R.id.text_pad_class_name)!!.text = member.className
            // Adds onto the held lists, which are the same instances the adapters are built over.
            teachers.addAll(member.teacherList)
            students.addAll(member.studentList)
        }
        refreshTeachers()
        refreshStudents()
    }

    override fun onReload() {
        //初始化调用接口了,不需要写在这里
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.pad_rebuild_blue))
        StatusBarUtils.setLightStatusBar(activity, true)
        findViewById<ImageView>(R.id.iv_pad_back)!!.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // The null assertion throws if the intent carries no extras; a missing key yields an empty
        // id.
        classId = intent.extras?.getString("classId", "")!!
        presenter.loadMember(classId)
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)


    private fun refreshTeachers() {
        // The count reflects the held list at the time of the call.
        findViewById<TextView>(R.id.text_pad_teacher_num)!!.text = "${teachers.size}"
        if (teacherAdapter == null) {
            teacherAdapter =
                    TeacherAdapter(teachers, R.layout.item_pad_teacher)
            findViewById<RecyclerView>(R.id.rv_pad_teacher)!!.adapter = teacherAdapter
        }
    }

    private fun refreshStudents() {
        findViewById<TextView>(R.id.text_pad_student_num)!!.text = "${students.size}"
        if (studentAdapter == null) {
            studentAdapter =
                    StudentAdapter(students, R.layout.item_pad_student)
            findViewById<RecyclerView>(R.id.rv_pad_student)!!.adapter = studentAdapter
            // The position indexes students directly because the adapter was built over that same
            // list; the homework screen gets the class id plus the student's name and id.
            studentAdapter?.setOnItemClickListener { _, _, position ->
                val student = students[position]
                val bundle = Bundle()
                bundle.putString("classId", classId)
                bundle.putString("studentName", student.memberName)
                bundle.putString("studentId", student.memberId)
                startARouter("/pad/student/homework/list", bundle)
            }
            studentAdapter?.setOnItemChildClickListener(EmptyItemClickListener)

        } else {
            studentAdapter?.notifyDataSetChanged()
        }
    }
}
