/*
 * Lists current learning resources as a rounded thumbnail above a title. The layout is fixed in
 * the constructor, so callers supply only the data. Each bind loads thumbnailUrl with a rounded
 * colour placeholder and the matching crop, then writes the resource name into titleTv.
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import app.util.DisplayUtils
import cn.com.beltalor.beltalor.bean.rebuild.CurrentLearningResourceBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PadChallengeAdapter(data: MutableList<CurrentLearningResourceBean>) :
    BaseQuickAdapter<CurrentLearningResourceBean, BaseViewHolder>(R.layout.layout_pad_challenge_item_item, data) {

    override fun convert(helper: BaseViewHolder, bean: CurrentLearningResourceBean) {
        // The placeholder radius of 17dp matches RoundedCropTransform(17), so both images share
        // one corner size. CenterCrop() runs before the rounding.
        GlideHelper.with(context).load(bean?.thumbnailUrl).placeholder(
            getDrawable(R.color.storkeColor, DisplayUtils.dipToPx(17f))
        ).transform(CenterCrop(), RoundedCropTransform(17)).into(helper.getView(R.id.logoImageview) as ImageView)
        // With a null bean the title is set from a null name.
        helper.setText(R.id.titleTv, bean?.name)
    }
}
