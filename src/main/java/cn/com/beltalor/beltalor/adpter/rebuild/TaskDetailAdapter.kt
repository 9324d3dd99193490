/*
 * Binds lesson task records to rows with a task name, a time label and a status word. The time
 * label comes from GMT start and end times converted to local time. The status word is chosen from
 * taskType. The cover image shows a rounded placeholder while loading and a fallback cover on
 * failure. The layout is fixed to item_task_detail and cannot be passed in.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import app.util2.TimeUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.LearningLessonRecord
import cn.com.beltalor.beltalor.utils.getDrawable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TaskDetailAdapter(data: MutableList<LearningLessonRecord.LearningLessonRecordDTOList>) :
    BaseQuickAdapter<LearningLessonRecord.LearningLessonRecordDTOList, BaseViewHolder>(
        R.layout.item_task_detail,
        data
    ) {
    override fun convert(helper: BaseViewHolder, list: LearningLessonRecord.LearningLessonRecordDTOList) {
        helper.setText(R.id.tv_task_name, list?.name)

        // Both times are parsed and formatted on every bind. The start becomes "yyyy-MM-dd HH:mm"
        // and the end only "HH:mm", and the end is used only for non-AI_LESSON rows.
        val openTime = TimeUtils.parseGmtTime(list?.startTime)
        val dateTime = TimeUtils.formatLocalTime(openTime, "yyyy-MM-dd HH:mm")
        val closeTime = TimeUtils.parseGmtTime(list?.endTime)
        val closeTimeString = TimeUtils.formatLocalTime(closeTime, "HH:mm")

        // AI_LESSON tasks, matched in any case, show just the start date. Other tasks show start
        // date and time, a dash, then the end time, such as "… 09:00-10:30".
        if ("AI_LESSON".equals(list?.type, ignoreCase = true)) {
            helper.setText(R.id.tv_task_time, TimeUtils.formatLocalTime(openTime, "yyyy-MM-dd"))
        } else {
            helper.setText(R.id.tv_task_time, dateTime + "-" + closeTimeString)
        }
        // taskType is matched case-sensitively, unlike type above. Any other value, or null, gives
        // an empty status text.
        helper.setText(
            R.id.tv_task_status, when (list?.taskType) {
                "preview" -> {
                    context.getString(R.string.preview)
                }
                "review" -> {
                    context.getString(R.string.review)
                }
                "homework" -> {
                    context.getString(R.string.home_work)
                }
                else -> ""
            }
        )

        // While loading, the view shows the drawable that getDrawable builds from colorE2E2E2 and
        // an 8dp value. ic_lesson_CoverBg replaces a failed load. Successful images are
        // center-cropped and then rounded.
        GlideHelper.with(context).load(list?.convertedUrl)
            .placeholder(getDrawable(R.color.colorE2E2E2, DisplayUtils.dipToPx(8.0f)))
            .error(R.mipmap.ic_lesson_CoverBg)
            .transform(CenterCrop(), RoundedCropTransform(8))
            .into(helper.getView<ImageView>(R.id.iv_task_cover))

    }
}
