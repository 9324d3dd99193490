/*
 * Each item is only an image, loaded through GlideHelper from the bean's resId into item_iv; no
 * text, transform or click handling is set in this adapter.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import cn.com.beltalor.beltalor.pad.bean.PadCenterItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PadCenterAdapter(data: MutableList<PadCenterItemBean>, layoutResId: Int = R.layout.item_pad_mine_center) : BaseQuickAdapter<PadCenterItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: PadCenterItemBean) {
        GlideHelper.with(context).load(bean?.resId).into(helper.getView(R.id.item_iv) as ImageView)
    }
}
