/*
 * View callbacks through which a presenter delivers lesson records or reports that loading failed.
 */
package app.lesson.contract

import app.base.view.BaseView
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord

interface LessonRecordView : BaseView {
    fun showLessonRecords(records: List<LearningLessonRecord>)
    fun showLoadError()
}
