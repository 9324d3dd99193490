/*
 * View callbacks for three separate requests, namely teachers, course resources and saving a
 * learning record, each with one success method and one error method.
 */
package app.lesson.contract

import app.base.view.BaseView
import cn.com.beltalor.beltalor.bean.CourseResourceBean
import cn.com.beltalor.beltalor.bean.rebuild.ForeignTeacherBean

interface TeacherView : BaseView {
    fun showTeachers(teachers: List<ForeignTeacherBean>)
    fun showTeachersError()
    fun showCourseResources(resources: List<CourseResourceBean>)
    fun showCourseResourcesError()
    fun showSaveResult(success: Boolean?)
    fun showSaveError()
}
