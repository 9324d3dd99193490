/*
 * Shows class members as rows with the member's name and a colored role badge. The role code is
 * lowercased and matched against three roles, and each role sets its own label, text color and
 * rounded background. Any other code hides the badge.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.MemberBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.DisplayUtils
import com.noober.background.view.BLTextView
import java.util.Locale

class TeacherAdapter(
    data: MutableList<MemberBean.MemberInfoList>,
    layoutResId: Int = R.layout.item_teacher
) : BaseQuickAdapter<MemberBean.MemberInfoList, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, list: MemberBean.MemberInfoList) {
        list?.let {
            helper.setText(R.id.tv_teacher_name, it.memberName)
            // The badge is made visible before matching, because the else branch hides it and a
            // recycled row must show it again for a known role. Hiding uses setVisible(false),
            // which keeps the badge's space.
            helper.setVisible(R.id.tv_teacher_role, true)

            // Lowercasing with the default locale lets codes such as "TEACHER" or
            // "Foreign_Teacher" match the lowercase cases below.
            when (it.memberRoleCode.toLowerCase(Locale.getDefault())) {
                "teacher" -> {
                    helper.setText(R.id.tv_teacher_role, context.getString(R.string.subject_teacher))
                    helper.setTextColor(R.id.tv_teacher_role, context.getColor(R.color.colorBlue))
                    // All three roles build their badge background the same way, from getDrawable
                    // with a light color resource and a 10dp value. Only the colors and the label
                    // differ between roles.
                    helper.getView<BLTextView>(R.id.tv_teacher_role).background =
                        getDrawable(R.color.colorB2CDF0, DisplayUtils.dipToPx(10.0f))
                }
                "online_head_teacher" -> {
                    helper.setText(R.id.tv_teacher_role, context.getString(R.string.head_teacher))
                    helper.setTextColor(R.id.tv_teacher_role, context.getColor(R.color.colorEFA64F))
                    helper.getView<BLTextView>(R.id.tv_teacher_role).background =
                        getDrawable(R.color.colorFFEDD5, DisplayUtils.dipToPx(10.0f))
                }
                "foreign_teacher" -> {
                    helper.setText(R.id.tv_teacher_role, context.getString(R.string.foreign_teacher))
                    helper.setTextColor(R.id.tv_teacher_role, context.getColor(R.color.colorFF87C5))
                    helper.getView<BLTextView>(R.id.tv_teacher_role).background =
                        getDrawable(R.color.colorFFD8EE, DisplayUtils.dipToPx(10.0f))
                }
                else -> helper.setVisible(R.id.tv_teacher_role, false)
            }
        }
    }
}
