/*
 * Shows one class's name, its teachers and its students in two lists, each with a count. The
 * screen starts on the loading layer, reads classId from the intent, and asks MemberPresenter to
 * load members. The presenter answers through the MemberView callbacks: showMember or
 * onMemberEmpty. Both switch to the content layer and then build or refresh the two adapters. Each
 * adapter wraps one of the activity's mutable lists, so rows change when that list changes.
 * Tapping a student routes to that student's homework list.
 */
package cn.com.beltalor.beltalor.mvp.ui.rebuild

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.beltalor.beltalor.adpter.rebuild.StudentAdapter
import cn.com.beltalor.beltalor.adpter.rebuild.TeacherAdapter
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.base.view.IContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.MemberBean
import cn.com.beltalor.beltalor.utils.startARouter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.lesson.view.MemberView
import app.presenter.MemberPresenter
import app.util.StatusBarUtils

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlinx.android.synthetic.main.rebuild_activity_members.*

@Route(path = "/class/members/")
class MemberListActivity : BaseRootActivity<MemberPresenter>(), MemberView {
    // Set in initData and reused in every student-click bundle, so the routed screen gets the same
    // class.
    private var classId = ""
    private var teacherAdapter: TeacherAdapter? = null
    private var studentAdapter: StudentAdapter? = null
    // The adapters are built over these exact list objects, so addAll plus a notify is enough to
    // update the rows; showMember appends to them and never clears them.
    private val teacherList = mutableListOf<MemberBean.MemberInfoList>()
    private val studentList = mutableListOf<MemberBean.MemberInfoList>()

    override fun getLayoutId(): Int {
        return 2131558706
    }

    override fun getContentLayout(): ContentLayout {
        return content_members
    }

    override fun initInjector() {
        presenter = MemberPresenter()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(
            activity,
            ContextCompat.getColor(activity, 2131100572)
        )
        StatusBarUtils.setLightStatusBar(activity, true)

        titleBar.apply {
            leftTv.setTextColor(getColor(2131100181))
            leftTv.setOnClickListener { onBackPressed() }
            titleTv.text = getString(2131821166)
            titleTv.setTextColor(getColor(2131100181))
        }
        // Stays on the loading layer until the presenter calls one of the two callbacks.
        content_members.setViewLayer(IContentLayout.Layout.LAYER_LOADING)
    }

    override fun initData() {
        classId = intent.extras?.getString("classId", "")!!

        // The result arrives later, through showMember or onMemberEmpty rather than a return
        // value.
        presenter.loadMember(classId)
    }

    override fun onMemberEmpty() {
        content_members.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
        // The lists are built even when there are no members, so both counts read "0" and the
        // recyclers still get adapters.
        initTeacherList()
        initStudentList()
    }

    override fun showMember(list: MemberBean?) {
        content_members.setViewLayer(IContentLayout.Layout.LAYER_CONTENT)
        // A null bean leaves the class name and the lists unchanged, but the counts below are
        // still refreshed.
        list?.let {
            text_class_name.text = it.className
            teacherList.addAll(it.teacherList)
            studentList.addAll(it.studentList)
        }

        initTeacherList()
        initStudentList()
    }

    private fun initStudentList() {
        text_student_num.text = studentList.size.toString()
        // The first call creates the adapter and attaches its listeners; any later call only
        // notifies it that its list changed.
        if (studentAdapter == null) {
            studentAdapter = StudentAdapter(studentList).also {
                rv_student.adapter = it
                it.setOnItemClickListener(OnItemClickListener { _, _, position ->
                    val item = studentList[position]
                    startARouter("/student/homework/list", Bundle().apply {
                        putString("classId", classId)
                        putString("studentName", item.memberName)
                        putString("studentId", item.memberId)
                    })
                })
                it.setOnItemChildClickListener(EmptyItemClickListener)
            }
        } else {
            studentAdapter!!.notifyDataSetChanged()
        }
    }

    private fun initTeacherList() {
        text_teacher_num.text = teacherList.size.toString()
        // The teacher adapter is created once and has no refresh branch.
        if (teacherAdapter == null) {
            teacherAdapter = TeacherAdapter(teacherList).also {
                rv_teacher.adapter = it
            }
        }
    }

    override fun onReload() {
    }

    // A shared singleton listener whose handler ignores every child-view click.
    object EmptyItemClickListener : OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
        }
    }
}
