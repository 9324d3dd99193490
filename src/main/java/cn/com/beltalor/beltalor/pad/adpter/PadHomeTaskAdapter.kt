/*
 * Binds each learning-task row: a preview or review title, the count of lessons left, and a
 * finished or complete label that is disabled once every lesson is done.
 */
package cn.com.beltalor.beltalor.pad.adpter

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadHomeTaskAdapter( data: MutableList<LearningLessonRecord?>) :
    BaseQuickAdapter<LearningLessonRecord?, BaseViewHolder>(R.layout.layout_item_home_task_item, data) {

    override fun convert(helper: BaseViewHolder, item: LearningLessonRecord?) {
        // Any taskType other than preview (case ignored), including null, is shown as review.
        val type = if ("preview".equals(item?.taskType, true)) {
            context.getString(R.string.preview)
        }else{
            context.getString(R.string.review)
        }
        helper.setText(R.id.task_title, type)
        // Lessons left is total minus completed: 10 total with 7 completed shows 3 through
        // lesson_of_days. A null item throws here.
        helper.setText(R.id.tv_days, context.getString(R.string.lesson_of_days,( (item?: throw NullPointerException()).totalLessonCount - item.completedLessonCount)))
        helper.setText(R.id.tv_percent, if (item.completedLessonCount == item.totalLessonCount) context.getString(R.string.finished) else context.getString(R.string.complete))
        helper.setEnabled(R.id.tv_percent, item.completedLessonCount != item.totalLessonCount)
    }

}
