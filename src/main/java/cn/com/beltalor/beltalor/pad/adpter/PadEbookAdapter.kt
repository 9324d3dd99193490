/*
 * Lists e-books as a cover and a caption. The cover is loaded from thumbnailPath, center-cropped
 * and then rounded with RoundedCropTransform(10). The caption is the book name followed by a
 * bracketed label that marks the book as paid or free.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.bean.rebuild.TeachingBookDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadEbookAdapter protected constructor() : BaseQuickAdapter<TeachingBookDetailBean.EBookBean, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: TeachingBookDetailBean.EBookBean) {
        GlideHelper.with(context).load(item?.thumbnailPath).transform(CenterCrop(), RoundedCropTransform(10)).into(helper.getView(R.id.pad_demand_ebook_iv) as ImageView)
        // chargeType is compared ignoring case, so "CHARGE" also gets the text_vip label; null or
        // any other value gets text_free.
        val typeS = if ("charge".equals(item?.chargeType, true)) "(${context.getString(R.string.text_vip)})" else "(${context.getString(R.string.text_free)})"
        // The name goes through a string template, so a null name shows as the text "null" before
        // the label.
        helper.setText(R.id.pad_demand_ebook_tv, "${item?.name}$typeS")
    }
}
