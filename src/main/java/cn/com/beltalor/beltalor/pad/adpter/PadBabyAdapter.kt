/*
 * Binds one student per row: the display name, chosen by the rule below, goes into the view with
 * id phone, and userName goes into the view with id time. Nothing is bound beyond these two texts.
 */
package cn.com.beltalor.beltalor.pad.adpter

import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.StudentUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.text.TextUtils

class PadBabyAdapter(data: MutableList<StudentUserBean>, layoutResId: Int = R.layout.item_pad_check_baby_info) : BaseQuickAdapter<StudentUserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: StudentUserBean) {
        // The nickname is preferred. The real name is used when TextUtils.isEmpty
        // reports the nickname empty.
        val name = if (TextUtils.isEmpty(item?.nickName)) item?.name else item?.nickName
        helper.setText(R.id.phone, name)
        helper.setText(R.id.time, item?.userName)
    }
}
