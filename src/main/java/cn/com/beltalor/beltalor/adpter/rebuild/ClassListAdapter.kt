/*
 * Binds class cards with class and school names, an age range, and teacher and student counts.
 * Each count comes from a string resource and is partly recolored with a span. A null item leaves
 * the row untouched.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.ClassBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassListAdapter(data: MutableList<ClassBean>, layoutResId: Int = R.layout.item_rv_class_list) :
    BaseQuickAdapter<ClassBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassBean) {
        item?.let {
            helper.setText(R.id.tv_class_name, it.name)
            helper.setText(R.id.tv_school_name, it.schoolName)
            helper.setText(
                R.id.tv_age,
                context.getString(R.string.text_age_range, it.ageLeast, it.ageMax)
            )

            val teacherNumberText = context.getString(R.string.text_teacher_number, it.teacherNumber)
            val teacherFlag = SpannableStringBuilder(teacherNumberText)
            // The span runs from character 0 for as many characters as teacherNumber has digits,
            // so 12 colors the first two characters; it covers the number only when the formatted
            // text starts with it.
            teacherFlag.setSpan(ForegroundColorSpan(context.getColor(R.color.color_F58220)), 0,
                it.teacherNumber.toString().length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_teacher_number, teacherFlag)

            val studentNumberText = context.getString(R.string.text_student_number, it.studentNumber)
            val studentNumberFlag = SpannableStringBuilder(studentNumberText)
            // Same rule for students in a different color: a count of 150 colors the first three
            // characters of the formatted text.
            studentNumberFlag.setSpan(ForegroundColorSpan(context.getColor(R.color.color_4978ED)), 0,
                it.studentNumber.toString().length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            helper.setText(R.id.tv_student_number, studentNumberFlag)
        }

    }
}
