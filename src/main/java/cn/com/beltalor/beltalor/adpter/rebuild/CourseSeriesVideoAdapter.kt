/*
 * Binds series video cards with a name, a description, a rounded cover, a badge for new items and,
 * for entries that are not h5, a hit count beside a dot view.
 */
package cn.com.beltalor.beltalor.adpter.rebuild

import android.widget.ImageView
import app.glide.GlideHelper
import app.util.DisplayUtils
import app.ui.util.RoundedCropTransform
import cn.com.beltalor.beltalor.R
import cn.com.beltalor.beltalor.bean.rebuild.SeriesContentBean
import cn.com.beltalor.beltalor.utils.getDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class CourseSeriesVideoAdapter(data: MutableList<SeriesContentBean>, layoutResId: Int = R.layout.item_rv_course_series_video) :
    BaseQuickAdapter<SeriesContentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SeriesContentBean) {

        // The type check ignores case, so "H5" also hides the counts; a null type falls to the
        // else branch and shows them.
        if ("h5".equals(item?.type, true)) {
            // 如果当前视频的类型是h5 就隐藏 浏览量和热度这两个标签
            helper.setVisible(R.id.view_point, false)
            helper.setVisible(R.id.tv_hits, false)
        } else {
            helper.setVisible(R.id.view_point, true)
            helper.setVisible(R.id.tv_hits, true)
            helper.setText(R.id.tv_hits, item?.hits)
        }

        helper.setText(R.id.tv_series_video_name, item?.name)
        helper.setText(R.id.tv_series_video_description, item?.description)

        // The 4dp gray placeholder shows until the thumbnail loads; CenterCrop then fills the view
        // before the corners are rounded by 4, in that order.
        GlideHelper.with(context).load(item?.thumbnailPath)
            .placeholder(getDrawable(R.color.color_CBCACA, DisplayUtils.dipToPx(4f))).transform(
                CenterCrop(), RoundedCropTransform(4)
            ).into(helper.getView<ImageView>(R.id.iv_series_cover))
        // The badge shows only when isIsNew is true; a null item hides it.
        helper.setVisible(R.id.iv_badge, item?.isIsNew == true)
    }
}
