/*
 * Binds lesson rows, showing an evaluation tag, a link and a divider that depend on row position,
 * and a locked or unlocked rounded background chosen by comparing the lesson start time with the
 * current time. Each visibility is set on every branch, so a recycled row never keeps the previous
 * item's state.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util2.TimeUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator

class AiLessonAdapter(data: MutableList<RebuildCourseBean>) :
    BaseQuickAdapter<RebuildCourseBean, BaseViewHolder>(R.layout.item_rv_ai_lesson, data) {

    override fun convert(helper: BaseViewHolder, item: RebuildCourseBean) {
        // The tag appears only when isEvaluated matches "not_evaluated" ignoring case and the
        // start time has already passed; a null isEvaluated fails the match and hides the tag.
        if ("not_evaluated".equals(item?.isEvaluated, true)) {
            // 测评作业未完成
            if (System.currentTimeMillis() > TimeUtils.parseGmtTime(item?.startTime)) {
                // 当前时间已经超过上课开始时间 就显示
                helper.setVisible(R.id.tv_tag_evaluation, true)
            } else {
                helper.setVisible(R.id.tv_tag_evaluation, false)
            }
        } else {
            helper.setVisible(R.id.tv_tag_evaluation, false)
        }

        // Branches are tried in order, so with a single item position 0 takes the first branch and
        // its divider stays hidden; with three items, rows 0, 1 and 2 show divider only, link and
        // divider, and link only.
        when (helper.adapterPosition) {
            0 -> {
                helper.setVisible(R.id.tv_link, false)
                helper.setVisible(R.id.bottom_divider, itemCount > 1)
            }
            itemCount - 1 -> {
                helper.setVisible(R.id.tv_link, true)
                helper.setVisible(R.id.bottom_divider, false)
            }
            else -> {
                helper.setVisible(R.id.tv_link, true)
                helper.setVisible(R.id.bottom_divider, true)
            }
        }
        helper.setText(R.id.classroom_name_tv, item?.lessonName)

        val startMillis = TimeUtils.parseGmtTime(item?.startTime)
        // A row is locked only when its start is in the future on a later day, so a lesson
        // starting later today is already unlocked.
        if (System.currentTimeMillis() < startMillis && !TimeUtils.isSameDay(
                System.currentTimeMillis(),
                startMillis
            )
        ) {
            // 如果上课时间还没有到并且不是同一天的
            helper.setVisible(R.id.classroom_locked_iv, true)
            helper.setVisible(R.id.capacity_tv, false)
            helper.setImageDrawable(R.id.background_view, createLockedBackground())
        } else {
            helper.setVisible(R.id.classroom_locked_iv, false)
            helper.setVisible(R.id.capacity_tv, true)
            helper.setImageDrawable(R.id.background_view, createUnlockedBackground())
        }
    }

    /**
     * Builds a new 3.5dp rounded drawable on every bind; it differs from createLockedBackground
     * only in its fill color.
     */
    fun createUnlockedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setCornersRadius(DisplayUtils.dipToPx(3.5f).toFloat())
            .setSolidColor(ContextCompat.getColor(context, R.color.color_F1F6FF))
            .build()
    }

    fun createLockedBackground(): Drawable {
        return DrawableCreator.Builder()
            .setCornersRadius(DisplayUtils.dipToPx(3.5f).toFloat())
            .setSolidColor(ContextCompat.getColor(context, R.color.color_F6F6F6))
            .build()
    }



}
