/*
 * Shows each picture book as a cover image only. The image is loaded through GlideHelper from
 * coverUrl, with a colour resource as the placeholder until it arrives, and corners rounded by
 * RoundedCropTransform(6).
 */
package cn.com.beltalor.beltalor.pad.adpter

import android.widget.ImageView
import cn.com.beltalor.beltalor.R
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.bean.rebuild.PadPictureBookBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomePicturebookAdapter protected constructor() : BaseQuickAdapter<PadPictureBookBean, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: PadPictureBookBean) {
        GlideHelper.with(context).load(item?.coverUrl).placeholder(R.color.layer_pad_home_picturebook_gradient).transform(RoundedCropTransform(6)).into(helper.getView(R.id.pad_home_picturebook_iv) as ImageView)
    }
}
