/*
 * Lists members as student rows, showing each member's name and number.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.MemberBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StudentAdapter(
    data: MutableList<MemberBean.MemberInfoList>,
    layoutResId: Int = R.layout.item_student_teacher
) : BaseQuickAdapter<MemberBean.MemberInfoList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, list: MemberBean.MemberInfoList) {
        helper.setText(R.id.tv_name, list?.memberName)
        // memberNum is passed as the format argument of x_student_no, so the string resource
        // decides the wording around the number.
        helper.setText(R.id.tv_student_no, context.getString(R.string.x_student_no, list?.memberNum))
    }
}
