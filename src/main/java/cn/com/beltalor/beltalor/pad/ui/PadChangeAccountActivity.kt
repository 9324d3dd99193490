/*
 * Change-account screen that asks the presenter for the student list on start and again each time
 * a Note event arrives on the RxBus. The bus subscription goes through presenter.addSubscribe, so
 * the presenter holds it rather than this activity. Student results come back through the
 * StudentView callbacks, which leave the screen as it is.
 */
package cn.com.beltalor.beltalor.pad.ui

import androidx.core.content.ContextCompat

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.base.activity.BaseRootActivity
import cn.com.beltalor.beltalor.base.view.ContentLayout
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean

import com.alibaba.android.arouter.facade.annotation.Route

import app.lesson.view.StudentView
import app.presenter.StudentPresenter
import app.bus.RxBus
import app.model.entity.Note
import app.util.StatusBarUtils

import kotlinx.android.synthetic.main.activity_change_account.*

@Route(path = "/pad/change_account")
class PadChangeAccountActivity : BaseRootActivity<StudentPresenter>() , StudentView{
    override fun getLayoutId(): Int {
        return R.layout.activity_change_account
    }

    override fun initInjector() {
        presenter = StudentPresenter()
    }

    override fun getContentLayout(): ContentLayout = ContentLayout(activity)

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this , R.color.pad_bg_1))
        StatusBarUtils.setLightStatusBar(this, true)
        // The back icon closes this screen.
        backIv.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        presenter.getStudents()
        // Every Note event, whatever it holds, triggers a fresh getStudents call.
        presenter.addSubscribe(RxBus.getInstance().toObservable(Note::class.java).subscribe {
            presenter.getStudents()
        })
    }

    override fun onReload() {
    }

    override fun showStudentName(studentName: String) {
    }

    // getStudents delivers its list here; the list is not kept.
    override fun showStudents(students: MutableList<StudentUserBean>?) {
    }

    override fun setStudentSelected(isSelect: Boolean?) {
    }

    override fun setStudentActive(isActive: Boolean?) {
    }

    override fun showStudentId(studentId: String?) {
    }

    override fun showStudentRemark(remark: String) {
    }

}
