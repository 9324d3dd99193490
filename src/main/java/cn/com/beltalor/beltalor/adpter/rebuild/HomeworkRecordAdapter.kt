/*
 * Binds one student's homework record per row: student name, courseware name, creation time and a
 * status label. Status matching works as in the lesson list, lowercased first. This adapter always
 * uses the pad backgrounds, whatever the screen size. Every bind sets the time text, the status
 * text and the status background, so recycled rows carry nothing over.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import app.util2.TimeUtils

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkAnswerStatusBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

class HomeworkRecordAdapter(data: MutableList<HomeworkAnswerStatusBean>, layoutResId: Int = R.layout.adpter_homework_record) : BaseQuickAdapter<HomeworkAnswerStatusBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, bean: HomeworkAnswerStatusBean) {
        bean?.apply {
            helper.setText(R.id.tv_adpter_homework_record_user_name, bean.studentName)
            helper.setText(R.id.tv_adpter_homework_lesson_content, bean.lessonCoursewareName)
            // An empty creation time shows the unsubmitted text. Otherwise the formatted time is
            // passed as the format argument of the time string.
            if (bean.gmtCreate.isNotEmpty()) {
                helper.setText(R.id.tv_adpter_homework_record_time, context.getString(R.string.app_homework_unsubmit_tip_time, TimeUtils.formatTime(bean.gmtCreate, "yyyy-MM-dd HH:mm:ss")))
            } else {
                helper.setText(R.id.tv_adpter_homework_record_time, context.getString(R.string.app_homework_unsubmit_tip))
            }

            // Unknown or empty statuses fall through to the unfinished label and background, the
            // same as "wait_submit".
            when (bean.status.lowercase(Locale.getDefault())) {
                "wait_submit" -> {
                    helper.setBackgroundResource(R.id.tv_adpter_homework_record_status, R.drawable.adpter_homework_lesson_info_pad_unfinish_bg)
                    helper.setText(R.id.tv_adpter_homework_record_status, context.getString(R.string.app_homework_unfinish_tip))
                }
                "wait_review" -> {
                    helper.setBackgroundResource(R.id.tv_adpter_homework_record_status, R.drawable.adpter_homework_lesson_info_pad_wait_review_bg)
                    helper.setText(R.id.tv_adpter_homework_record_status, context.getString(R.string.app_homework_revicing_tip))
                }
                "reviewed" -> {
                    helper.setBackgroundResource(R.id.tv_adpter_homework_record_status, R.drawable.adpter_homework_lesson_info_pad_finish_bg)
                    helper.setText(R.id.tv_adpter_homework_record_status, context.getString(R.string.app_homework_finish_tip))
                }
                else -> {
                    helper.setBackgroundResource(R.id.tv_adpter_homework_record_status, R.drawable.adpter_homework_lesson_info_pad_unfinish_bg)
                    helper.setText(R.id.tv_adpter_homework_record_status, context.getString(R.string.app_homework_unfinish_tip))
                }
            }
        }
    }
}
