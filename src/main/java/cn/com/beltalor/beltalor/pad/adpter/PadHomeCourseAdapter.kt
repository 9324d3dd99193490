/*
 * Binds each course row of a home schedule: lesson and teacher names, the teacher photo, the local
 * date, and a status block whose form depends on the course type and the current time. AI_LESSON
 * rows go through bindNotStarted, which hides the start and end times and shows tv_class_come.
 * Every other type goes through bindClassTime, which shows HH:mm times and picks a status by
 * comparing now with start and end. The divider views above and below each row come from comparing
 * its date with its neighbours' dates. homeworkEnabled is read at bind time, so changing it only
 * affects rows bound afterwards.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util2.TimeUtils
import app.cache.CacheConfig
import app.glide.GlideHelper
import app.glide.UserSession
import app.util.ResourceUtils
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.RebuildCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date
import java.util.Locale

class PadHomeCourseAdapter(
    layoutResId: Int,
    list: MutableList<RebuildCourseBean?>?,
    var homeworkEnabled: Boolean
) : BaseQuickAdapter<RebuildCourseBean?, BaseViewHolder>(layoutResId, list) {


    override fun convert(holder: BaseViewHolder, item: RebuildCourseBean?) {
        val start = TimeUtils.parseGmtTime(item?.startTime)
        // The AI_LESSON match ignores case. A null type goes to bindClassTime, since equals with
        // null is false.
        if (!"AI_LESSON".equals(item?.type, true)){
            bindClassTime(holder, item)
        }else{
            bindNotStarted(holder, item)
        }

        holder.setText(R.id.tv_lesson_name, item?.lessonName) //课程名称
        holder.setText(R.id.tv_teacher_name, item?.foreignTeacherName) //老师名称
        GlideHelper.with(context).load(item?.foreignTeacherPhotoUrl).placeholder(R.mipmap.image_student_avatar)
            .error(R.mipmap.image_student_avatar).circleCrop().into(holder.getView(R.id.iv_teacher) as ImageView)
        val date = TimeUtils.formatLocalTime(start, "MM-dd-yyyy")

        holder.setText(R.id.tv_class_date, date)
        // view_top shows only on the first row of each date: rows dated 03-05, 03-05, 03-06 give
        // visible, gone, visible.
        if (holder.adapterPosition > 0) {
            val previous = getItem(holder.adapterPosition - 1)
            val time = TimeUtils.formatLocalTime(
                TimeUtils.parseGmtTime(previous?.startTime),
                "MM-dd-yyyy"
            )
            holder.setGone(R.id.view_top, date == time)
        } else {
            holder.setVisible(R.id.view_top, true)
        }
        // In a one-row list, view_bottom is hidden. Otherwise it is visible only when the next row
        // has the same date: for 03-05, 03-05, 03-06 the first row shows it and the second makes
        // it invisible. The last row compares against the null that getItemOrNull returns.
        if ((itemCount) == 1) {
            holder.setGone(R.id.view_bottom, true)
        } else {
            val next = getItemOrNull(holder.adapterPosition + 1)
            val time = TimeUtils.formatLocalTime(
                TimeUtils.parseGmtTime(next?.startTime),
                "MM-dd-yyyy"
            )
            holder.setVisible(R.id.view_bottom, date == time)
        }
    }

    /**
     * 课程绑定课程
     */
    private fun bindClassTime(holder: BaseViewHolder, item: RebuildCourseBean?) {
        val start = TimeUtils.parseGmtTime(item?.startTime)
        val startTime = TimeUtils.formatLocalTime(start, "HH:mm ")
        val end = TimeUtils.parseGmtTime(item?.endTime)

        val current = Date().time

        val endTime = TimeUtils.formatLocalTime(end, "HH:mm")
        holder.setText(R.id.tv_start, startTime)
        holder.setText(R.id.tv_end, endTime)

        holder.setVisible(R.id.tv_start, true)
        holder.setVisible(R.id.tv_end, true)

        holder.setVisible(R.id.tv_class_come, false)
        holder.setVisible(R.id.tv_not_start, false)


            // The branches below treat the span from joinLiveTime, which is start minus
            // CacheConfig.cacheExpiryMs, up to end as the time the class can be joined.
            val joinLiveTime = start - CacheConfig.cacheExpiryMs
            // These views are reset first because the branches below only switch them on in some
            // cases.
            holder.setVisible(R.id.gray_join, false)
            holder.setVisible(R.id.tv_class_time_up, false)
            holder.setGone(R.id.tv_ppt_summary, true)
            // class_not_start is the default text; only the started and finished branches replace
            // it, so an ONTC row shows it in blue.
            holder.setText(R.id.tv_class_time_up, context.getString(R.string.class_not_start))
            // An ONTC course before its end, for a non-supervisor, takes this branch ahead of the
            // time checks below. It gets gray_join only inside the join window.
            if ("ONTC" == (item?.type?.uppercase(Locale.getDefault()))
                && current < end && !item.isSupervisor
            ) {
                holder.setVisible(R.id.tv_class_time_up, true)
                holder.setTextColor(
                    R.id.tv_class_time_up,
                    ContextCompat.getColor(context, R.color.blue_2d9ff)
                )
                if (joinLiveTime <= current && end >= current) {
                    holder.setVisible(R.id.gray_join, true)
                }
            } else if (current < joinLiveTime) {
                holder.setVisible(R.id.tv_class_time_up, true)
                holder.setTextColor(R.id.tv_class_time_up, ResourceUtils.getColor(R.color.color_333333))
            } else if (joinLiveTime <= current && end >= current) {  // 到达直播时间，已经开始
                holder.setVisible(R.id.tv_class_time_up, true)
                holder.setText(R.id.tv_class_time_up, context.getString(R.string.class_start))
                holder.setTextColor(R.id.tv_class_time_up, ResourceUtils.getColor(R.color.red_f6777f))
                holder.setVisible(R.id.gray_join, true)
            } else if (current > end) {
                holder.setText(R.id.tv_class_time_up, context.getString(R.string.lesson_state_finished))
                holder.setTextColor(R.id.tv_class_time_up, ResourceUtils.getColor(R.color.color_333333))
                holder.setVisible(R.id.tv_class_time_up, !UserSession.isTeacher())
                holder.setGone(R.id.tv_ppt_summary, !UserSession.isTeacher())
                if (UserSession.isTeacher() && homeworkEnabled && item != null && item.isContainHomework) {
                    holder.setVisible(R.id.tv_ppt_summary, true) //课后总结课件
                } else {
                    holder.setGone(R.id.tv_ppt_summary, true) //课后总结课件
                }
            }

    }

    private fun bindNotStarted(holder: BaseViewHolder, item: RebuildCourseBean?) {

        val start = TimeUtils.parseGmtTime(item?.startTime)

        val current = Date().time

        // Every view that bindClassTime may have changed is reset here, because a holder can be
        // reused between the two course types.
        holder.setVisible(R.id.tv_class_time_up, false)
        holder.setText(R.id.tv_end, "")
        holder.setVisible(R.id.tv_start, false)
        holder.setVisible(R.id.tv_end, false)
        holder.setVisible(R.id.tv_class_come, true)
        holder.setVisible(R.id.gray_join, false)
        holder.setGone(R.id.tv_ppt_summary, true)

        // The started label shows once now has reached start, or when TimeUtils.isSameDay(current,
        // start) holds; otherwise tv_not_start is shown.
        if (current >= start || TimeUtils.isSameDay(current,start)){
            holder.setVisible(R.id.tv_not_start, false)
            holder.setText(R.id.tv_class_time_up, context.getString(R.string.class_start))
            holder.setTextColor(R.id.tv_class_time_up, ResourceUtils.getColor(R.color.red_f6777f))
            holder.setVisible(R.id.tv_class_time_up, true)
        }else
        {
            holder.setVisible(R.id.tv_not_start, true)
        }
    }

}
