package cn.com.beltalor.beltalor.inclassdemo

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.AnswerSubmitBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The students who answered an in-class interaction: name and score out of the total.
 */
class AnswerStudentAdapter(answers: List<AnswerSubmitBean>) :
    BaseQuickAdapter<AnswerSubmitBean, BaseViewHolder>(R.layout.item_answer_student, answers.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AnswerSubmitBean) {
        holder.setText(R.id.tv_name, item.studentName)
        holder.setText(R.id.tv_answer_score, "${item.score}/${item.totalScore}")
    }
}
