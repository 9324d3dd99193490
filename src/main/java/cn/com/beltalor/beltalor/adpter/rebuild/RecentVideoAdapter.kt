/*
 * Binds series content items to recent-video rows, showing the item's name and loading its
 * thumbnail through GlideHelper.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecentVideoAdapter(
    data: MutableList<SeriesContentBean>,
    layoutResId: Int = R.layout.item_recent_video
) : BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, bean: SeriesContentBean) {
        helper.setText(R.id.tv_component_name, bean?.name)

        // The thumbnail is center-cropped before RoundedCropTransform(4) runs, so the rounded
        // corners are cut on the already-cropped image.
        GlideHelper.with(context)
            .load(bean?.thumbnailPath)
            .transform(CenterCrop(), RoundedCropTransform(4))
            .into(helper.getView<ImageView>(R.id.iv_image))
    }
}
