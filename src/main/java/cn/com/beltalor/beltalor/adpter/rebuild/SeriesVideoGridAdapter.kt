/*
 * Fills one grid cell per series content item with name, description, a tag icon for new items and
 * a rounded thumbnail. For items whose type is not h5, it also shows the watch-count and duration
 * views and puts hits into the watch count.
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

class SeriesVideoGridAdapter(
    data: MutableList<SeriesContentBean>,
    layoutResId: Int = R.layout.item_series_grid_video
) : BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, bean: SeriesContentBean) {
        //h5样式没有浏览次数，也没有视频时长
        if ("h5".equals(bean?.type, ignoreCase = true)) {
            helper.setVisible(R.id.itv_watch_count, false)
            helper.setVisible(R.id.tv_duration, false)
        } else {
            // Both branches set visibility because cells are recycled. Without this, an h5 cell
            // reused for a video would keep both views hidden. The type check ignores case, so
            // "H5" counts as h5.
            helper.setVisible(R.id.itv_watch_count, true)
            helper.setVisible(R.id.tv_duration, true)
            helper.setText(R.id.itv_watch_count, bean?.hits)
        }

        helper.setText(R.id.tv_series_name, bean?.name)
        helper.setText(R.id.tv_series_desc, bean?.description)
        // The flag is compared with true, so a null bean or a null flag hides the tag.
        // setVisible(false) keeps the icon's space in the layout.
        helper.setVisible(R.id.iv_tag, bean?.isIsNew == true)

        GlideHelper.with(context).load(bean?.thumbnailPath)
            .transform(CenterCrop(), RoundedCropTransform(8))
            .into(helper.getView<ImageView>(R.id.iv_series_image))

    }
}
