/*
 * Binds homework rows for lessons with a rounded cover, a completed-over-total count, the lesson
 * name, the class name and a formatted start time. A null item leaves the row as it was.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.util2.TimeUtils
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkCompletionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class HomeworkLessonAdapter(data: MutableList<HomeworkCompletionBean>, layoutResId: Int = R.layout.item_rv_homework_look) :
    BaseQuickAdapter<HomeworkCompletionBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomeworkCompletionBean) {
        item?.let {
            Glide.with(context).load(it.lessonCoverUrl).transform(
                CenterCrop(),
                RoundedCropTransform(8)
            ).into(helper.getView<ImageView>(R.id.iv_lesson_logo))
            // Shows the completed count before the total, so 18 completed out of 25 reads "18/25".
            helper.setText(R.id.tv_homework_over_rate, "${it.completedStudentNumber}/${it.totalStudentNumber}")
            helper.setText(R.id.tv_lesson_name, it.lessonName)
            // An empty startTime writes an empty string instead of skipping the view, so a
            // recycled row does not keep the previous lesson's time.
            if (it.startTime.isNotEmpty()) {
                helper.setText(R.id.tv_homework_time, TimeUtils.formatTime(it.startTime, "yyyy-MM-dd HH:mm"))
            } else {
                helper.setText(R.id.tv_homework_time, "")
            }
            helper.setText(R.id.tv_class_name, it.className)
        }

    }
}
