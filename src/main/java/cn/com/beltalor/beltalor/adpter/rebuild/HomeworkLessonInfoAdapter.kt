/*
 * Binds one homework lesson per row: cover image, lesson name, courseware name, submit time and a
 * status label. convert reads each HomeworkLessonInfo and sets every view it touches on each bind,
 * so a recycled row never keeps the previous item's visibility, text or background. The lesson
 * name first goes through convertToUnicodeChars, which turns printable ASCII into its full-width
 * forms. Each status background picks a pad or phone drawable by asking DisplayUtils.isLargeScreen
 * again at that point.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.text.TextUtils
import android.widget.ImageView

import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import app.util2.TimeUtils

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.HomeworkLessonInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

class HomeworkLessonInfoAdapter(data: MutableList<HomeworkLessonInfo>, layoutResId: Int = R.layout.adpter_homework_lesson_info) : BaseQuickAdapter<HomeworkLessonInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, info: HomeworkLessonInfo) {
        if (info != null) {
            val mImageView = helper.getView<ImageView>(R.id.iv_adpter_homework_lesson_book_cover)
            Glide.with(context).load(info.lessonCoverUrl).transform(CenterCrop(), RoundedCropTransform(8)).into(mImageView)

            val mLessonName = info.lessonName
            helper.setText(R.id.tv_adpter_homework_lesson_name, convertToUnicodeChars(mLessonName))
            helper.setText(R.id.tv_adpter_homework_lesson_content, info.lessonCoursewareName)
            // A null or empty submit time counts as not submitted, so the time tip is removed and
            // the time view shows the unsubmitted text instead of a date. Both branches set the
            // tip's visibility because the holder may come from a row that was in the other state.
            if (!TextUtils.isEmpty(info.homeworkSubmitTime)) {
                helper.setVisible(R.id.tv_adpter_homework_lesson_time_tip, true)
                helper.setText(R.id.tv_adpter_homework_lesson_time, TimeUtils.formatDefault(TimeUtils.parseGmtTime(info.homeworkSubmitTime), "yyyy-MM-dd HH:mm:ss"))
            } else {
                helper.setGone(R.id.tv_adpter_homework_lesson_time_tip, true)
                helper.setText(R.id.tv_adpter_homework_lesson_time, context.getString(R.string.app_homework_unsubmit_tip))
            }
            // The status icon is gone on large screens and shown otherwise. It is set on every
            // bind for the same recycling reason.
            helper.setGone(R.id.iv_adpter_homework_lesson_status_icon, DisplayUtils.isLargeScreen(context))
            // The status is lowercased before matching, so "WAIT_REVIEW" and "wait_review" take
            // the same branch.
            when (info.homeworkStatus.lowercase(Locale.getDefault())) {
                "wait_submit" -> {
                    if (DisplayUtils.isLargeScreen(context)) {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_pad_unfinish_bg)
                    } else {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_unfinish_bg)
                    }
                    helper.setText(R.id.tv_adpter_homework_lesson_status, context.getString(R.string.app_homework_unfinish_tip))
                }
                "wait_review" -> {
                    if (DisplayUtils.isLargeScreen(context)) {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_pad_wait_review_bg)
                    } else {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_wait_review_bg)
                    }
                    helper.setText(R.id.tv_adpter_homework_lesson_status, context.getString(R.string.app_homework_revicing_tip))
                }
                "reviewed" -> {
                    if (DisplayUtils.isLargeScreen(context)) {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_pad_finish_bg)
                    } else {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_finish_bg)
                    }
                    helper.setText(R.id.tv_adpter_homework_lesson_status, context.getString(R.string.app_homework_finish_tip))
                }
                else -> {
                    // Any other status, including an empty one, is labelled unfinished. This
                    // branch uses the phone drawable on both screen sizes.
                    if (DisplayUtils.isLargeScreen(context)) {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_unfinish_bg)
                    } else {
                        helper.setBackgroundResource(R.id.tv_adpter_homework_lesson_status, R.drawable.adpter_homework_lesson_info_unfinish_bg)
                    }
                    helper.setText(R.id.tv_adpter_homework_lesson_status, context.getString(R.string.app_homework_unfinish_tip))
                }
            }
        }
    }

    /**
     * Builds the result one UTF-16 unit at a time. Spaces are copied unchanged, printable ASCII
     * becomes full-width, and everything else is copied as it is.
     */
    fun convertToUnicodeChars(QJstr: String): String {
        val sb = StringBuffer("")
        var gbstr: String?
        for (i in QJstr.indices) {
            gbstr = QJstr.substring(i, i + 1)
            if (gbstr == " ") {
                sb.append(gbstr)
                continue
            }
            try {
                // The "unicode" charset writes a two-byte byte-order mark first, so bytes[2] and
                // bytes[3] hold the high and low byte of the character. Only printable ASCII
                // (0x21 to 0x7E) has a full-width form at +0xFEE0; other characters are kept.
                val bytes = gbstr.toByteArray(Charset.forName("unicode"))
                if (bytes[2].toInt() == 0 && bytes[3].toInt() in 0x21..0x7E) {
                    // Subtracting 0x20 from the low byte and setting the high byte to 0xFF adds
                    // 0xFEE0 to the code. For example, 'A' is 0x0041, so bytes[3] becomes 0x21 and
                    // the result is U+FF21, the full-width A.
                    bytes[3] = (bytes[3] - 32).toByte()
                    bytes[2] = 255.toByte()
                    sb.append(String(bytes, Charset.forName("unicode")))
                } else {
                    sb.append(gbstr)
                }
            } catch (e: UnsupportedEncodingException) {
                // When this exception is caught, nothing is appended for this character and the
                // loop goes on to the next one.
                e.printStackTrace()
            }
        }
        return sb.toString()
    }
}
